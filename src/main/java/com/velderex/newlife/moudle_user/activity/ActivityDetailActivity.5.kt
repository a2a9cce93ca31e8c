package com.velderex.newlife.moudle_user.activity

import app.store.PhotoAdapter
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.CardBean
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.viewmodel.ActivityDetailViewModel
import java.lang.ref.WeakReference
import l1.b_2
import l1.c_2

class ActivityDetailActivity : KtBaseActionBarActivity<ActivityDetailViewModel>() {

    val photoPathList: MutableList<String> = ArrayList()
    val imagePaths = ArrayList<String>()
    var coverUrl: String = ""
    var startTime = ""
    var endTime = ""
    var remarkText = ""
    var activityType = "" // 活动类型
    var activityName = "" //活动名称
    var originalPrice = "" //原价
    var presentPrice = "" //现价
    var serialNumber = "" //序列号
    var categoryId = "" //活动类别
    var shareContent = "" //分享内容
    var stock = "" //库存
    var activityDetail = "" //活动明细
    var address = ""
    var useRules: String = ""
    var csxlEnabled = false
    var contactPhone: String = ""
    var activityType2 = ""
    var limitBuyCount = ""
    var baseUrl = ""
    var photoPath: String? = null
        private set
    var imageUri: Uri? = null
    var outputUri: Uri? = null
    val handler = ActivityHandler(this)

    lateinit var accessKeyId: String
    lateinit var securityToken: String
    lateinit var accessKeySecret: String
    lateinit var mAdapter: PhotoAdapter
    lateinit var optionsActivityType: b_2<CardBean>
    lateinit var optionsBuyLimit: b_2<CardBean>
    lateinit var optionslimitTime: b_2<CardBean>
    lateinit var optionsCategory: b_2<CardBean>
    lateinit var optionsStartTime: c_2
    lateinit var optionsEndTime: c_2
    lateinit var optionsUseTime: c_2

    // Shows the picked photos in the adapter once they are ready
    class ActivityHandler(private var activity: ActivityDetailActivity) : Handler() {
        private var activityRef: WeakReference<ActivityDetailActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            if (activity != null) {
                activity.dismissLoading()
                activity.mAdapter.setBaseUrl(activity.baseUrl)
                activity.mAdapter.setPhotoList(activity.photoPathList)
                // Only the last position is refreshed, so the newest photo is expected at the end
                // of photoPathList.
                activity.mAdapter.notifyItemChanged(activity.photoPathList.size - 1)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }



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
        // csxl stays null unless csxlEnabled is set. Unlike the other fields it is not trimmed.
        var csxl: String? = null
        if (csxlEnabled)
            csxl = findViewById<FontEditTextView>(R.id.csxl_et).text.toString()

        // All fields are read from the views before checkInputs, so validation sees the current
        // text and not values from an earlier submit.
        if (checkInputs()) {

            // When activityType2 is "1", null is sent in place of limitBuyCount, so any typed
            // purchase limit is ignored for that type.
            if (activityType2.equals("1")) {

                // Requires the "tuanId" extra. The !! throws if the screen was started without it.
                getViewModel().editActivity(intent.getStringExtra("tuanId")!!, activityName,
                    activityType, originalPrice, presentPrice, serialNumber, categoryId,
                    shareContent, stock, photoPathList, activityDetail, startTime,
                    endTime,  coverUrl, address, useRules, imagePaths, activityType2,
                    null, csxl, contactPhone)
            } else {
                getViewModel().editActivity(intent.getStringExtra("tuanId")!!, activityName,
                    activityType, originalPrice, presentPrice, serialNumber, categoryId,
                    shareContent, stock, photoPathList, activityDetail, startTime,
                    endTime, coverUrl, address, useRules, imagePaths, activityType2,
                    limitBuyCount, csxl, contactPhone)
            }
        }
    }

    //动态给 editTexts 添加 TextChangedListener
    fun addTextWatchers() {
        findViewById<FontEditTextView>(R.id.serial_number_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // A lone "0" (after trim) is cleared, so the serial number can never be zero. "10" or
            // "05" are kept. setText("") runs this callback again with empty text, which does not
            // match, so it does not loop.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val serialNumber = charSequence.toString().trim()
                if (serialNumber.equals("0")) {
                    findViewById<FontEditTextView>(R.id.serial_number_et).setText("")
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })


        findViewById<FontEditTextView>(R.id.limit_buy_count_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Same rule for the purchase limit: a single "0" is wiped and the field goes back
                // to empty.
                val serialNumber = charSequence.toString().trim()
                if (serialNumber.equals("0")) {
                    findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText("")
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        findViewById<FontEditTextView>(R.id.activity_detail_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Shows the untrimmed length against 1000, e.g. 250 characters gives "250/1000". The
            // value stored on submit is trimmed, so it can be shorter than the count shown.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val s = charSequence.toString()
                findViewById<FontTextView>(R.id.range_tv).text = s.length.toString() + "/1000"
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        findViewById<FontEditTextView>(R.id.use_rules_et).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Same counter for the use rules, written to range2_tv.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val s = charSequence.toString()
                findViewById<FontTextView>(R.id.range2_tv).text = s.length.toString() + "/1000"
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }
}
