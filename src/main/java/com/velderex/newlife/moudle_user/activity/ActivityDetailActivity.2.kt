package com.velderex.newlife.moudle_user.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.FileProvider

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
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.viewmodel.ActivityDetailViewModel

import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

import pickerview.DatePickerBase
import pickerview.ItemPickerView

import pickerbuilder.TimePickerBuilder

import pickerlistener.CustomListener
import pickerlistener.OnTimeSelectListener

import app.common.DataOptions
import app.common.DateUtils
import app.common.LocaleUtils

import toast.ToastUtils

// Part of the ActivityDetailActivity class: it builds the start-time and use-time pickers,
// captures a photo, uploads it to OSS and wires the form's click listeners.
// Members used here and declared in other parts:
// fun launchStoreSelector(activity: ActivityDetailActivity, view: View)
// fun onPickPhotoClick(activity: ActivityDetailActivity, view: View)
// fun onFirstActionClick(activity: ActivityDetailActivity, view: View)
// fun onSecondActionClick(activity: ActivityDetailActivity, view: View)
// fun onThirdActionClick(activity: ActivityDetailActivity, view: View)
// fun onPreviousPickerClick(activity: ActivityDetailActivity, view: View)
// fun onCityPickerClick(activity: ActivityDetailActivity, view: View)
// fun onStorePickerClick(activity: ActivityDetailActivity, view: View)
// fun onTypePickerClick(activity: ActivityDetailActivity, view: View)
// fun resetTextColors(titleTv: FontTextView?, finishTv: FontEditTextView?)
// fun submitForm()
// fun getViewModel(activity: ActivityDetailActivity): ActivityDetailViewModel
// fun setOptionsUseTime(picker: DatePickerBase)
// fun setOptionsStartTime(picker: DatePickerBase)
// val handler: ActivityHandler
// val adapter: PhotoAdapter
// fun setStartTime(time: String)
// val optionsStartTime: DatePickerBase
// val optionsUseTime: DatePickerBase
// fun setContactPhone(phone: String)
// val tagList: List<String>
// val imageUrl: String
// fun setUseTime(time: String)
// val coverUrl: String
class ActivityDetailActivity : KtBaseActionBarActivity<ActivityDetailViewModel>() {
    private var cameraUri: Uri? = null
    private var pendingFilePath: String? = null
    private var endTime = ""
    lateinit var timePicker: DatePickerBase
    lateinit var activityTypePicker: ItemPickerView<CardBean>

