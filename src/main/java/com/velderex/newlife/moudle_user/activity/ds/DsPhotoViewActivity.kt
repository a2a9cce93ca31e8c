/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, starting at
 * a given index, and saves an image to the camera directory on long press. initData reads the
 * extras, installs the inner pager adapter on the PhotoViewVp pager, and adds a page listener that
 * keeps the "current/total" counter in step. Each page's PhotoView loads its URL through
 * ImageLoader and closes the screen on tap. On long press it checks the storage permission, then
 * renders the view to a bitmap, writes a timestamped PNG and broadcasts a media scan; without the
 * permission it requests it instead.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.chrisbanes.photoview.PhotoView
import com.velderex.newlife.common.base.baseJava.BaseActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import app.common.ImageLoader
import toast.ToastUtils
import androidx.core.content.ContextCompat
import app.widget.BitmapSaver
import java.io.File

@Route(path = "/user/PhotoViewActivity")
class DsPhotoViewActivity : BaseActivity() {

    override fun isCustomLayout(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ds_photo_view
    }

    override fun initData() {
        val intent = intent
        // The "listUrl" extra is required, and a missing list throws here before anything is
        // shown; "index" defaults to 0, the first image.
        val listUrl: ArrayList<String> = intent.getStringArrayListExtra("listUrl")!!
        val index = intent.getIntExtra("index", 0)
        // With an empty list no adapter or counter is set up, but the long-press listener below is
        // still installed. For index 2 of 5 URLs the counter reads "3/5".
        if (listUrl.size > 0) {
            findViewById<FontTextView>(R.id.leftTv).text = (index + 1).toString() + "/" + listUrl.size

            val photoPagerAdapter = PhotoPagerAdapter()
            photoPagerAdapter.imageUrls = (listUrl)

            findViewById<PhotoViewVp>(R.id.vp).adapter = (photoPagerAdapter)
            // Setting the current item after the adapter opens straight on the requested image.
            findViewById<PhotoViewVp>(R.id.vp).currentItem = (index)
            findViewById<PhotoViewVp>(R.id.vp).addOnPageChangeListener(PageChangeListener(listUrl, this))
        }
        // This pager-level long press captures the whole pager view, unlike the per-page listener
        // in the adapter, and shows a different success message.
        findViewById<PhotoViewVp>(R.id.vp).setOnLongClickListener {
            if (checkStoragePermission()) {
                val bitmap = getDrawingBitmap(findViewById<PhotoViewVp>(R.id.vp))
                // The file name is the camera directory path plus the current time in
                // milliseconds, so successive saves get distinct names.
                val sName = BitmapSaver.getCameraDirectory() + System.currentTimeMillis() + ".png"
                BitmapSaver.saveBitmap(bitmap, sName)
                // The scan broadcast with a file URI asks the media store to index the new PNG so
                // it appears in the gallery.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val file = File(sName)
                val contentUri = Uri.fromFile(file)
                intent.data = contentUri
                context!!.sendBroadcast(intent) // 不重启系统,立即更新图库
                ToastUtils.showToast(resources.getString(R.string.operation_success))
            } else {
                requestStoragePermission()
            }
            // Returning false leaves the long press unconsumed.
            return@setOnLongClickListener false
        }
    }

    /**
     * Uses the list only for its size and the activity only to find the counter view; only page
     * selection changes anything.
     */
    class PageChangeListener(private val list: ArrayList<String>, private val activity: DsPhotoViewActivity) : OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            // Position is zero-based, so the second page of 4 shows "2/4".
            activity.findViewById<FontTextView>(R.id.leftTv).text = (position + 1).toString() + "/" + list.size
        }
    }

    /**
     * ViewPager适配器
     */
    inner class PhotoPagerAdapter : PagerAdapter() {
        /**
         * Must be set before the adapter is attached, because getCount dereferences it with !!.
         */
        var imageUrls: List<String>? = null
        override fun getCount(): Int {
            return imageUrls!!.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the inflated root view as the page key, so an equality check
            // against that view is enough.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.item_photoview, container, false)
            val photoView = view.findViewById<PhotoView>(R.id.iv)
            ImageLoader.loadImage(photoView, imageUrls?.get(position))

            // A tap anywhere on the photo closes the viewer.
            photoView.setOnPhotoTapListener { _, _, _ -> finish() }
            photoView.setOnLongClickListener {
                if (checkStoragePermission()) {
                    // Only this page's PhotoView is captured, not the whole pager.
                    val bitmap = getDrawingBitmap(photoView)
                    val sName = BitmapSaver.getCameraDirectory() + System.currentTimeMillis() + ".png"
                    BitmapSaver.saveBitmap(bitmap, sName)
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val file = File(sName)
                    val contentUri = Uri.fromFile(file)
                    intent.data = contentUri
                    context!!.sendBroadcast(intent) // 不重启系统,立即更新图库
                    ToastUtils.showToast(resources.getString(com.velderex.newlife.moudle_user.R.string.text_tip_save_image))
                } else {
                    requestStoragePermission()
                }
                return@setOnLongClickListener false
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * 返回指定Drawing转换得到的bitmap 对象
     */
    fun getDrawingBitmap(v: View): Bitmap {
        // Turns on and builds the view's drawing cache and returns that cached bitmap; the cache
        // stays enabled after the call.
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        val bitmap = v.drawingCache
        return bitmap
    }

    /**
     * 检查存储权限是否开启
     */
    private fun checkStoragePermission(): Boolean {
        // 判断android版本是否兼容6.0以上
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permissions exist only from API 23, so older versions skip this block and
            // return true.
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // When the system would not show a rationale, a toast says the permission is
                // required; in every case false is returned and the caller then requests it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    ToastUtils.showToast(resources.getString(R.string.must_use_permission))
                }
                return false
            }
        }
        return true
    }

    /**
     * 申请存储权限
     */
    private fun requestStoragePermission() {
        // Request code 999; nothing in this class repeats the save after a grant, so the user must
        // long-press again.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 999)
    }
}
