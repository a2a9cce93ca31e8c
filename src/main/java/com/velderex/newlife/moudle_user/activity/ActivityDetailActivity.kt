package com.velderex.newlife.moudle_user.activity

import app.store.PhotoAdapter
import android.app.RecoverableSecurityException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.viewmodel.ActivityDetailViewModel
import app.widget.PopupDialogs
import toast.ToastUtils
import app.common.DateUtils
import app.common.EventBusUtils
import app.common.KeyboardUtils
import app.common.LocaleUtils
import app.common.PermissionRequester
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * Screen for editing an activity listing. The crop flow uses request code 2, the write-consent
 * prompt uses 3 and the store picker uses 4.
 */
class ActivityDetailActivity : KtBaseActionBarActivity<ActivityDetailViewModel>() {
    lateinit var optionsEndTime2: TimePickerView
    lateinit var imageUrl: String
    lateinit var cardNumber: String
    lateinit var endtTimeLongStr: String
    var photoPathList: List<String> = ArrayList()
    private var coverUrl:String = ""
    private var startTime:String = ""
    private var endTime:String = ""
    private var remarkText:String = ""
    var imagePaths: ArrayList<String> = ArrayList()
    private var activityType:String = ""
    private var activityName:String = ""
    private var originalPrice:String = ""
    private var presentPrice:String = ""
    private var serialNumber:String = ""
    private var categoryId:String = ""
    private var shareContent:String = ""
    private var stock:String = ""
    private var activityDetail:String = ""
    private var address:String = ""
    private var useRules:String = ""
    private var contactPhone:String = ""
    private var activityType2:String = ""
    private var limitBuyCount:String = ""
    private var extraText4:String = ""
    lateinit var optionsLimitTime: OptionsPickerView<CardBean>
    lateinit var optionsCategory: OptionsPickerView<CardBean>
    lateinit var optionsCityPicker: TimePickerView
    lateinit var adapter: PhotoAdapter
    lateinit var optionsEndTime: TimePickerView
    /**
     * Delivers the "photo upload finished" update on the thread that owns this Handler. It reaches
     * the activity through a WeakReference.
     */
    class ActivityHandler(activity: ActivityDetailActivity) : Handler() {
        private var activityRef: WeakReference<ActivityDetailActivity> = WeakReference(activity)
        private var activity: ActivityDetailActivity = activity
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // This is null once the activity has been collected, and then the update is skipped.
            val activity = activityRef.get()
            activity?.run {
                    dismissLoading()
                    // The base URL is set before the list so that rebinding builds full image
                    // addresses.
                    adapter.setBaseUrl(activity.imageUrl)
                    adapter.setPhotoList(activity.photoPathList)
                    // Only the last position is refreshed. With an empty list the position passed
                    // is -1.
                    adapter.notifyItemChanged(photoPathList.size-1)
                }
            }
        }

    private var cameraUri: Uri? = null
    private var pendingFilePath: String? = null
    private var photoPath: String? = null
    var imageUri: Uri? = null
    lateinit var activityTypePicker: OptionsPickerView<CardBean>
    lateinit var buyLimitPicker: OptionsPickerView<CardBean>
    var shareImageUri: Uri? = null
    private var csxlEnabled = false

    private var handler:ActivityHandler = ActivityHandler(this)

    /**
     * With cropType 1 the crop intent is always sent at once. Otherwise, on Android R and above
     * (brand "Xiaomi" excluded), write access to the Uri is probed first.
     */
    private fun cropImage(uri: Uri, cropType: Int) {
        if (cropType == 1) {//裁剪的
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")//设置要裁剪的图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(
                        "noFaceDetection",
                        false
                )
                // These flags let the cropping app read the source Uri and write the output Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 9999)
            intent.putExtra("aspectY", 10000)
            intent.putExtra("outputX", 800)
            intent.putExtra("outputY", 800)
            // With "return-data" false, the result is written to the "output" Uri and not returned
            // as a bitmap in the result Intent.
            intent.putExtra("return-data", false)
            intent.putExtra(
                    "outputFormat",
                    Bitmap.CompressFormat.PNG.toString()
            )//输出图片格式
            val file = createImageFile(
                    this
            )
            // 裁剪后输出图片的
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.putExtra("output", imageUri)
            } else {
                imageUri = Uri.fromFile(file)
                intent.putExtra("output", imageUri)
            }

            startActivityForResult(intent, 2)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.BRAND != "Xiaomi") {
                try {
                    // Opening in "w" mode throws SecurityException when the app may not write this
                    // media item. `use` closes the descriptor after the intent is sent.
                    mContext!!.contentResolver.openFileDescriptor(uri, "w")?.use { pfd ->
                        val intent = Intent("com.android.camera.action.CROP")
                        intent.setDataAndType(uri, "image/*")//设置要裁剪的图片
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.putExtra(
                                    "noFaceDetection",
                                    false
                            )
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        }

                        intent.putExtra("crop", "true")
                        intent.putExtra("aspectX", 9999)
                        intent.putExtra("aspectY", 10000)
                        intent.putExtra("outputX", 800)
                        intent.putExtra("outputY", 800)
                        intent.putExtra("return-data", false)
                        intent.putExtra(
                                "outputFormat",
                                Bitmap.CompressFormat.PNG.toString()
                        )//输出图片格式
                        val file = createImageFile(
                                this
                        )
                        // 裁剪后输出图片的
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intent.putExtra("output", imageUri)
                        } else {
                            imageUri = Uri.fromFile(file)
                            intent.putExtra("output", imageUri)
                        }
                        startActivityForResult(intent, 2)
                    }

                } catch (e: SecurityException) {
                    // Only a RecoverableSecurityException can be resolved by asking the user. Any
                    // other SecurityException is rethrown wrapped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val recoverableSecurityException =
                                e as? RecoverableSecurityException
                                        ?: throw RuntimeException(
                                                e.message,
                                                e
                                        )
                        val intentSender =
                                recoverableSecurityException.userAction.actionIntent.intentSender

                        // Kept so the Uri is still known when the request-code 3 result arrives.
                        shareImageUri = uri

                        // 请求用户授予对该 Uri 的写入权限
                        startIntentSenderForResult(intentSender, 3, null, 0, 0, 0, null)
                    } else {
                        throw RuntimeException(e.message, e)
                    }
                }

            } else {
                val intent = Intent("com.android.camera.action.CROP")
                intent.setDataAndType(uri, "image/*")//设置要裁剪的图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(
                            "noFaceDetection",
                            false
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }

                intent.putExtra("crop", "true")
                intent.putExtra("aspectX", 9999)
                intent.putExtra("aspectY", 10000)
                intent.putExtra("outputX", 800)
                intent.putExtra("outputY", 800)
                intent.putExtra("return-data", false)
                intent.putExtra(
                        "outputFormat",
                        Bitmap.CompressFormat.PNG.toString()
                )//输出图片格式
                val file = createImageFile(
                        this
                )
                // 裁剪后输出图片的
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent.putExtra("output", imageUri)
                } else {
                    imageUri = Uri.fromFile(file)
                    intent.putExtra("output", imageUri)
                }
                startActivityForResult(intent, 2)
            }
        }
    }

    private fun onUseStoreClick(view: View) {
        val intent = Intent(this, UseStoreActivity::class.java)
        // The current imagePaths list is sent under the key "selectedId". The selection comes back
        // as request code 4.
        intent.putExtra("selectedId", imagePaths)
        startActivityForResult(intent, 4)
    }

    private fun onAddPhotoClick(view: View) {
        // The chooser is shown only after permission is granted. Otherwise a toast explains that
        // the permission is required.
        PermissionRequester.request({
            PopupDialogs().show(this) { position, _ ->
                when (position) {
                    // Position 0 opens the gallery and 1 the camera. Any other position does
                    // nothing.
                    0 -> openGallery()
                    1 -> capturePhoto()
                }
            }
        }, {
            ToastUtils.show(resources.getString(R.string.must_use_permission))
        })
    }

    private fun onStartTimeClick(view: View) {
        // Hides the soft keyboard first so it does not stay over the picker. The other picker
        // handlers below do the same.
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        showStartTimePicker2()
    }

    private fun onEndTimeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        showEndTimePicker()
    }

    private fun onUseTimeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        showUseTimePicker2()
    }

    private fun onActivityTypeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        activityTypePicker.show()
    }

    private fun onLimitTimeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        optionsLimitTime.show()
    }

    private fun onBuyLimitClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        buyLimitPicker.show()
    }

    private fun onCategoryClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        optionsCategory.show()
    }

    override fun initViews() {
        // Registered with EventBus here, so a matching unregister is needed when the activity
        // ends.
        EventBusUtils.register(this)
        setActionBarLineVisible(false)
        setupPhotoList()
        initListeners()
        addTextWatchers()
        viewModel.loadOriginalSalesStatus()
        viewModel.loadRecommendCards()
        viewModel.loadFeaturedCards()
        viewModel.loadCategoryCards()
        viewModel.loadActivityCategories()
    }

    /**
     * Builds a new picker on every call. Selectable times run from now to 2100-01-01, and months
     * are 0-based, so 0 is January.
     */
    fun showEndTimePicker(){
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        endDate.set(2100, 0, 1)
        optionsEndTime = TimePickerBuilder(this,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    // Milliseconds are converted to epoch seconds. For example, 1700000000123 ms
                    // becomes "1700000000".
                    val now: String = (date.time / 1000).toString()
                    findViewById<FontTextView>(R.id.end_time_tv).text = DateUtils.getMYDHMSFromStr(now)

                    // The same seconds value is kept as a string for later use.
                    endtTimeLongStr = (date.time / 1000).toString()
                    selectTvFinishColor(findViewById<FontTextView>(R.id.end_time_tv), null)
                }
            })
            .setLayoutRes(
                if (LocaleUtils.isChinese()) com.velderex.newlife.common.base.R.layout.pickerview_custom_time_ymd_ch else R.layout.pickerview_custom_ymdhms,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        val titleTv = v.findViewById<FontTextView>(R.id.title_tv)
                        val tvCancel = v.findViewById<TextView>(R.id.tv_cancle)
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)

                        // These listeners read optionsEndTime only when clicked, which is after
                        // the builder result has been assigned.
                        tvCancel.setOnClickListener(View.OnClickListener { kotlin.run { optionsEndTime.dismiss() } })
                        tvFinish.setOnClickListener(View.OnClickListener {
                            kotlin.run {
                                // returnData() triggers onTimeSelect, so it must run before
                                // dismiss().
                                optionsEndTime.returnData()
                                optionsEndTime.dismiss()
                            }
                        })

                        titleTv.text = resources.getString(R.string.please_choose_end_time)
                    }
                })
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setTitleColor(Color.BLACK)
            .setTitleBgColor(Color.WHITE)
            .setDividerColor(Color.GRAY)
            .setTextColorCenter(Color.BLUE)
            .setTextColorOut(Color.GRAY)
            .build()
        optionsEndTime.show()
    }

}
