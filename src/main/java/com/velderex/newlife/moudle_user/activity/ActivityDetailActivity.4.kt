package com.velderex.newlife.moudle_user.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.PhotoAdapter
import app.store.StoreListAdapter
import app.widget.BitmapSaver
import app.common.EventBusUtils
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.TuanRequestId
import com.velderex.newlife.moudle_user.model.UseStorListBean
import com.velderex.newlife.moudle_user.viewmodel.ActivityDetailViewModel
import toast.ToastUtils
import keyboard.MessageCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ActivityDetailActivity : KtBaseActionBarActivity<ActivityDetailViewModel>() {

    fun setupPhotoList() {
        findViewById<RecyclerView>(R.id.inner_photo_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter4 = PhotoAdapter(
            extraText4,
            photoPathList
        ) {
            // Removes from tagList and rebinds the rest: with 3 photos, removing index 0 notifies
            // range (0, 2) so later rows pick up their new positions.
            tagList.removeAt(it)
            adapter4.photoList = tagList
            adapter4.notifyItemRemoved(it)
            adapter4.notifyItemRangeChanged(it, tagList.size - it)
            // Photos are capped at 3, so the camera entry returns once one is removed below that.
            if (tagList.size < 3) {
                findViewById<FrameLayout>(R.id.camera_ll).visibility = View.VISIBLE
            }
        }
        findViewById<RecyclerView>(R.id.inner_photo_rv).adapter = adapter4
    }

    fun openGallery() {
        val intentToPickPic = Intent(Intent.ACTION_PICK, null)
        intentToPickPic.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        // Code 0 is handled in onActivityResult as a gallery pick.
        startActivityForResult(intentToPickPic, 0)
    }

    /**
     * Either view may be null, and each one is recoloured only if present.
     */
    fun resetTextColors(textView: FontTextView?, editText: FontEditTextView?) {
        textView?.setTextColor(Color.parseColor("#333333"))
        editText?.setTextColor(Color.parseColor("#333333"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK, so cancelled or failed returns are ignored. Request codes: 0
        // is a gallery pick, 1 a camera shot, 2 a finished crop, 3 a crop of cropUri and 4 a store
        // selection.
        if (resultCode == -1) {
            if (requestCode == 0) {
                // Throws if the pick returns no intent or no data URI.
                val uri = intent!!.data
                cropImage(uri!!, requestCode)
            }
            if (requestCode == 1) {
                cropImage(cameraUri!!, requestCode)
            }
            if (requestCode == 2) {
                showLoading()
                try {
                    // Decode the cropped image and store it as a PNG file
                    val bm: Bitmap =
                        BitmapFactory.decodeStream(contentResolver.openInputStream(cropOutputUri!!))
                    // On M and above the PNG goes into the app cache directory, otherwise into
                    // external storage, named by the current millis, for example
                    // "<cache>/<millis>.png".
                    val folderPath =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) cacheDir.path + '/' + System.currentTimeMillis() + ".png" else Environment.getExternalStorageDirectory().path + '/' + System.currentTimeMillis() + ".png"
                    // photoPath is assigned before the token request starts, so it names the file
                    // just written.
                    photoPath = folderPath
                    BitmapSaver.saveBitmap(bm, folderPath)
                    viewModel.loadOssToken()
                } catch (e: Exception) {
                    dismissLoading()
                    LogUtil.logError(e.toString())
                    ToastUtils.showToast("photo not found")
                    return
                }
            }
            if (requestCode == 3) {
                // The crop of cropUri is started with code 1, the same code the camera branch
                // passes.
                cropImage(cropUri!!, 1)
            }
            if (requestCode == 4) {
                // The store picker row is hidden once a selection has been returned.
                findViewById<LinearLayout>(R.id.use_for_stores_ll).visibility = View.GONE
                // imagePaths is rebuilt from the returned shopIds each time, so it holds only the
                // latest selection.
                imagePaths.clear()
                val returnList =
                    intent!!.getParcelableArrayListExtra<UseStorListBean.RowsBean>("returnList")!!
                returnList.forEach {
                    imagePaths.add(it.shopId)
                }
                findViewById<RecyclerView>(R.id.store_rv).layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.store_rv).adapter = StoreListAdapter(returnList,
                    object : MessageCallback {
                        // Reopens store selection with the current ids under "selectedId" and code
                        // 4, so its result comes back into this branch.
                        override fun onMessage(code: Int, message: String?) {
                            val intent =
                                Intent(this@ActivityDetailActivity, UseStoreActivity::class.java)
                            val params = imagePaths
                            intent.putExtra("selectedId", params)
                            startActivityForResult(intent, 4)
                        }
                    })
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus so events stop reaching a destroyed activity.
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // A null event throws. The "MAKETUANSUCCESS" action closes this screen.
        if (event!!.action == "MAKETUANSUCCESS") finish()
    }

    var cameraUri: Uri? = null
    var cropOutputUri: Uri? = null
    var cropUri: Uri? = null
    var photoPath: String? = null

    private var photoPathList = mutableListOf<String>()

    var activityType: String = ""
    var activityName: String = ""
    var originalPrice: String = ""
    var presentPrice: String = ""
    var serialNumber: String = ""
    var categoryId: String = ""
    var shareContent: String = ""
    var stock: String = ""
    var activityDetail: String = ""
    var address: String = ""
    var useRules: String = ""
    var contactPhone: String = ""
    var imagePaths: ArrayList<String> = arrayListOf()
    var startTime: String = ""
    var endTime: String = ""
    var remarkText: String = ""
    var extraText4: String = ""
    var activityType2: String = ""
    var limitBuyCount: String = ""
    var csxlEnabled: Boolean = false

    /**
     * The fields are read from the views before confirmMetond runs, because checkInputs validates
     * these fields rather than the views.
     */
    fun submitActivity(requestId: TuanRequestId, confirmMetond: () -> Boolean) {
        activityName = findViewById<FontEditTextView>(R.id.activity_name_et).text.toString().trim()
        originalPrice = findViewById<FontEditTextView>(R.id.original_price_et).text.toString().trim()
        presentPrice = findViewById<FontEditTextView>(R.id.present_price_et).text.toString().trim()
        serialNumber = findViewById<FontEditTextView>(R.id.serial_number_et).text.toString().trim()
        stock = findViewById<FontEditTextView>(R.id.stock_et).text.toString().trim()
        activityDetail = findViewById<FontEditTextView>(R.id.activity_detail_et).text.toString().trim()
        useRules = findViewById<FontEditTextView>(R.id.use_rules_et).text.toString().trim()
        limitBuyCount = findViewById<FontEditTextView>(R.id.limit_buy_count_et).text.toString().trim()
        // The csxl value is sent only when csxlEnabled is true, otherwise null.
        val csxlValue: String? =
            if (csxlEnabled) findViewById<FontEditTextView>(R.id.csxl_et).text.toString() else null
        if (confirmMetond()) {
            // When activityType2 is "1", no limit count is sent, matching checkInputs, which skips
            // that check for "1".
            if (activityType2 == "1") {
                viewModel.addActivity(
                    requestId.tuanRequestId, activityName, activityType, originalPrice, presentPrice,
                    serialNumber, categoryId, shareContent, stock, photoPathList, activityDetail, startTime,
                    endTime, remarkText, address, useRules, imagePaths, activityType2, null, csxlValue, contactPhone
                )
            } else {
                viewModel.addActivity(
                    requestId.tuanRequestId, activityName, activityType, originalPrice, presentPrice,
                    serialNumber, categoryId, shareContent, stock, photoPathList, activityDetail, startTime,
                    endTime, remarkText, address, useRules, imagePaths, activityType2, limitBuyCount, csxlValue, contactPhone
                )
            }
        }
    }

    /**
     * Checks run in this order and stop at the first gap, so only one toast is shown per call.
     */
    fun checkInputs(): Boolean {
        when {
            TextUtils.isEmpty(activityType) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.activity_type))
                return  false}
            TextUtils.isEmpty(activityName) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.activity_name))
                return  false}
            TextUtils.isEmpty(originalPrice) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.original_price_no_unit))
                return  false
            }
            TextUtils.isEmpty(presentPrice) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.present_price_no_unit))
                return  false}
            TextUtils.isEmpty(serialNumber) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.serial_number))
                return  false
            }
            TextUtils.isEmpty(categoryId) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.type))
                return  false}
            TextUtils.isEmpty(stock) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.stock))
                return  false}
            // This reads the view directly, because csxl has no field.
            csxlEnabled && TextUtils.isEmpty(findViewById<FontEditTextView>(R.id.csxl_et).text.toString()) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.csxl))
                return  false}
            photoPathList.size == 0 -> {
                ToastUtils.showToast(resources.getString(R.string.please_uploade) + resources.getString(
                    R.string.photo))
                return  false}
            TextUtils.isEmpty(activityDetail) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.activity_detail))
                return  false}
            TextUtils.isEmpty(startTime) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.start_time))
                return  false}
            TextUtils.isEmpty(endTime) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.end_time))
                return  false}
            TextUtils.isEmpty(address) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.use_time))
                return  false}
            TextUtils.isEmpty(remarkText) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.term_of_validity))
                return  false}
            TextUtils.isEmpty(useRules) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.use_rules))
                return  false}
            imagePaths.size == 0 -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.can_user_store))
                return  false}
            TextUtils.isEmpty(activityType2) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.limit_buy_style))
                return  false}
            (activityType2 != "1") && TextUtils.isEmpty(limitBuyCount) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.limit_buy_count))
                return  false}
            else -> return  true
        }
    }

    /**
     * The name has one-second resolution, for example "IMG_<yyyyMMdd_HHmmss>.png", so two calls
     * within the same second produce the same name.
     */
    fun createImageFile(context: Context): File? {
        var file: File? = null
        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "IMG_" + timeStamp + ".png"
            // On R and above this also inserts a MediaStore row and stores its URI in
            // cropOutputUri. On older versions cropOutputUri is left unchanged.
            file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val imageFilePath =
                    context.getExternalFilesDir(null)!!.absolutePath + imageFileName
                val imageFile = File(imageFilePath)
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                values.put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    imageFileName
                )
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                cropOutputUri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                imageFile
            } else {
                val imageFilePath =
                    context.getExternalFilesDir(null)!!.absolutePath + imageFileName
                File(imageFilePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file
    }
}
