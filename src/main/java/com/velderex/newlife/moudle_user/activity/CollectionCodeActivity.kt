/*
 * Shows the current shop's name and a QR code, and saves that code to the photo gallery when the
 * user long-presses it. initViews builds the QR bitmap once and installs the long-click handler.
 * On a long press the handler checks write-storage permission. If it is granted, the image view is
 * captured, written as a timestamped PNG, announced to the media scanner and confirmed with a
 * toast; if not, permission is requested and nothing is saved on that press.
 */
package com.velderex.newlife.moudle_user.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.moudle_user.R
import app.common.DimenUtils
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_collection_code.*
import app.prefs.UserPrefs
import qrcode.bitmap.QrCodeBitmap
import toast.ToastUtils
import app.widget.BitmapSaver
import java.io.File

class CollectionCodeActivity : KtBaseActionBarActivity<BaseViewModel>(){

    override fun getLayoutId() = R.layout.activity_collection_code

    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.collection_code))
        name_tv.text = UserPrefs.getInstance().currentShopName
        val sysicon = resources.getDrawable(R.mipmap.ic_collection_code) as BitmapDrawable
        // Encodes the fixed text with the collection-code icon bitmap into a square QR image of
        // 180dp per side, converted to pixels so it looks the same size on any screen density.
        val bitmap = QrCodeBitmap.encodeQrBitmap(this, "demo_payee", sysicon.bitmap, DimenUtils.dpToPx(180f), DimenUtils.dpToPx(180f))
        code_iv.setImageBitmap(bitmap)
        code_iv.setOnLongClickListener { v ->
            if (checkStoragePermission()) {
                // 点击时创建图片并保存
                val bitmap = captureView(code_iv) //这行实现实际截图
                // Naming the file after the current millisecond keeps separate saves from
                // overwriting each other unless two happen within the same millisecond.
                val filePath = BitmapSaver.getCameraDirectory() + System.currentTimeMillis() + ".png"
                BitmapSaver.saveBitmap(bitmap, filePath) //这里保存
                //向系统通知，便于系统文件扫描，相册上时时显示
                val intentBc =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                // The scan broadcast carries a file Uri for the path just written, so the gallery
                // can list the image without a rescan of the whole device.
                intentBc.data = Uri.fromFile(File(filePath))
                getContext()!!.sendBroadcast(intentBc)
                ToastUtils.show(resources.getString(R.string.code_save_success))
            } else {
                requestStoragePermission()
            }
            false
        }
    }

    /**
     * Turns on the view's drawing cache, builds it and returns the cached bitmap. The bitmap comes
     * from the view's own cache rather than a separate copy.
     */
    fun captureView(v: View): Bitmap {
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        val bitmap = v.drawingCache
        return bitmap
    }

    /**
     * Helper according to new API to check storage permission.
     */
    private fun checkStoragePermission(): Boolean {
        // Starts from true because on devices below API 23 storage permission is granted at
        // install time, so only M and later need the runtime check.
        var result = true
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                result = false
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after the user has chosen not to be asked again, so the toast appears in both
                // cases.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this@CollectionCodeActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.show(resources.getString(R.string.must_use_permission))
                }
            }
        }
        return result
    }

    /**
     * Helper according to new API to request storage permission.
     */
    private fun requestStoragePermission() {
        // Asks for write-storage access with request code 999.
        ActivityCompat.requestPermissions(this@CollectionCodeActivity,
                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 999)
    }


    override fun initData() {

    }
}
