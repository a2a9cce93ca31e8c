/*
 * Runs a form screen for creating or editing a coupon or group-buy activity: it fills the fields
 * from a loaded detail, gathers photos, times, categories and stores, validates them and passes
 * them to ActivityDetailViewModel. Loading is a chain of LiveData observers registered in
 * initData. The original-sales flag triggers the photo base URL, and that step sets add or edit
 * mode from the intent and, when editing, requests the detail. A photo goes from the gallery or
 * camera to a crop activity, then to a cached PNG, then through two OSS token requests, and then
 * to an upload on a worker thread whose success returns through ActivityHandler. Submitting in add
 * mode first fetches a request id and calls submitActivity; edit mode calls submitForm, and both
 * copy the views into fields before any check reads them.
 */
package com.velderex.newlife.moudle_user.activity

import app.store.PhotoAdapter
import app.store.StoreListAdapter
import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.ActivityDetailBean
import com.velderex.newlife.moudle_user.model.CategoryListBean
import com.velderex.newlife.moudle_user.model.OssOtherBean
import com.velderex.newlife.moudle_user.model.OssResultBean
import com.velderex.newlife.moudle_user.model.TuanRequestId
import com.velderex.newlife.moudle_user.model.UseStorListBean
import com.velderex.newlife.moudle_user.viewmodel.ActivityDetailViewModel
import app.widget.BitmapSaver
import app.widget.PopupDialogs
import keyboard.MessageCallback
import toast.ToastUtils
import app.common.DataOptions
import app.common.DateUtils
import app.common.EventBusUtils
import app.common.KeyboardUtils
import app.common.LocaleUtils
import app.common.PermissionRequester
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Form values live in string fields. Pickers and the detail observer write them, and submitForm
 * and submitActivity refresh the typed ones from the edit fields just before validation reads
 * them. Time fields hold epoch seconds as decimal strings, and choice fields hold ids compared as
 * strings, such as "0" or "1".
 */