    /**
     * Reads the activity only through the weak reference, so a message handled after the activity
     * is collected does nothing.
     */
    class ActivityHandler(private var activity: ActivityDetailActivity) : Handler() {
        private var activityRef: WeakReference<ActivityDetailActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.let {
                activity.dismissLoading()
                activity.adapter.setBaseUrl(activity.imageUrl)
                activity.adapter.setPhotoList(activity.tagList)
                // Refreshes only the last photo slot, the one just uploaded.
                activity.adapter.notifyItemChanged(activity.tagList.size - 1)
            }
        }
    }

    /**
     * Builds a new picker on every call. setOptionsStartTime must run before show(), because
     * show() and the Cancel/Finish listeners reach the picker through optionsStartTime, not
     * pvCustomTime.
     */
    fun showStartTimePicker2() {
        val startTime = Calendar.getInstance()
        // This local shadows the endTime field; the field is not touched here.
        val endTime = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January. The range runs from now to the first
        // day of that year, so past times cannot be picked.
        endTime.set(2100, 0, 1)

        // Both layouts must contain title_tv, tv_cancle and tv_finish, because customLayout casts
        // each lookup to a non-null view.
        val layoutResId = if (LocaleUtils.isChinese()) {
            com.velderex.newlife.common.base.R.layout.pickerview_custom_time_ymd_ch
        } else {
            com.velderex.newlife.moudle_user.R.layout.pickerview_custom_ymdhms
        }

        val pvCustomTime: DatePickerBase = TimePickerBuilder(this, object :
            OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                findViewById<FontTextView>(com.velderex.newlife.moudle_user.R.id.start_time_tv).text =
                    DateUtils.getMYDHMSFromStr((date.time / 1000).toString())
                // Stores whole seconds as a string: 90_500 ms becomes "90", and the milliseconds
                // are dropped.
                setStartTime((date.time / 1000).toString())
                resetTextColors(findViewById<FontTextView>(com.velderex.newlife.moudle_user.R.id.start_time_tv), null)
            }
        })
            .setLayoutRes(layoutResId, object : CustomListener {
                override fun customLayout(v: View) {

                    val titleTv =
                        v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.title_tv) as FontTextView
                    val tvCancle = v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.tv_cancle) as TextView
                    val tvFinish = v.findViewById<View>(com.velderex.newlife.moudle_user.R.id.tv_finish) as TextView
                    // Cancel only dismisses, so onTimeSelect never fires and the stored start time
                    // is left unchanged.
                    tvCancle.setOnClickListener { optionsStartTime.dismiss() }
                    tvFinish.setOnClickListener {
                        // returnData() delivers the selection to onTimeSelect; dismiss comes after
                        // so the value is taken first.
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
        setOptionsStartTime(pvCustomTime)
        optionsStartTime.show()
    }

    /**
     * Same as the start-time picker, but it writes term_of_validity_tv and setUseTime.
     */
    fun showUseTimePicker2() {
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        endTime.set(2100, 0, 1)

        val layoutResId = if (LocaleUtils.isChinese()) {
            com.velderex.newlife.common.base.R.layout.pickerview_custom_time_ymd_ch
        } else {
            com.velderex.newlife.moudle_user.R.layout.pickerview_custom_ymdhms
        }

        val pvCustomTime: DatePickerBase =
            TimePickerBuilder(this, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    findViewById<FontTextView>(com.velderex.newlife.moudle_user.R.id.term_of_validity_tv).text =
                        DateUtils.getMYDHMSFromStr((date.time / 1000).toString())
                    setUseTime((date.time / 1000).toString())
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
        setOptionsUseTime(pvCustomTime)
        optionsUseTime.show()
    }

    fun capturePhoto() {//调用相机拍摄
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // From API 23 the photo goes in the app cache dir, which needs no storage permission. The
        // name is the current millis plus ".png".
        if (Build.VERSION.SDK_INT >= 23) {
            pendingFilePath = cacheDir.path + "/" + System.currentTimeMillis() + ".png"

        } else {
            pendingFilePath = Environment.getExternalStorageDirectory().path + "/" + System.currentTimeMillis() + ".png"
        }

        var file = File(pendingFilePath)
        // Creates the parent folder when the file is missing. Otherwise it removes the old file so
        // the camera writes a fresh one.
        if (!file.exists()) {
            file.parentFile.mkdirs()
        } else if (file.exists()) {
            file.delete()
        }

        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this, "com.velderex.newlife.merchant.provider", file)
        }else{
            cameraUri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        // The result comes back with request code 1; the picture is at pendingFilePath.
        startActivityForResult(intent, 1)
    }

    /**
     * Uploads the file at path with temporary STS credentials. Because of waitUntilFinished below,
     * it blocks the calling thread until the upload ends.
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

        conf = ClientConfiguration().apply {
            // Connect and socket timeouts are 15,000 ms each; at most 5 requests at once and 2
            // retries per failure.
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }

        oss = OSSClient(this, endpoint, credentialProvider, conf)
        var put = PutObjectRequest(bucketName, objectKey, path)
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
                    Log.d("PutObject", "UploadSuccess: " + result!!.eTag)
                    // Success only posts an empty message. The UI work happens in ActivityHandler,
                    // on the looper the handler was created on, not on this callback thread.
                    val msg = Message.obtain()
                    handler.sendMessage(msg)
                }

                // Failure only logs. No message is sent, so the adapter is not refreshed and
                // dismissLoading is not called from here.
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
                }
            })

        task.waitUntilFinished()
    }

    fun initListeners() {
        setRightTextAndAction(
            getResources().getString(com.velderex.newlife.moudle_user.R.string.finish_text),
            R.color.color_5460FE,
            object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // A coverUrl of "1" loads a request id through the view model instead of
                    // submitting. Otherwise submitting requires the "shop:tuan:edit" permission.
                    if ("1" == coverUrl) {
                        getViewModel(this@ActivityDetailActivity).loadTuanRequestId()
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

        findViewById<LinearLayout>(R.id.use_for_stores_ll).setOnClickListener { view -> launchStoreSelector(this, view) }

        findViewById<FrameLayout>(R.id.camera_ll).setOnClickListener { view -> onPickPhotoClick(this, view) }

        findViewById<Switch>(R.id.switch_button).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The contact-phone flag is kept as the string "1" or "0", not a Boolean.
                if (isChecked) {
                    setContactPhone("1")
                } else {
                    setContactPhone("0")
                }
            }
        })

        findViewById<LinearLayout>(R.id.activity_type_ll).setOnClickListener { view -> onPreviousPickerClick(this, view) }

        findViewById<LinearLayout>(R.id.type_ll).setOnClickListener { view -> onCityPickerClick(this, view) }

        findViewById<LinearLayout>(R.id.limit_but_style_ll).setOnClickListener { view -> onStorePickerClick(this, view) }

        findViewById<LinearLayout>(R.id.use_time_ll).setOnClickListener { view -> onTypePickerClick(this, view) }

        findViewById<LinearLayout>(R.id.starttime_ll).setOnClickListener { view -> onFirstActionClick(this, view) }

        findViewById<LinearLayout>(R.id.end_time_ll).setOnClickListener { view -> onSecondActionClick(this, view) }

        findViewById<LinearLayout>(R.id.term_of_validity_ll).setOnClickListener { view -> onThirdActionClick(this, view) }
    }

}
