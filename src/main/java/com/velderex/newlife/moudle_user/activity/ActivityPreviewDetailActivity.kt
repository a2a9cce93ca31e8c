/*
 * Shows a read-only preview of one group-buy or coupon activity, identified by the "tuanId" intent
 * extra. initViews registers for bus events, adds an edit action when permitted, and starts the
 * first load. The observers in initData pass control along a chain of loads, and the last one
 * fills every view and copies the values into the fields. Bus events later reload the detail or
 * close the screen, and onDestroy unregisters.
 */
package com.velderex.newlife.moudle_user.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.UseStorListBean
import com.velderex.newlife.moudle_user.viewmodel.ActivityDetailViewModel

import app.common.DataOptions
import app.common.DateUtils
import app.common.EventBusUtils
import app.common.LocaleUtils

import app.store.PhotoAdapter
import app.store.StoreListAdapter

import keyboard.MessageCallback

class ActivityPreviewDetailActivity : KtBaseActionBarActivity<ActivityDetailViewModel>() {
    /**
     * Set by the sales-status observer. It decides both whether csxl_ll is visible and whether
     * originalSales is written into csxl_et later in the detail observer.
     */
    var originalSalesVisible: Boolean = false
    /**
     * Created anew in each detail callback, so it exists only after the first detail has arrived.
     */
    lateinit var mAdapter: PhotoAdapter
    /**
     * The same list object is handed to every PhotoAdapter. It is cleared and refilled in place on
     * each detail, then the adapter is notified.
     */
    var imageList: MutableList<String> = mutableListOf()
    private var headerTitle: String = ""
    /**
     * Raw time strings as delivered by the detail. They are formatted through DateUtils only when
     * written to their TextViews.
     */
    var startTime: String = ""
    var endTime: String = ""
    var validityTerm: String = ""
    /**
     * Rebuilt from shopList on every detail, so a reload never keeps shop ids from the previous
     * one.
     */
    var shopIds = arrayListOf<String>()
    var tuanType: String = ""
    var tuanName: String = ""
    var originalPrice: String = ""
    var tuanPrice: String = ""
    var tuanSerial: String = ""
    var mainCategoryId: String = ""
    var subCategoryId: String = ""
    var store: String = ""
    var tuanIntroduction: String = ""
    var timeLimit: String = ""
    var warmPrompt: String = ""
    var tuanStatus: String = ""
    var buyLimit: String = ""
    var buyCount: String = ""
    var coverImage: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_preview_detail
    }

    override fun initViews() {
        EventBusUtils.register(this)
        setCenterTextDefault(resources.getString(R.string.group_activity_info))
        // Only with this permission does the screen get the edit action and make bottom_rl
        // visible.
        if (DataOptions.hasPermission("shop:tuan:edit")){
            setRightTextAndAction(resources.getString(R.string.edit),R.color.color_5460FE, View.OnClickListener {
                val intent = Intent(this@ActivityPreviewDetailActivity,ActivityDetailActivity::class.java)
                intent.putExtra("type","0")
                // The edit screen is opened with type "0" and the same tuanId. The !! throws if
                // this activity was started without a tuanId extra.
                intent.putExtra("tuanId",this@ActivityPreviewDetailActivity.intent.getStringExtra("tuanId")!!)
                startActivity(intent)
            })
            findViewById<RelativeLayout>(R.id.bottom_rl).visibility =View.VISIBLE
        }
        // Starts the load whose result reaches the first observer in initData.
        viewModel.loadOriginalSalesStatus()
    }

    override fun initData() {

        // This starts a chain: sales status, then photo URL, then detail. Each stage triggers the
        // next load, so originalSalesVisible and coverImage are both set before the detail observer runs.
        viewModel.getOriginalSalesOpened().observe(this, Observer { t ->
            originalSalesVisible = t
            if (originalSalesVisible){
                findViewById<LinearLayout>(R.id.csxl_ll).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.csxl_ll).visibility = View.GONE
            }
            viewModel.loadPhotoUrl()
        })

        viewModel.getPhotoUrl().observe(this,Observer{t ->
            coverImage = t!!
            viewModel.loadActivityDetail(intent.getStringExtra("tuanId")!!)
        })

        viewModel.getActivityDetail().observe(this, Observer { t ->
                findViewById<RecyclerView>(R.id.inner_photo_rv).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
                mAdapter = PhotoAdapter(coverImage,imageList,"1",{
                })
                findViewById<RecyclerView>(R.id.inner_photo_rv).adapter = mAdapter

            //tuanType
            if (t.tuanType.equals("0")) {
                tuanType = "0"
                findViewById<FontTextView>(R.id.activity_type_tv).text = resources.getString(R.string.home_coupon)
            } else {
                findViewById<FontTextView>(R.id.activity_type_tv).text = resources.getString(R.string.home_group_buy)
                tuanType = "1"
            }
            resetTextColor(findViewById<FontTextView>(R.id.activity_type_tv), null)


            //tuanName
            findViewById<FontEditTextView>(R.id.activity_name_et).setText(t.tuanName)
            tuanName = t.tuanName
            resetTextColor(null, findViewById<FontEditTextView>(R.id.activity_name_et))

            //originalPrice
            findViewById<FontEditTextView>(R.id.original_price_et).setText(t.originalPrice)
            originalPrice = t.originalPrice
            resetTextColor(null, findViewById<FontEditTextView>(R.id.original_price_et))


           //tuanPrice
            findViewById<FontEditTextView>(R.id.present_price_et).setText(t.tuanPrice)
            tuanPrice = t.tuanPrice
            resetTextColor(null, findViewById<FontEditTextView>(R.id.present_price_et))

            //tuanSerial
            findViewById<FontEditTextView>(R.id.serial_number_et).setText(t.tuanSerial)
            tuanSerial = t.tuanSerial
            resetTextColor(null, findViewById<FontEditTextView>(R.id.serial_number_et))

            //category
            findViewById<FontTextView>(R.id.type_tv).text = "${t.mainCategoryName}" + "    " + "${t.subCategoryName}"
            mainCategoryId = t.mainCategoryId
            subCategoryId = t.subCategoryId
            resetTextColor(findViewById<FontTextView>(R.id.type_tv), null)

            //store
            findViewById<FontEditTextView>(R.id.stock_et).setText(t.store)
            store = t.store
            resetTextColor(null, findViewById<FontEditTextView>(R.id.stock_et))

            //tuanImages
            imageList.clear()

            // Clearing before addAll keeps a refresh from appending duplicate images.
            imageList.addAll(t.tuanImgList)

            mAdapter.notifyDataSetChanged()

            //tuanIntroduction
            findViewById<FontEditTextView>(R.id.activity_detail_et).setText(t.tuanIntroduction)
            tuanIntroduction = t.tuanIntroduction
            resetTextColor(null, findViewById<FontEditTextView>(R.id.activity_detail_et))
            startTime = t.tuanStartTimes
            endTime   = t.tuanEndTimes
            validityTerm = t.expireDates
            findViewById<FontTextView>(R.id.start_time_tv).text = DateUtils.formatFullTimestamp(startTime)
            resetTextColor(findViewById<FontTextView>(R.id.start_time_tv), null)

            findViewById<FontTextView>(R.id.end_time_tv).text = DateUtils.formatFullTimestamp(endTime)
            resetTextColor(findViewById<FontTextView>(R.id.end_time_tv), null)

            findViewById<FontTextView>(R.id.term_of_validity_tv).text = DateUtils.formatFullTimestamp(validityTerm)
            resetTextColor(findViewById<FontTextView>(R.id.term_of_validity_tv), null)

            timeLimit = t.timeLimit
            // Matches timeLimit against each bean's id as a string. If none matches, use_time_tv
            // keeps its earlier text; if several match, the last one wins.
            for (bean in DataOptions.getWeekendCardBeans()) {
                if (bean.id.toString() == timeLimit) {
                    findViewById<FontTextView>(R.id.use_time_tv).text = bean.content
                    resetTextColor(findViewById<FontTextView>(R.id.use_time_tv), null)
                }
            }

            //warm
            warmPrompt = t.warmPrompt
            findViewById<FontEditTextView>(R.id.use_rules_et).setText(warmPrompt)
            resetTextColor(null, findViewById<FontEditTextView>(R.id.use_rules_et))

            //shops
            shopIds.clear()
            for (bean in t.shopList) {
                shopIds.add(bean.shopId)
            }
            findViewById<RecyclerView>(R.id.store_rv).layoutManager = LinearLayoutManager(this)
            // The use_for_stores_ll row is hidden as soon as the list has at least one shop.
            if (t.shopList.size>0){
                findViewById<LinearLayout>(R.id.use_for_stores_ll).visibility =View.GONE
            }
            // The cast requires shopList to be an ArrayList at runtime, otherwise it throws
            // ClassCastException. Messages from the adapter are ignored.
            findViewById<RecyclerView>(R.id.store_rv).adapter = StoreListAdapter(t.shopList as ArrayList<UseStorListBean.RowsBean>,object :MessageCallback{
                override fun onMessage(what: Int, data: String?) {

                }

            })

            tuanStatus = t.tuanStatus
            // Only "1" shows yes_sir; every other status, empty included, shows no_sir.
            if (tuanStatus == "1") {
                findViewById<FontTextView>(R.id.switch_button).text = resources.getString(R.string.yes_sir)
            } else {
                findViewById<FontTextView>(R.id.switch_button).text = resources.getString(R.string.no_sir)
            }

            buyLimit = t.buyLimit
            // Same id-string lookup as the time limit: no match leaves limit_but_style_tv
            // unchanged.
            for (bean in DataOptions.getLimitBuyCards()) {
                if (bean.id.toString() == buyLimit) {
                    findViewById<FontTextView>(R.id.limit_but_style_tv).text = bean.content
                    resetTextColor(findViewById<FontTextView>(R.id.limit_but_style_tv), null)
                }
            }
            // A buyLimit of "1" hides the count row; any other value shows it. The field is then
            // filled from buyCount further down.
            if (buyLimit == "1") {
                findViewById<LinearLayout>(R.id.limit_count_ll).visibility = View.GONE
            } else {
                findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText("")
                findViewById<LinearLayout>(R.id.limit_count_ll).visibility = View.VISIBLE
            }

            buyCount = t.buyCount
            findViewById<FontEditTextView>(R.id.limit_buy_count_et).setText(buyCount)
            resetTextColor(null, findViewById<FontEditTextView>(R.id.limit_buy_count_et))

            // originalSales appears only when both the launch extra type is "0" and the
            // sales-status observer turned the row on.
            if (intent.getStringExtra("type").equals("0")) {
                if (originalSalesVisible) {findViewById<FontEditTextView>(R.id.csxl_et).setText(t.originalSales)}

            }

            // A pinStarted of "0" hides the scale row. Any other value shows it with pinScaleCount
            // inside a locale-dependent phrase, for example "5" followed by the Chinese suffix
            // when LocaleUtils.isChinese() is true.
            if (t.pinStarted.equals("0")) {
                findViewById<FontTextView>(R.id.isopen_tuan).text = resources.getString(R.string.no_sir)
                findViewById<LinearLayout>(R.id.ptgm_ll1).visibility = View.GONE
            } else {
                findViewById<FontTextView>(R.id.isopen_tuan).text = resources.getString(R.string.yes_sir)
                findViewById<LinearLayout>(R.id.ptgm_ll1).visibility = View.VISIBLE
                if (LocaleUtils.isChinese()){
                    findViewById<FontTextView>(R.id.ptgm_tv).text = t.pinScaleCount + "个拼团规模"
                }else{
                    findViewById<FontTextView>(R.id.ptgm_tv).text = "ຂະໜາດ" + t.pinScaleCount + "ກຸ່ມ"
                }
            }



            // Both listeners are set again on every detail, so they always pass the latest
            // pinStarted and tuanId.
            findViewById<LinearLayout>(R.id.ptgm_ll2).setOnClickListener { v -> TuanSizeActivity.start(this@ActivityPreviewDetailActivity,t.pinStarted,t.tuanId) }

            findViewById<FontTextView>(R.id.tuan_size_set).setOnClickListener { v -> EditTuanSizeActivity.start(this@ActivityPreviewDetailActivity,t.pinStarted,t.tuanId) }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the registration made in initViews, so no events reach the destroyed
        // activity.
        EventBusUtils.unregister(this)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        // A refresh only repeats the detail load. coverImage and originalSalesVisible keep the
        // values from the first pass of the chain.
        if (event?.action.equals("refresh_activitylist")){
            viewModel.loadActivityDetail(intent.getStringExtra("tuanId")!!)
        }

        // The !! means a null event throws here, even though the first check tolerated it.
        if (event!!.action.equals("MAKETUANSUCCESS")){
            finish()
        }
    }

    /**
     * Either argument may be null, and only the non-null one is set to the dark grey. Callers pass
     * one view and null for the other.
     */
    fun resetTextColor(tv: FontTextView?, et: FontEditTextView?) {
        tv?.setTextColor(Color.parseColor("#333333"))
        et?.setTextColor(Color.parseColor("#333333"))
    }
}