class ActivityDetailActivity : KtBaseActionBarActivity<ActivityDetailViewModel>() {
    lateinit var optionsEndTime2: TimePickerView
    /**
     * Base URL for photo rows, set by the getPhotoUrl observer. ActivityHandler also reads it, so
     * an upload that succeeds before the URL arrives would touch an unset lateinit and throw.
     */
    lateinit var imageUrl: String
    lateinit var cardNumber: String
    /**
     * Entries shown by the photo adapter and sent on submit: OSS object names added just before an
     * upload starts, plus the image list of a loaded detail. Additions stop at three entries, the
     * same bound that hides and shows camera_ll.
     */
    var photoPathList: MutableList<String> = ArrayList()
    /**
     * "1" means add mode and any other value means edit mode. It stays empty until the getPhotoUrl
     * observer copies the intent's "type" extra, so a Finish tap before that takes the edit path.
     */
    private var type:String = ""
    /**
     * Start, end and validity times are epoch-second strings written by the three time pickers or
     * copied from a detail. An empty string means not chosen and fails checkInputs.
     */
    private var startTime:String = ""
    private var endTime:String = ""
    private var validityTerm:String = ""
    /**
     * Shop ids of the chosen stores. They are sent to UseStoreActivity under "selectedId" and
     * submitted with the form, and an empty list fails checkInputs.
     */
    var shopIds: ArrayList<String> = ArrayList()
    /**
     * initData sets "0" for a coupon detail and "1" for any other kind. checkInputs only requires
     * it to be non-empty.
     */
    var activityType:String = ""
    private var activityName:String = ""
    private var originalPrice:String = ""
    private var presentPrice:String = ""
    private var serialNumber:String = ""
    /**
     * Only mainCategoryId is required by checkInputs; subCategoryId is sent as it is, even when
     * empty.
     */
    var mainCategoryId:String = ""
    var subCategoryId:String = ""
    private var stock:String = ""
    private var activityDetail:String = ""
    /**
     * Id of the chosen use-time option. initData finds its label by comparing each
     * DataOptions.getWeekendCardBeans() card id, turned into a string, with this value.
     */
    var timeLimit:String = ""
    private var useRules:String = ""
    private var tuanStatus:String = ""
    /**
     * "1" is the buy-limit option without a count: checkInputs skips limitBuyCount for it, and
     * both submit paths send null in place of the count.
     */
    var buyLimit:String = ""
    private var limitBuyCount:String = ""
    /**
     * Passed unchanged to the PhotoAdapter constructor in setupPhotoList and not reassigned in
     * this class.
     */
    private var extraText4:String = ""
    /**
     * optionsLimitTime, optionsCategory, activityTypePicker and buyLimitPicker are built only when
     * their LiveData emits in initData. A tap on their row before that reaches an unset lateinit
     * and throws.
     */
    lateinit var optionsLimitTime: OptionsPickerView<CardBean>
    lateinit var optionsCategory: OptionsPickerView<CardBean>
    lateinit var optionsCityPicker: TimePickerView
    lateinit var adapter: PhotoAdapter
    lateinit var optionsEndTime: TimePickerView
    /**
     * Receives the upload-success message on the looper of the thread that built it. The field is
     * created with the activity, so that is the main thread. The weak reference lets a destroyed
     * activity be collected while a message is still queued, and then the message does nothing.
     */
    class ActivityHandler(activity: ActivityDetailActivity) : Handler() {
        private var activityRef: WeakReference<ActivityDetailActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.run {
                    dismissLoading()
                    // Hands the adapter the base URL and the current list, then refreshes only the
                    // last row, where the getOssOtherToken observer appended the new object name.
                    // Example: with two photos already listed, the third name sits at index 2, so
                    // notifyItemChanged(2) runs.
                    adapter.photorealurl = activity.imageUrl
                    adapter.photoList = activity.photoPathList
                    adapter.notifyItemChanged(photoPathList.size-1)
                }
            }
        }

    /**
     * Target of the camera shot: a FileProvider content URI on API 24 and above, a file URI before
     * that. onActivityResult passes it to cropImage for request code 1.
     */
    private var cameraUri: Uri? = null
    /**
     * Path of the camera's target file, under cacheDir on API 23 and above, or on external storage
     * below that.
     */
    private var pendingFilePath: String? = null
    /**
     * Path of the PNG saved from the crop result. The getOssOtherToken observer uploads this file
     * and reads it with !!, so it must be set before that observer fires.
     */
    private var photoPath: String? = null
    /**
     * Crop output location shared by createImageFile, cropImage and onActivityResult code 2. On
     * API 30 and above it is the MediaStore row that createImageFile inserts; below that it is
     * Uri.fromFile of the file that createImageFile returns.
     */
    var imageUri: Uri? = null
    lateinit var activityTypePicker: OptionsPickerView<CardBean>
    lateinit var buyLimitPicker: OptionsPickerView<CardBean>
    /**
     * The picked image for which write access was requested from the user. Request code 3 crops it
     * once the user consents.
     */
    var recoverableUri: Uri? = null
    /**
     * Set by the getOriginalSalesOpened observer. While it is false the csxl row is hidden,
     * skipped by checkInputs and sent as null.
     */
    private var originalSalesOpened = false

    /**
     * Built during construction, so its messages are handled on the main thread, where
     * dismissLoading and adapter updates belong.
     */
    private var handler:ActivityHandler = ActivityHandler(this)

    // Pickers and OSS credentials declared by the other parts of this class.
    lateinit var timePicker: TimePickerView
    /**
     * Short-lived OSS credentials copied by the getOssToken observer. The getOssOtherToken
     * observer reads them for the upload, so they exist only after the first token has arrived.
     */
    lateinit var accessKeyId: String
    lateinit var securityToken: String
    lateinit var accessKeySecret: String
    lateinit var optionsStartTime: TimePickerView
    lateinit var optionsUseTime: TimePickerView

    /**
     * Starts the system crop action for uri with request code 2, writing the result to imageUri.
     * cropType 1 (a camera shot or a URI the user consented to) goes straight to the intent. Any
     * other type, on API 30 and above and a brand other than the one named in the condition, first
     * opens the URI read-write. If that works the crop starts inside the use block; a
     * RecoverableSecurityException asks the user for write access with request code 3. Older
     * devices and the named brand skip that check.
     */
    private fun cropImage(uri: Uri, cropType: Int) {
        if (cropType == 1) {//裁剪的
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")//设置要裁剪的图片
            // On API 24 and above the crop app gets read and write access to the URI through
            // intent flags, because a content URI is not open to another app without a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(
                        "noFaceDetection",
                        false
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }

            // Crop extras: aspect 9999:10000, an 800 by 800 output, PNG format, and return-data
            // false so the result is written to the output URI instead of coming back inside the
            // intent.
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
            // createImageFile sets imageUri itself on API 30 and above, so it must run before the
            // output extra below reads imageUri. On older versions its returned file is wrapped
            // with Uri.fromFile instead.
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
            // Only gallery picks reach this branch, since camera shots and consented URIs are
            // passed with cropType 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.BRAND != "Xiaomi") {
                // If openFileDescriptor returns null, the use block is skipped and no crop intent
                // is sent.
                try {
                    // Opening in "rw" mode throws SecurityException when the app may not write this
                    // media item. `use` closes the descriptor after the intent is sent.
                    getContext()!!.contentResolver.openFileDescriptor(uri, "rw")?.use { pfd ->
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
                        // The same crop intent as the cropType 1 branch, built while the checked
                        // descriptor is still open.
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
                    // Only a RecoverableSecurityException, which exists from API 29, can become a
                    // consent prompt. Any other SecurityException is wrapped in a RuntimeException
                    // and propagates out of onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val recoverableSecurityException =
                                e as? RecoverableSecurityException
                                        ?: throw RuntimeException(
                                                e.message,
                                                e
                                        )
                        val intentSender =
                                recoverableSecurityException.userAction.actionIntent.intentSender

                        // Stored before the prompt so that onActivityResult can find the URI when
                        // request code 3 returns.
                        recoverableUri = uri

                        // 请求用户授予对该 Uri 的写入权限
                        startIntentSenderForResult(intentSender, 3, null, 0, 0, 0, null)
                    } else {
                        throw RuntimeException(e.message, e)
                    }
                }

            } else {
                // Devices below API 30, and the named brand, crop without checking write access
                // first.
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
        // The current shopIds list is sent under the key "selectedId". The selection comes back
        // as request code 4.
        intent.putExtra("selectedId", shopIds)
        startActivityForResult(intent, 4)
    }

    /**
     * The source popup appears only after the permission request succeeds. Position 0 opens the
     * gallery (request 0) and 1 the camera (request 1); a denial only shows a toast.
     */
    private fun onAddPhotoClick(view: View) {
        PermissionRequester.requestPermissions({
            PopupDialogs().showCameraPopup(this) { position, _ ->
                when (position) {
                    0 -> openGallery()
                    1 -> capturePhoto()
                }
            }
        }, {
            ToastUtils.show(resources.getString(R.string.must_use_permission))
        })
    }

    private fun onStartTimeClick(view: View) {
        // Each picker handler hides the soft keyboard of the focused view before opening its
        // picker, so typed input is closed first.
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        showStartTimePicker()
    }

    private fun onEndTimeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        showEndTimePicker()
    }

    private fun onUseTimeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        showUseTimePicker()
    }

    private fun onActivityTypeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        activityTypePicker.show()
    }

    private fun onLimitTimeClick(view: View) {
        currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        // optionsLimitTime is the use-time options picker; its row is use_time_ll, not the
        // purchase-count row.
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

    /**
     * Registers for EventBus, builds the photo list, listeners and text watchers, then starts five
     * loads whose results arrive through the observers set in initData. The original-sales load
     * continues the chain to the photo URL and, in edit mode, to the detail.
     */
    override fun initViews() {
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
     * Builds a new picker on each call and stores it in optionsEndTime, which the Cancel and
     * Finish handlers read. The range runs from the current moment to a fixed upper bound set with
     * Calendar's zero-based month, so past times cannot be chosen.
     */
    fun showEndTimePicker(){
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        endDate.set(2100, 0, 1)
        optionsEndTime = TimePickerBuilder(this,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    // Dates become epoch seconds as strings, dropping the fraction: 90,500 ms
                    // gives "90". The label shows the same value formatted by DateUtils.
                    val now: String = (date.time / 1000).toString()
                    findViewById<FontTextView>(R.id.end_time_tv).text = DateUtils.formatFullTimestamp(now)

                    endTime = (date.time / 1000).toString()
                    // Sets the label to #333333 once a value is in it.
                    resetTextColors(findViewById<FontTextView>(R.id.end_time_tv), null)
                }
            })
            .setLayoutRes(
                if (LocaleUtils.isChinese()) com.velderex.newlife.common.base.R.layout.pickerview_custom_time_ymd_ch else R.layout.pickerview_custom_ymdhms,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        val titleTv = v.findViewById<FontTextView>(R.id.title_tv)
                        val tvCancel = v.findViewById<TextView>(R.id.tv_cancle)
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)

                        tvCancel.setOnClickListener(View.OnClickListener { kotlin.run { optionsEndTime.dismiss() } })
                        tvFinish.setOnClickListener(View.OnClickListener {
                            kotlin.run {
                                // returnData makes the picker deliver the current wheel value to
                                // onTimeSelect, and dismiss then closes it; Cancel only dismisses,
                                // so no value is written.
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

    /**
     * Builds a new picker on every call. optionsStartTime must be set before show(), because
     * show() and the Cancel/Finish listeners reach the picker through optionsStartTime, not
     * pvCustomTime.
     */
    fun showStartTimePicker() {
        // The selectable range runs from the current moment to a fixed upper bound, the same as
        // the end-time picker.
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        endTime.set(2100, 0, 1)

        val layoutResId = if (LocaleUtils.isChinese()) {
            com.velderex.newlife.common.base.R.layout.pickerview_custom_time_ymd_ch
        } else {
            com.velderex.newlife.moudle_user.R.layout.pickerview_custom_ymdhms
        }

        val pvCustomTime: TimePickerView = TimePickerBuilder(this, object :
            OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                findViewById<FontTextView>(com.velderex.newlife.moudle_user.R.id.start_time_tv).text =
                    DateUtils.formatFullTimestamp((date.time / 1000).toString())
                // The qualified this is needed because the local val startTime, the picker's lower
                // bound, shadows the field here.
                this@ActivityDetailActivity.startTime = (date.time / 1000).toString()
                resetTextColors(findViewById<FontTextView>(com.velderex.newlife.moudle_user.R.id.start_time_tv), null)
            }
        })
            .setLayoutRes(layoutResId, object : CustomListener {
                override fun customLayout(v: View) {

                    val titleTv =
                        v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.title_tv) as FontTextView
                    val tvCancle = v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.tv_cancle) as TextView
                    val tvFinish = v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.tv_finish) as TextView
                    tvCancle.setOnClickListener { optionsStartTime.dismiss() }
                    tvFinish.setOnClickListener {
                        optionsStartTime.returnData()
                        optionsStartTime.dismiss()
                    }
                    titleTv.text =
                        resources.getString(com.velderex.newlife.moudle_user.R.string.please_choose_start_time)
                }
            })
            .setRangDate(startTime, endTime)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    true,
                    true,
                    true
                )
            ) // 默认全部显示
            .setTitleColor(Color.BLACK)
            .setTitleBgColor(Color.WHITE)
            .setDividerColor(Color.GRAY)
            .setTextColorCenter(Color.BLUE)
            .setTextColorOut(Color.GRAY)
            .build()
        optionsStartTime = pvCustomTime
        optionsStartTime.show()
    }

    /**
     * Same as the start-time picker, but it writes term_of_validity_tv and validityTerm.
     */
    fun showUseTimePicker() {
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        endTime.set(2100, 0, 1)

        val layoutResId = if (LocaleUtils.isChinese()) {
            com.velderex.newlife.common.base.R.layout.pickerview_custom_time_ymd_ch
        } else {
            com.velderex.newlife.moudle_user.R.layout.pickerview_custom_ymdhms
        }

        val pvCustomTime: TimePickerView =
            TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    findViewById<FontTextView>(com.velderex.newlife.moudle_user.R.id.term_of_validity_tv).text =
                        DateUtils.formatFullTimestamp((date.time / 1000).toString())
                    // validityTerm is the field; the local startTime and endTime only bound the
                    // picker's range.
                    validityTerm = (date.time / 1000).toString()
                    resetTextColors(findViewById<FontTextView>(com.velderex.newlife.moudle_user.R.id.term_of_validity_tv), null)
                }
            })
                .setLayoutRes(layoutResId, object : CustomListener {
                    override fun customLayout(v: View) {

                        val titleTv =
                            v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.title_tv) as FontTextView
                        val tvCancle =
                            v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.tv_cancle) as TextView
                        val tvFinish =
                            v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.tv_finish) as TextView
                        tvCancle.setOnClickListener { optionsUseTime.dismiss() }
                        tvFinish.setOnClickListener {
                            optionsUseTime.returnData()
                            optionsUseTime.dismiss()
                        }
                        titleTv.text =
                            resources.getString(com.velderex.newlife.moudle_user.R.string.please_choose_use_time)
                    }
                })
                .setRangDate(startTime, endTime)
                .setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                ) // 默认全部显示
                .setTitleColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLUE)
                .setTextColorOut(Color.GRAY)
                .build()
        optionsUseTime = pvCustomTime
        optionsUseTime.show()
    }

    /**
     * Builds a unique PNG path from the current millisecond, clears any file already at that path
     * and starts the camera with request code 1, telling it to write to cameraUri.
     */
    fun capturePhoto() {//调用相机拍摄
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= 23) {
            pendingFilePath = cacheDir.path + "/" + System.currentTimeMillis() + ".png"

        } else {
            pendingFilePath = Environment.getExternalStorageDirectory().path + "/" + System.currentTimeMillis() + ".png"
        }

        var file = File(pendingFilePath)
        // mkdirs creates the parent folder when the file is new; a file that already exists under
        // the same name is deleted so the camera writes a fresh one.
        if (!file.exists()) {
            file.parentFile.mkdirs()
        } else if (file.exists()) {
            file.delete()
        }

        // From API 24 a file URI cannot be handed to another app, so a FileProvider content URI
        // under this app's authority is used; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this, "com.velderex.newlife.merchant.provider", file)
        }else{
            cameraUri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        startActivityForResult(intent, 1)
    }

    /**
     * Uploads the local file at path to bucketName under objectKey with STS credentials, building
     * a new OSSClient on each call. waitUntilFinished blocks the calling thread until a callback
     * has run, so this must not be called on the main thread. Success sends an empty message to
     * handler, and failure cleans up on the UI thread.
     */
    fun uploadToOss(
        path: String,
        endpoint: String,
        accessKeyId: String,
        secretKeyId: String,
        securityToken: String,
        bucketName: String,
        objectKey: String
    ) {
        var conf: ClientConfiguration? = null
        var oss: OSS? = null
        var credentialProvider: OSSCredentialProvider? = null

        credentialProvider = OSSStsTokenCredentialProvider(
            accessKeyId,
            secretKeyId,
            securityToken
        )

        // 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries per
        // request.
        conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }

        oss = OSSClient(this, endpoint, credentialProvider, conf)
        var put = PutObjectRequest(bucketName, objectKey, path)
        // Progress is only logged; nothing about it reaches the screen.
        put.progressCallback =
            OSSProgressCallback { request, currentSize, totalSize ->
                Log.d(
                    "PutObject",
                    "currentSize: $currentSize totalSize: $totalSize"
                )
            }

        var task = oss.asyncPutObject(put,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The message carries no data; ActivityHandler reads the list and URL from the
                    // activity itself.
                    Log.d("PutObject", "UploadSuccess: " + result!!.eTag)
                    val msg = Message.obtain()
                    handler.sendMessage(msg)
                }

                // Failure logs, then on the main thread dismisses loading and drops the object
                // name that was added for this upload. No message is sent to the handler.
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace()
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.errorCode)
                        Log.e("RequestId", serviceException.requestId)
                        Log.e("HostId", serviceException.hostId)
                        Log.e("RawMessage", serviceException.rawMessage)
                    }
                    runOnUiThread {
                        dismissLoading()
                        // Removal is by value: objectKey equals the name the getOssOtherToken
                        // observer added. Example: with three names, a failed third upload drops
                        // the list to two and camera_ll becomes visible again.
                        photoPathList.remove(objectKey)
                        if (photoPathList.size < 3) {
                            findViewById<FrameLayout>(R.id.camera_ll).visibility = View.VISIBLE
                        }
                    }
                }
            })

        // Blocks this worker thread until one of the callbacks above has finished.
        task.waitUntilFinished()
    }

    /**
     * Binds the Finish action in the action bar and each form row to its own handler; each row
     * opens one picker or one activity.
     */
    fun initListeners() {
        setRightTextAndAction(
            getResources().getString(com.velderex.newlife.moudle_user.R.string.finish_text),
            R.color.color_5460FE,
            object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // A type of "1" loads a request id through the view model instead of
                    // submitting. Otherwise submitting requires the "shop:tuan:edit" permission.
                    if ("1" == type) {
                        viewModel.loadTuanRequestId()
                    } else {
                        if (DataOptions.hasPermission("shop:tuan:edit")) {
                            submitForm()
                        } else {
                            ToastUtils.show(getResources().getString(com.velderex.newlife.moudle_user.R.string.no_permission_msg))
                        }
                    }
                }

            }
        )

        findViewById<LinearLayout>(R.id.use_for_stores_ll).setOnClickListener { view -> onUseStoreClick(view) }

        findViewById<FrameLayout>(R.id.camera_ll).setOnClickListener { view -> onAddPhotoClick(view) }

        findViewById<Switch>(R.id.switch_button).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The tuanStatus flag is kept as the string "1" or "0", not a Boolean.
                if (isChecked) {
                    tuanStatus = "1"
                } else {
                    tuanStatus = "0"
                }
            }
        })

        findViewById<LinearLayout>(R.id.activity_type_ll).setOnClickListener { view -> onActivityTypeClick(view) }

        findViewById<LinearLayout>(R.id.type_ll).setOnClickListener { view -> onCategoryClick(view) }

        findViewById<LinearLayout>(R.id.limit_but_style_ll).setOnClickListener { view -> onBuyLimitClick(view) }

        // use_time_ll opens the use-time options picker, while term_of_validity_ll opens the
        // validity date picker.
        findViewById<LinearLayout>(R.id.use_time_ll).setOnClickListener { view -> onLimitTimeClick(view) }

        findViewById<LinearLayout>(R.id.starttime_ll).setOnClickListener { view -> onStartTimeClick(view) }

        findViewById<LinearLayout>(R.id.end_time_ll).setOnClickListener { view -> onEndTimeClick(view) }

        findViewById<LinearLayout>(R.id.term_of_validity_ll).setOnClickListener { view -> onUseTimeClick(view) }
    }

    /**
     * Lays the photos out horizontally. The adapter's trailing lambda receives an index, removes
     * that entry and refreshes the rows after it.
     */
    fun setupPhotoList() {
        findViewById<RecyclerView>(R.id.inner_photo_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = PhotoAdapter(
            extraText4,
            photoPathList
        ) {
            // Removes from photoPathList and rebinds the rest: with 3 photos, removing index 0
            // notifies range (0, 2) so later rows pick up their new positions.
            photoPathList.removeAt(it)
            adapter.photoList = photoPathList
            adapter.notifyItemRemoved(it)
            adapter.notifyItemRangeChanged(it, photoPathList.size - it)
            // Shares the three-photo bound with the getOssOtherToken observer: below three, the
            // add-photo frame is shown.
            if (photoPathList.size < 3) {
                findViewById<FrameLayout>(R.id.camera_ll).visibility = View.VISIBLE
            }
        }
        findViewById<RecyclerView>(R.id.inner_photo_rv).adapter = adapter
    }

    /**
     * ACTION_PICK on the external images collection returns the chosen image's URI as the result's
     * data, which onActivityResult code 0 passes to cropImage.
     */
    fun openGallery() {
        val intentToPickPic = Intent(Intent.ACTION_PICK, null)
        intentToPickPic.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        startActivityForResult(intentToPickPic, 0)
    }

    /**
     * Either argument may be null, so one call can restyle only a label or only an edit field.
     */
    fun resetTextColors(textView: FontTextView?, editText: FontEditTextView?) {
        textView?.setTextColor(Color.parseColor("#333333"))
        editText?.setTextColor(Color.parseColor("#333333"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed returns are ignored. Request codes: 0
        // is a gallery pick, 1 a camera shot, 2 a finished crop, 3 a crop of recoverableUri and 4
        // a store selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // intent!! and data!! expect a successful pick to carry a URI; a result without
                // one throws here.
                val uri = intent!!.data
                cropImage(uri!!, requestCode)
            }
            if (requestCode == 1) {
                cropImage(cameraUri!!, requestCode)
            }
            if (requestCode == 2) {
                // The loading indicator stays until ActivityHandler or the upload's failure
                // callback dismisses it, or until the catch below does.
                showLoading()
                try {
                    // Decode the cropped image and store it as a PNG file
                    val bm: Bitmap =
                        contentResolver.openInputStream(imageUri!!).use { BitmapFactory.decodeStream(it) }
                    // A fresh millisecond-stamped PNG in cacheDir on API 23 and above, or on
                    // external storage below; this path, not imageUri, is what gets uploaded.
                    val folderPath =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) cacheDir.path + '/' + System.currentTimeMillis() + ".png" else Environment.getExternalStorageDirectory().path + '/' + System.currentTimeMillis() + ".png"
                    photoPath = folderPath
                    BitmapSaver.saveBitmap(bm, folderPath)
                    // Starts the token chain: the getOssToken observer stores credentials and asks
                    // for the second token, and that observer uploads photoPath.
                    viewModel.loadOssToken()
                } catch (e: Exception) {
                    dismissLoading()
                    LogUtil.logError(e.toString())
                    ToastUtils.showToast("photo not found")
                    return
                }
            }
            if (requestCode == 3) {
                // The crop of recoverableUri is started with code 1, the same code the camera branch
                // passes.
                cropImage(recoverableUri!!, 1)
            }
            if (requestCode == 4) {
                findViewById<LinearLayout>(R.id.use_for_stores_ll).visibility = View.GONE
                // shopIds is rebuilt from the returned rows each time, so it holds only the
                // latest selection.
                shopIds.clear()
                // returnList is read with !!, so UseStoreActivity has to return it with every OK
                // result.
                val returnList =
                    intent!!.getParcelableArrayListExtra<UseStorListBean.RowsBean>("returnList")!!
                returnList.forEach {
                    shopIds.add(it.shopId)
                }
                findViewById<RecyclerView>(R.id.store_rv).layoutManager = LinearLayoutManager(this)
                // A tap inside the list reopens UseStoreActivity with the current ids, and its
                // result comes back here as code 4 again.
                findViewById<RecyclerView>(R.id.store_rv).adapter = StoreListAdapter(returnList,
                    object : MessageCallback {
                        override fun onMessage(code: Int, message: String?) {
                            val intent =
                                Intent(this@ActivityDetailActivity, UseStoreActivity::class.java)
                            intent.putExtra("selectedId", shopIds)
                            startActivityForResult(intent, 4)
                        }
                    })
            }
        }

    }

    /**
     * Removes the EventBus registration made in initViews so the destroyed activity receives no
     * further events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * A MAKETUANSUCCESS event closes this screen; event!! means a null event throws.
     */
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if (event!!.action == "MAKETUANSUCCESS") finish()
    }

    /**
     * Add-mode submit. The edit fields are copied into the form fields first, so confirmMetond
     * sees the values just read; only when it returns true is the activity sent with the request
     * id.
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
        // The original sales value is sent only when originalSalesOpened is true, otherwise null.
        val originalSales: String? =
            if (originalSalesOpened) findViewById<FontEditTextView>(R.id.csxl_et).text.toString() else null
        if (confirmMetond()) {
            // When buyLimit is "1", no limit count is sent, matching checkInputs, which skips
            // that check for "1".
            if (buyLimit == "1") {
                viewModel.addActivity(
                    requestId.tuanRequestId, activityName, activityType, originalPrice, presentPrice,
                    serialNumber, mainCategoryId, subCategoryId, stock, photoPathList, activityDetail, startTime,
                    endTime, validityTerm, timeLimit, useRules, shopIds, buyLimit, null, originalSales, tuanStatus
                )
            } else {
                viewModel.addActivity(
                    requestId.tuanRequestId, activityName, activityType, originalPrice, presentPrice,
                    serialNumber, mainCategoryId, subCategoryId, stock, photoPathList, activityDetail, startTime,
                    endTime, validityTerm, timeLimit, useRules, shopIds, buyLimit, limitBuyCount, originalSales, tuanStatus
                )
            }
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing one toast built from a
     * prompt prefix and the field name. Example: activityType set but activityName empty shows
     * please_write plus activity_name and returns false without checking later fields. Only
     * buyLimit "1" lets limitBuyCount stay empty, and subCategoryId is never checked.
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
            TextUtils.isEmpty(mainCategoryId) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.type))
                return  false}
            TextUtils.isEmpty(stock) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.stock))
                return  false}
            // This reads the view directly, because originalSales has no field.
            originalSalesOpened && TextUtils.isEmpty(findViewById<FontEditTextView>(R.id.csxl_et).text.toString()) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.csxl))
                return  false}
            // Photos are counted, so an entry whose upload is still running already satisfies this
            // check.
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
            TextUtils.isEmpty(timeLimit) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.use_time))
                return  false}
            TextUtils.isEmpty(validityTerm) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.term_of_validity))
                return  false}
            TextUtils.isEmpty(useRules) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.use_rules))
                return  false}
            shopIds.size == 0 -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.can_user_store))
                return  false}
            TextUtils.isEmpty(buyLimit) -> {
                ToastUtils.showToast(resources.getString(R.string.please_choose) + resources.getString(
                    R.string.limit_buy_style))
                return  false}
            (buyLimit != "1") && TextUtils.isEmpty(limitBuyCount) -> {
                ToastUtils.showToast(resources.getString(R.string.please_write) + resources.getString(
                    R.string.limit_buy_count))
                return  false}
            else -> return  true
        }
    }

    /**
     * Names the file IMG_ plus a second-precision timestamp and puts it in the app's external
     * files folder. Returns null if anything throws, including a null external files directory
     * reaching !!.
     */
    fun createImageFile(context: Context): File? {
        var file: File? = null
        try {
            // Two calls within the same second produce the same name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "IMG_" + timeStamp + ".png"
            // On R and above this also inserts a MediaStore row and stores its URI in
            // imageUri. On older versions imageUri is left unchanged.
            file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val imageFilePath =
                    context.getExternalFilesDir(null)!!.absolutePath + "/" + imageFileName
                val imageFile = File(imageFilePath)
                val values = ContentValues()
                // The DATA column points the MediaStore row at the file in the app folder. Insert
                // can return null, and then imageUri becomes null.
                values.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                values.put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    imageFileName
                )
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                imageUri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                imageFile
            } else {
                val imageFilePath =
                    context.getExternalFilesDir(null)!!.absolutePath + "/" + imageFileName
                File(imageFilePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }

    /**
     * Edit-mode submit. The typed fields are refreshed from the views before checkInputs, which
     * reads only fields; on success the update is sent for the tuanId extra. That extra is read
     * with !!, so edit mode needs it in the intent.
     */
    fun submitForm() {
        activityName = findViewById<FontEditTextView>(R.id.activity_name_et).text.toString().trim()
        originalPrice = findViewById<FontEditTextView>(R.id.original_price_et).text.toString().trim()
        presentPrice = findViewById<FontEditTextView>(R.id.present_price_et).text.toString().trim()
        serialNumber = findViewById<FontEditTextView>(R.id.serial_number_et).text.toString().trim()
        stock = findViewById<FontEditTextView>(R.id.stock_et).text.toString().trim()
        activityDetail = findViewById<FontEditTextView>(R.id.activity_detail_et).text.toString().trim()
        useRules = findViewById<FontEditTextView>(R.id.use_rules_et).text.toString().trim()
        limitBuyCount =
            findViewById<FontEditTextView>(R.id.limit_buy_count_et).text.toString().trim()
        // originalSales stays null unless originalSalesOpened is set. Unlike the other fields it is not trimmed.
        var originalSales: String? = null
        if (originalSalesOpened)
            originalSales = findViewById<FontEditTextView>(R.id.csxl_et).text.toString()

        if (checkInputs()) {

            // When buyLimit is "1", null is sent in place of limitBuyCount, so any typed
            // purchase limit is ignored for that type.
            if (buyLimit.equals("1")) {

                viewModel.editActivity(intent.getStringExtra("tuanId")!!, activityName,
                    activityType, originalPrice, presentPrice, serialNumber, mainCategoryId,
                    subCategoryId, stock, photoPathList, activityDetail, startTime,
                    endTime, validityTerm, timeLimit, useRules, shopIds, buyLimit,
                    null, originalSales, tuanStatus)
            } else {
                viewModel.editActivity(intent.getStringExtra("tuanId")!!, activityName,
                    activityType, originalPrice, presentPrice, serialNumber, mainCategoryId,
                    subCategoryId, stock, photoPathList, activityDetail, startTime,
                    endTime, validityTerm, timeLimit, useRules, shopIds, buyLimit,
                    limitBuyCount, originalSales, tuanStatus)
            }
        }
    }

    //动态给 editTexts 添加 TextChangedListener
    fun addTextWatchers() {
        // A trimmed value of exactly "0" is cleared at once, so the serial number cannot be zero;
        // "05" or "10" stay because the whole text is compared. setText runs this watcher again
        // with an empty string, which stops there.
        findViewById<FontEditTextView>(R.id.serial_number_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val serialNumber = charSequence.toString().trim()
                if (serialNumber.equals("0")) {
                    findViewById<FontEditTextView>(R.id.serial_number_et).setText("")
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })


        // The same zero rule for the purchase count; the local named serialNumber here only holds
        // this field's text.
        findViewById<FontEditTextView>(R.id.limit_buy_count_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val serialNumber = charSequence.toString().trim()
                if (serialNumber.equals("0")) {
                    findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText("")
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // Shows the length against 1000, for example 25 characters give "25/1000". This watcher
        // only counts and does not cut input.
        findViewById<FontEditTextView>(R.id.activity_detail_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val s = charSequence.toString()
                findViewById<FontTextView>(R.id.range_tv).text = s.length.toString() + "/1000"
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // The same counter for the usage rules, written to range2_tv.
        findViewById<FontEditTextView>(R.id.use_rules_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val s = charSequence.toString()
                findViewById<FontTextView>(R.id.range2_tv).text = s.length.toString() + "/1000"
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }


    /**
     * 订阅ViewModel中的页面数据
     */
    override fun initData() {
        // Copies each value of a loaded detail into its view and into its form field, so a later
        // submit sends unchanged values without the user touching them.
        viewModel.getActivityDetail().observe(this, object : Observer<ActivityDetailBean> {
            override fun onChanged(bean: ActivityDetailBean) {
                // tuanType "0" maps to coupon and activityType "0"; any other value maps to group
                // buy and "1".
                if (bean.tuanType.equals("0")) {
                    activityType = "0"
                    findViewById<FontTextView>(R.id.activity_type_tv).setText(getResources().getString(R.string.home_coupon))
                } else {
                    findViewById<FontTextView>(R.id.activity_type_tv).setText(getResources().getString(R.string.home_group_buy))
                    activityType = "1"
                }
                resetTextColors(findViewById<FontTextView>(R.id.activity_type_tv), null)
                findViewById<FontEditTextView>(R.id.activity_name_et).setText(bean.tuanName)
                activityName = bean.tuanName
                resetTextColors(null, findViewById<FontEditTextView>(R.id.activity_name_et))
                findViewById<FontEditTextView>(R.id.original_price_et).setText(bean.originalPrice)
                originalPrice = bean.originalPrice
                resetTextColors(null, findViewById<FontEditTextView>(R.id.original_price_et))
                findViewById<FontEditTextView>(R.id.present_price_et).setText(bean.tuanPrice)
                presentPrice = bean.tuanPrice
                resetTextColors(null, findViewById<FontEditTextView>(R.id.present_price_et))
                findViewById<FontEditTextView>(R.id.serial_number_et).setText(bean.tuanSerial)
                serialNumber = bean.tuanSerial
                resetTextColors(null, findViewById<FontEditTextView>(R.id.serial_number_et))
                // The label joins the main and sub category names with four spaces.
                findViewById<FontTextView>(R.id.type_tv).setText(bean.mainCategoryName + "    " + bean.subCategoryName)
                // mainCategoryId and subCategoryId hold the main and sub category IDs, not display text.
                mainCategoryId = bean.mainCategoryId
                subCategoryId = bean.subCategoryId
                resetTextColors(findViewById<FontTextView>(R.id.type_tv), null)
                findViewById<FontEditTextView>(R.id.stock_et).setText(bean.store)
                stock = bean.store
                resetTextColors(null, findViewById<FontEditTextView>(R.id.stock_et))
                // Appended after any photo already uploaded on this screen.
                photoPathList.addAll(bean.tuanImgList)
                adapter.notifyDataSetChanged()
                // A detail with three or more images hides the add-photo frame.
                if (photoPathList.size >= 3) {
                    findViewById<FrameLayout>(R.id.camera_ll).visibility = View.GONE
                }
                findViewById<FontEditTextView>(R.id.activity_detail_et).setText(bean.tuanIntroduction)
                activityDetail = bean.tuanIntroduction
                resetTextColors(null, findViewById<FontEditTextView>(R.id.activity_detail_et))
                findViewById<FontTextView>(R.id.range_tv).setText(findViewById<FontEditTextView>(R.id.activity_detail_et).getText().toString().length.toString() + "/1000")
                // The detail's times are epoch-second strings, the same form the pickers write, so
                // they format the same way.
                startTime = bean.tuanStartTimes
                endTime = bean.tuanEndTimes
                validityTerm = bean.expireDates
                findViewById<FontTextView>(R.id.start_time_tv).setText(DateUtils.formatFullTimestamp(startTime))
                resetTextColors(findViewById<FontTextView>(R.id.start_time_tv), null)
                findViewById<FontTextView>(R.id.end_time_tv).setText(DateUtils.formatFullTimestamp(endTime))
                resetTextColors(findViewById<FontTextView>(R.id.end_time_tv), null)
                findViewById<FontTextView>(R.id.term_of_validity_tv).setText(DateUtils.formatFullTimestamp(validityTerm))
                resetTextColors(findViewById<FontTextView>(R.id.term_of_validity_tv), null)
                // timeLimit holds the use-time limit id; the matching card of
                // DataOptions.getWeekendCardBeans() (the use-time picker's list) supplies the label,
                // and no label is set if none matches.
                timeLimit = bean.timeLimit
                for (cardBeanBase in DataOptions.getWeekendCardBeans()) {
                    val cardBean = cardBeanBase
                    if (cardBean.id.toString().equals(timeLimit)) {
                        findViewById<FontTextView>(R.id.use_time_tv).setText(cardBean.content)
                        resetTextColors(findViewById<FontTextView>(R.id.use_time_tv), null)
                    }
                }

                useRules = bean.warmPrompt
                findViewById<FontEditTextView>(R.id.use_rules_et).setText(useRules)
                resetTextColors(null, findViewById<FontEditTextView>(R.id.use_rules_et))
                findViewById<FontTextView>(R.id.range2_tv).setText(findViewById<FontEditTextView>(R.id.use_rules_et).getText().toString().length.toString() + "/1000")
                // shopIds collects shop IDs in shopList order; tapping a store row reopens the
                // store picker with these ids.
                for (i in bean.shopList.indices) {
                    // Ids are appended, not replacing earlier ones.
                    shopIds.add(bean.shopList.get(i).shopId)
                }
                run {
                    findViewById<RecyclerView>(R.id.store_rv).setLayoutManager(LinearLayoutManager(this@ActivityDetailActivity))
                    // The add-store row is hidden only when the detail lists at least one store.
                    if (bean.shopList.size > 0)
                        findViewById<LinearLayout>(R.id.use_for_stores_ll).visibility = View.GONE
                    // The cast expects shopList to be an ArrayList at runtime; tapping a row goes
                    // to ActivityDetailMessageCallback.
                    findViewById<RecyclerView>(R.id.store_rv).setAdapter(StoreListAdapter(bean.shopList as ArrayList<UseStorListBean.RowsBean>, ActivityDetailMessageCallback(
                            this@ActivityDetailActivity)))
                }
                tuanStatus = bean.tuanStatus
                // Only "1" turns the switch on; setChecked also fires the switch listener, which
                // writes the same value back to tuanStatus.
                if (tuanStatus.equals("1")) {
                    findViewById<Switch>(R.id.switch_button).setChecked(true)
                } else {
                    findViewById<Switch>(R.id.switch_button).setChecked(false)
                }

                buyLimit = bean.buyLimit
                for (cardBeanBase in DataOptions.getLimitBuyCards()) {
                    val cardBean = cardBeanBase
                    if (cardBean.id.toString().equals(buyLimit)) {
                        findViewById<FontTextView>(R.id.limit_but_style_tv).setText(cardBean.content)
                        resetTextColors(findViewById<FontTextView>(R.id.limit_but_style_tv), null)
                    }
                }
                // "1" hides the count row; other values clear the field and show the row. The
                // bean's count is then written in either case.
                if (buyLimit.equals("1")) {
                    findViewById<LinearLayout>(R.id.limit_count_ll).visibility = View.GONE
                } else {
                    findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText("")
                    findViewById<LinearLayout>(R.id.limit_count_ll).visibility = View.VISIBLE
                }
                limitBuyCount = bean.buyCount
                findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText(limitBuyCount)
                resetTextColors(null, findViewById<FontEditTextView>(R.id.limit_buy_count_et))
                // The sales figure is filled only when the intent type is "0" and the flag loaded
                // earlier in the chain is on.
                if (getIntent().getStringExtra("type").equals("0") && originalSalesOpened) {
                    findViewById<FontEditTextView>(R.id.csxl_et).setText(bean.originalSales)
                }
                // pinStarted "0" shows the no label and hides the size row. Any other value shows
                // the yes label and a size text built from pinScaleCount, in one of two languages
                // chosen by LocaleUtils.
                if (bean.pinStarted.equals("0")) {
                    findViewById<FontTextView>(R.id.isopen_tuan).setText(getResources().getString(R.string.no_sir))
                    findViewById<LinearLayout>(R.id.ptgm_ll1).setVisibility(View.GONE)
                } else {
                    findViewById<FontTextView>(R.id.isopen_tuan).setText(getResources().getString(R.string.yes_sir))
                    findViewById<LinearLayout>(R.id.ptgm_ll1).setVisibility(View.VISIBLE)
                    if (LocaleUtils.isChinese()) {
                        findViewById<FontTextView>(R.id.ptgm_tv).setText(bean.pinScaleCount.toString() + "个拼团规模")
                    } else {
                        findViewById<FontTextView>(R.id.ptgm_tv).setText("ຂະໜາດ" + bean.pinScaleCount.toString() + "ກຸ່ມ")
                    }
                }
                // Both rows open their editors with pinStarted and tuanId captured from this bean,
                // so they always refer to the last loaded detail.
                findViewById<LinearLayout>(R.id.ptgm_ll2).setOnClickListener(View.OnClickListener { TuanSizeActivity.start(this@ActivityDetailActivity, bean.pinStarted, bean.tuanId) })
                findViewById<FontTextView>(R.id.tuan_size_set).setOnClickListener(View.OnClickListener { EditTuanSizeActivity.start(this@ActivityDetailActivity, bean.pinStarted, bean.tuanId) })
            }


        })
        // The LiveData names do not match the pickers one to one: getRecommendCards feeds the
        // activity-type picker, getFeaturedCards the buy-limit picker and getCategoryCards the
        // use-time picker. Each emission builds a new picker.
        viewModel.getRecommendCards().observe(this, object : Observer<List<CardBean>> {
            override fun onChanged(cards: List<CardBean>) {
                activityTypePicker = OptionsPickerBuilder(this@ActivityDetailActivity, ActivityTypePickerListener(this@ActivityDetailActivity, cards))
                        .setTitleText(getResources().getString(R.string.please_choose_class))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .build()
                activityTypePicker.setPicker(cards)
            }

        })
        viewModel.getFeaturedCards().observe(this, object : Observer<List<CardBean>> {
            override fun onChanged(cards: List<CardBean>) {
                buyLimitPicker = OptionsPickerBuilder(this@ActivityDetailActivity, LimitStyleListener(this@ActivityDetailActivity, cards))
                        .setTitleText(getResources().getString(R.string.please_choose_limit_buy_type))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .build()
                buyLimitPicker.setPicker(cards)
            }

        })
        viewModel.getCategoryCards().observe(this, object : Observer<List<CardBean>> {
            override fun onChanged(cards: List<CardBean>) {
                optionsLimitTime = OptionsPickerBuilder(this@ActivityDetailActivity, UseTimePickerListener(this@ActivityDetailActivity, cards))
                        .setTitleText(getResources().getString(R.string.use_time))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .setContentTextSize(14)
                        .build()
                optionsLimitTime.setPicker(cards)
            }

        })
        viewModel.getCategoryRows().observe(this, object : Observer<List<CategoryListBean.RowsBean>> {
            override fun onChanged(rows: List<CategoryListBean.RowsBean>) {
                val categoryTab = ArrayList<CardBean>()
                val categoryItem = ArrayList<List<CardBean>>()
                // categoryTab[x] and categoryItem[x] are built at the same index from rows[x].
                // TwoLevelPickerListener reads secondLevel[options1][option2], which relies on
                // this alignment.
                for (rowsBean in rows)
                    categoryTab.add(CardBean(rowsBean.categoryId, rowsBean.categoryName))
                // Example: row A with children a1 and a2, and row B with none, give categoryTab
                // [A, B] and categoryItem [[a1, a2], []].
                var x = 0
                while (x < categoryTab.size) {
                    val levels = rows[x].child
                    val levelsTab = ArrayList<CardBean>()
                    for (i in levels.indices) {
                        val srow = levels.get(i)
                        levelsTab.add(CardBean(srow.categoryId, srow.categoryName))
                    }
                    categoryItem.add(levelsTab)
                    x++
                }

                optionsCategory = OptionsPickerBuilder(this@ActivityDetailActivity, TwoLevelPickerListener(this@ActivityDetailActivity, categoryTab, categoryItem))
                        .setTitleText(getResources().getString(R.string.choose_type))
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setDividerColor(Color.GRAY)
                        .setTextColorCenter(Color.BLUE)
                        .setTextColorOut(Color.GRAY)
                        .build()
                optionsCategory.setPicker(categoryTab, categoryItem)
            }
        })
        // First token step: stores the credentials, then requests the second part, which supplies
        // the endpoint, bucket and object names.
        viewModel.getOssToken().observe(this, object : Observer<OssResultBean> {
            override fun onChanged(bean: OssResultBean) {
                accessKeyId = bean.accessKeyId
                securityToken = bean.securityToken
                accessKeySecret = bean.accessKeySecret
                viewModel.loadOssOtherToken()
            }

        })

        viewModel.getOssOtherToken().observe(this, object : Observer<OssOtherBean> {
            override fun onChanged(bean: OssOtherBean) {
                // Only the first entry of objectNameArr is used, with ".png" appended.
                val objectName = bean.objectNameArr[0] + ".png"
                // At most three names are kept: at size 3 the camera frame is hidden, and
                // setupPhotoList shows it again once a photo is removed.
                if (photoPathList.size < 3) {
                    photoPathList.add(objectName)
                }
                if (photoPathList.size == 3) {
                    findViewById<FrameLayout>(R.id.camera_ll).setVisibility(View.GONE)
                }
                // uploadToOss waits for the put to finish, so it runs off the main thread; the
                // result reaches the screen through handler.
                val path = photoPath!!
                Thread {
                    uploadToOss(path, bean.endpoint, accessKeyId, accessKeySecret, securityToken,
                            bean.bucketName, objectName)
                }.start()
            }
        })
        // Posts refresh_activitylist before branching. The add path hands the returned string to
        // ActivityDetailResultCallback through showSetTuanTip and does not finish here; the edit
        // path toasts and closes.
        viewModel.getSuccessMessage().observe(this, object : Observer<String> {
            override fun onChanged(it:String ) {
                EventBusUtils.postEvent(Event<Any>("refresh_activitylist"))
                // In add mode (type "1") the returned string is passed on as the id for
                // the group-size editor; in edit mode the page just confirms and closes.
                if (type.equals("1")) {
                    PopupDialogs().showSetTuanTip(this@ActivityDetailActivity,
                            ActivityDetailResultCallback(this@ActivityDetailActivity, it))
                } else {
                    ToastUtils.show(resources.getString(R.string.operation_success))
                    finish()
                }
            }
        })
        // Second link of the loading chain. It stores the base URL for photo rows, then reads the
        // mode from the intent. "1" hides the open-group, group-size and bottom rows; otherwise
        // the bottom row follows the shop:tuan:edit permission and the detail is requested for
        // tuanId.
        viewModel.getPhotoUrl().observe(this, object : Observer<String> {
            override fun onChanged(baseUrl:String?) {
                imageUrl = baseUrl!!
                adapter.photorealurl = imageUrl
                adapter.notifyDataSetChanged()
                // The type extra is read with !!, so the screen must be opened with it.
                type = getIntent().getStringExtra("type")!!
                if (type.equals("1")) {
                    setCenterTextDefault(getResources().getString(R.string.add_new_activity))
                    findViewById<LinearLayout>(R.id.isopenll).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ptgm_ll1).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.bottom_rl).visibility = View.GONE
                } else {
                    setCenterTextDefault(getResources().getString(R.string.edit_activity))
                    if (DataOptions.hasPermission("shop:tuan:edit")) {
                        findViewById<RelativeLayout>(R.id.bottom_rl).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.bottom_rl).visibility = View.GONE
                    }
                    viewModel.loadActivityDetail(getIntent().getStringExtra("tuanId")!!)
                }

            }
        })

        // Add-mode submit resumes here once the Finish tap's request id arrives.
        viewModel.getTuanRequestId().observe(this, object : Observer<TuanRequestId> {
            override fun onChanged(it:TuanRequestId ) {
                // DataConfirmCheck wraps checkInputs for submitActivity to call.
                submitActivity(it, DataConfirmCheck(this@ActivityDetailActivity))
            }


        })

        viewModel.getOriginalSalesOpened().observe(this, object : Observer<Boolean> {
            override fun onChanged(it:Boolean ) {
                originalSalesOpened = it
                if (originalSalesOpened) {
                    findViewById<LinearLayout>(R.id.csxl_ll).setVisibility(View.VISIBLE)
                    // In add mode with the flag on, the sales field starts at "0", so checkInputs'
                    // empty check passes unless the user clears it.
                    if (getIntent().getStringExtra("type").equals("1")) {
                        findViewById<FontEditTextView>(R.id.csxl_et).setText("0")
                    }
                } else {
                    findViewById<LinearLayout>(R.id.csxl_ll).setVisibility(View.GONE)
                }
                // Loading runs as a chain: original-sales flag, then photo base URL, then (in edit
                // mode) the activity detail. Moving this call would let the detail arrive before
                // imageUrl and originalSalesOpened are set.
                viewModel.loadPhotoUrl()
            }

        })

    }

    /**
     * Keeps a live count in textView and cuts the text back when it grows past maxStringLength.
     */
    internal fun setOtherTextChangeListener(editText: FontEditTextView, textView: FontTextView, maxStringLength: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val constantLengthString = s.toString().length
                textView.setText("" + constantLengthString + "/$maxStringLength")
            }

            override fun afterTextChanged(s: Editable) {
                //控制输入的字数
                LogUtil.logDebug("当前编辑框的行数" + editText.getLineCount())
                //当前光标位置
                val selectionStart = editText.getSelectionStart()
                val selectionEnd = editText.getSelectionEnd()
                LogUtil.logDebug("当前编辑框中字符的个数" + s.length)
                LogUtil.logDebug("当前编辑框中字符的大小" + s)
                // Deletes from the character before the cursor to the selection end. Example with
                // a maximum of 5: typing a sixth character at the end leaves the cursor at 6, so
                // delete(5, 6) removes it, the text is set back and the cursor returns to 5. The
                // watcher runs again and stops, because the length is now 5.
                if (s.length > maxStringLength) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart - 1
                    editText.setText(s)
                    //恢复光标位置
                    editText.setSelection(tempSelection)
                }
            }
        })
    }
}
