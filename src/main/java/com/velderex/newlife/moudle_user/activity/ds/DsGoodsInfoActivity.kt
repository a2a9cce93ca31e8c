/*
 * Shows one product's sales and stock figures for a selected time range, and lets the user change
 * stock, switch its listing state or open edit screens, depending on the product's state. start
 * passes the product id as the "id" extra. initViews passes that id and dayRange to
 * viewModel.loadSpuDataInfo. initData observes spuDataInfo and rebuilds the whole screen in
 * showGoodsInfo for each value that arrives. A true stockUpdated value shows a toast, broadcasts a
 * refresh event and reloads with the current dayRange. The activity registers on EventBusUtils
 * inside getLayoutId and unregisters in onDestroy.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.AddReduceStockBean
import com.velderex.newlife.moudle_user.model.SpuDataInfoBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import com.velderex.newlife.moudle_user.viewmodel.DsGoodsInfoVM
import toast.ToastUtils
import app.common.DeviceUtils
import app.common.DimenUtils
import app.common.EventBusUtils
import app.common.ImageLoader
import app.common.LocaleUtils
import app.common.NumberFormatUtils
import app.prefs.UserPrefs
import app.widget.PopupDialogs
import app.widget.ResultCallback

class DsGoodsInfoActivity : KtBaseActionBarActivity<DsGoodsInfoVM>() {

    companion object Launcher {
        /**
         * The id is stored under the key "id", and every load and updateStock call reads it back
         * with !!. An intent without that extra therefore throws a NullPointerException on the
         * first load.
         */
        fun start(context: Context, id: String) {
            val intent = Intent().also {
                it.setClass(context, DsGoodsInfoActivity::class.java)
                it.putExtra("id", id)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Taken from the loaded bean in showGoodsInfo, so it stays empty until the first data arrives.
     * The close_tv and edit_tv handlers read this field at click time rather than the captured
     * bean, so they always use the most recent spuId.
     */
    var spuId = ""
        private set
    /**
     * Matches the tabs: "0" for tody, "1" for seven_day and "2" for allday. Every reload passes it
     * again, so a refresh after a stock change or a "MAKETUANSUCCESS" event keeps the range the
     * user chose.
     */
    var dayRange="0"

    /**
     * Each of the three tabs follows the same pattern. It stores its code in dayRange, gives
     * itself white text and the filled rounded background, clears the other two to no background
     * and gray text, then reloads. Adding a fourth tab means clearing it in all three existing
     * handlers too.
     */
    private fun bindTimeTabs(){

        findViewById<FontTextView>(R.id.tody).setOnClickListener {
            dayRange = "0"
            findViewById<FontTextView>(R.id.tody).setTextColor(resources.getColor(R.color.white))
            findViewById<FontTextView>(R.id.tody).setBackground(
                resources.getDrawable(
                    R.drawable.bg_corners_5460fe_20dp
                )
            )
            findViewById<FontTextView>(R.id.seven_day).setBackground(null)
            findViewById<FontTextView>(R.id.allday).setBackground(null)
            findViewById<FontTextView>(R.id.seven_day).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<FontTextView>(R.id.allday).setTextColor(resources.getColor(R.color.color_999999))
            // Only asks the view model to load. The screen updates later, when spuDataInfo emits
            // and showGoodsInfo runs.
            viewModel.loadSpuDataInfo(intent.getStringExtra("id")!!,dayRange)
        }
        findViewById<FontTextView>(R.id.seven_day).setOnClickListener {
            dayRange = "1"
            findViewById<FontTextView>(R.id.seven_day).setTextColor(resources.getColor(R.color.white))
            findViewById<FontTextView>(R.id.seven_day).setBackground(
                resources.getDrawable(
                    R.drawable.bg_corners_5460fe_20dp
                )
            )
            findViewById<FontTextView>(R.id.tody).setBackground(null)
            findViewById<FontTextView>(R.id.allday).setBackground(null)
            findViewById<FontTextView>(R.id.tody).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<FontTextView>(R.id.allday).setTextColor(resources.getColor(R.color.color_999999))
            viewModel.loadSpuDataInfo(intent.getStringExtra("id")!!,dayRange)
        }
        findViewById<FontTextView>(R.id.allday).setOnClickListener {
            dayRange = "2"
            findViewById<FontTextView>(R.id.allday).setTextColor(resources.getColor(R.color.white))
            findViewById<FontTextView>(R.id.allday).setBackground(
                resources.getDrawable(
                    R.drawable.bg_corners_5460fe_20dp
                )
            )
            findViewById<FontTextView>(R.id.tody).setBackground(null)
            findViewById<FontTextView>(R.id.seven_day).setBackground(null)
            findViewById<FontTextView>(R.id.tody).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<FontTextView>(R.id.seven_day).setTextColor(resources.getColor(R.color.color_999999))
            viewModel.loadSpuDataInfo(intent.getStringExtra("id")!!,dayRange)
        }

    }
    /**
     * Binds the tab listeners before the first load, so a tab tap is handled from the start. The
     * first load uses the initial dayRange of "0".
     */
    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.goods_info))
        bindTimeTabs()
        viewModel.loadSpuDataInfo(intent.getStringExtra("id")!!,dayRange)
        // Only the tody tab's padding depends on the locale: 11dp left and right for Chinese, 16dp
        // otherwise, with 2dp top and bottom in both cases.
        if(LocaleUtils.isChinese()){
            findViewById<FontTextView>(R.id.tody).setPadding(DimenUtils.dpToPx(11f),DimenUtils.dpToPx(2f),DimenUtils.dpToPx(11f),DimenUtils.dpToPx(2f))
        }else{
            findViewById<FontTextView>(R.id.tody).setPadding(DimenUtils.dpToPx(16f),DimenUtils.dpToPx(2f),DimenUtils.dpToPx(16f),DimenUtils.dpToPx(2f))
        }
    }

    /**
     * Runs on every spuDataInfo emission. Each setOnClickListener call replaces the previous
     * listener, so the handlers' captured bean t always refers to the latest data. A state change
     * from one branch to another reassigns all three action buttons.
     */
    fun showGoodsInfo(t:SpuDataInfoBean){
        spuId = t.spuId
        ImageLoader.loadImageWithSize(findViewById<ImageView>(R.id.goods_iv),t.spuListImg,DimenUtils.dpToPx(2f))
        findViewById<FontTextView>(R.id.store_name_tv).setText(t.shopName)
        findViewById<FontTextView>(R.id.goods_name_tv).setText(t.spuName)
        // Only the exact string "0" hides the tag. Any other value shows it.
        if (t.pinStarted.equals("0")){
            findViewById<TextView>(R.id.pintuan_tag).setVisibility(View.GONE)
        }else{
            findViewById<TextView>(R.id.pintuan_tag).setVisibility(View.VISIBLE)
        }

        // specType "0" shows a single price with its unit and hides the separator and the second
        // price. Any other specType shows a range, minSkuPrice then centertv then maxSkuPrice,
        // with auto-sized text and no unit.
        if (t.specType.equals("0")){
            findViewById<MoneyView>(R.id.moneyview).setMoneyIsAutoTextSize(false)
            findViewById<MoneyView>(R.id.moneyview).setMoneyIsShowUnit(true)
            findViewById<MoneyView>(R.id.moneyview).setMoneyText(t.minSkuPrice)
            findViewById<FontTextView>(R.id.centertv).setVisibility(View.GONE)
            findViewById<MoneyView>(R.id.moneyview2).setVisibility(View.GONE)
        }else{
            findViewById<MoneyView>(R.id.moneyview).setMoneyIsAutoTextSize(true)
            findViewById<MoneyView>(R.id.moneyview).setMoneyIsShowUnit(false)

            findViewById<MoneyView>(R.id.moneyview).setMoneyText(t.minSkuPrice)
            findViewById<FontTextView>(R.id.centertv).setVisibility(View.VISIBLE)
            findViewById<MoneyView>(R.id.moneyview2).setMoneyText(t.maxSkuPrice)
            findViewById<MoneyView>(R.id.moneyview2).setVisibility(View.VISIBLE)
        }


        // salesPrice goes through NumberFormatUtils.formatDecimalString. The count fields are
        // shown as plain toString values.
        findViewById<FontTextView>(R.id.xse_num_tv).setText(NumberFormatUtils.formatDecimalString(t.salesPrice))
        findViewById<FontTextView>(R.id.sc_num_tv).setText(t.soldCount.toString())
        findViewById<FontTextView>(R.id.fund_num_tv).setText(t.refundCount.toString())
        findViewById<FontTextView>(R.id.qbkc_num_tv).setText(t.allStock.toString())
        findViewById<FontTextView>(R.id.kc_num_tv).setText(t.stock.toString())
        findViewById<FontTextView>(R.id.hdkc_num_tv).setText(t.activityStock.toString())

        // 编辑库存
        findViewById<ImageView>(R.id.edit_pen).setOnClickListener {
            // Stock can only be edited when specType is "0". Any other value shows the
            // long_hint_specType toast instead. return@run leaves without opening the dialog when
            // DeviceUtils.isClickAllowed() is false. The current stock is passed to the dialog as
            // a string.
            kotlin.run {
                if (t.specType.equals("0")) {
            if (!DeviceUtils.isClickAllowed()) return@run
            PopupDialogs().showAddReduceStock(this, object : ResultCallback {
                override fun onResult(type: Int, o: Any?) {
                    // The dialog result is cast to AddReduceStockBean. style "0" sends "0" to
                    // updateStock, and any other style sends "1". For example, style "0" with
                    // count 5 calls updateStock(id, 5, "0"). The result then comes back through
                    // the stockUpdated observer.
                    val data = o as AddReduceStockBean
                    if (data.style.equals("0")) {
                        viewModel.updateStock(intent.getStringExtra("id")!!, data.count, "0")
                    } else {
                        viewModel.updateStock(intent.getStringExtra("id")!!, data.count, "1")
                    }
                }
            },t.stock.toString())
        } else {
            ToastUtils.showToast(resources.getString(R.string.long_hint_specType))
        }}
        }

        // Opens the detail screen with state "0". This listener is set for every spuState, but the
        // final else branch below replaces it with one that passes "2".
        findViewById<LinearLayout>(R.id.good_info_ll).setOnClickListener {
            DsGoodsDetailActivity.startWithState(this,t.spuId.toString(),"0")
        }
        // spuState 0: the label uses the xj string, all three buttons get the active blue outline,
        // and close_tv is labelled up_jia.
        if (t.spuState ==0){
            findViewById<FontTextView>(R.id.type_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corner_a5f7f_bottom_10))
            findViewById<FontTextView>(R.id.type_tv).setText(resources.getString(R.string.xj))

            findViewById<FontTextView>(R.id.edit_tuan).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_5460fe_stroke_20dp))
            findViewById<FontTextView>(R.id.edit_tuan).setTextColor(resources.getColor(R.color.color_5460FE))

            findViewById<FontTextView>(R.id.edit_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_5460fe_stroke_20dp))
            findViewById<FontTextView>(R.id.edit_tv).setTextColor(resources.getColor(R.color.color_5460FE))

            findViewById<FontTextView>(R.id.close_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_5460fe_stroke_20dp))
            findViewById<FontTextView>(R.id.close_tv).setText(resources.getString(R.string.up_jia))
            findViewById<FontTextView>(R.id.close_tv).setTextColor(resources.getColor(R.color.color_5460FE))

            findViewById<FontTextView>(R.id.close_tv).setOnClickListener {
                // Confirm dialog mode 0. It acts only when the callback type is 0, and then first
                // checks the open state of the current shop id stored in UserPrefs. Data "0" shows
                // the getopenstate_netstore toast and skips the update. Any other data calls
                // updateShopStatus(spuId, "0").
                PopupDialogs().showConfirmDialog(this, 0, object : ResultCallback {
                    override fun onResult(type: Int, o: Any?) {
                        if (type == 0) {
                            val shopId = UserPrefs.getInstance().spCurrentShopId
                            UserNetRepository.getOpenStateDs(shopId, object : NetWorkCallback<RequestBean<String>>() {
                                override fun onSuccess(bean: RequestBean<String>?) {
                                    if ((bean as RequestBean<String>).data.equals("0")) {
                                        ToastUtils.showToast(resources.getString(R.string.getopenstate_netstore))
                                    } else {
                                        viewModel.updateShopStatus(spuId, "0")
                                    }
                                }

                                // A failure shows msg only when type equals "TOAST". Any other
                                // type is ignored without feedback.
                                override fun onBackFailed(type: String?, msg: String?) {
                                    if (type.equals("TOAST")) {
                                        ToastUtils.showToast(msg)
                                    }
                                }
                            })
                        }
                    }
                })
            }

            // Opens the edit screen with "0" and the current spuId. The spuState 1 branch does the
            // same.
            findViewById<FontTextView>(R.id.edit_tv).setOnClickListener {
                kotlin.run {
                    DsGoodsEditActivity.start(this, "0", spuId)
                }
            }

            // specType "1" shows only_setting_tuan_type. Every other specType, not only "0", opens
            // DsEditTuanSizeActivity with pinStarted and spuId.
            findViewById<FontTextView>(R.id.edit_tuan).setOnClickListener {
                kotlin.run {
                    if (t.specType.equals("1")) {
                        ToastUtils.showToast(resources.getString(R.string.only_setting_tuan_type))
                    } else {
                        DsEditTuanSizeActivity.launch(this, t.pinStarted, t.spuId)
                    }
                }
            }

        }else if(t.spuState ==1){

            // spuState 1: the label uses isshoping, the buttons stay active blue, and close_tv is
            // labelled xj.
            findViewById<FontTextView>(R.id.type_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corner_36c6a4_bottom_10))
            findViewById<FontTextView>(R.id.type_tv).setText(resources.getString(R.string.isshoping))

            findViewById<FontTextView>(R.id.edit_tuan).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_5460fe_stroke_20dp))
            findViewById<FontTextView>(R.id.edit_tuan).setTextColor(resources.getColor(R.color.color_5460FE))

            findViewById<FontTextView>(R.id.edit_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_5460fe_stroke_20dp))
            findViewById<FontTextView>(R.id.edit_tv).setTextColor(resources.getColor(R.color.color_5460FE))

            findViewById<FontTextView>(R.id.close_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_5460fe_stroke_20dp))
            findViewById<FontTextView>(R.id.close_tv).setTextColor(resources.getColor(R.color.color_5460FE))

            findViewById<FontTextView>(R.id.close_tv).setText(resources.getString(R.string.xj))

            findViewById<FontTextView>(R.id.close_tv).setOnClickListener {
                // Confirm dialog mode 1. Only a callback type of 1 calls updateShopStatus(spuId,
                // "1"). Unlike the state 0 path, this one has no shop open-state check before the
                // update.
                PopupDialogs().showConfirmDialog(this, 1, object : ResultCallback {
                    override fun onResult(type: Int, o: Any?) {
                        if (type == 1) {
                            viewModel.updateShopStatus(spuId, "1")
                        }
                    }
                })
            }

            findViewById<FontTextView>(R.id.edit_tv).setOnClickListener {
                kotlin.run {
                    DsGoodsEditActivity.start(this, "0", spuId)
                }
            }

            findViewById<FontTextView>(R.id.edit_tuan).setOnClickListener {
                kotlin.run {
                    if (t.specType.equals("1")) {
                        ToastUtils.showToast(resources.getString(R.string.only_setting_tuan_type))
                    } else {
                        DsEditTuanSizeActivity.launch(this, t.pinStarted, t.spuId)
                    }
                }
            }

        }else{
            // Any spuState other than 0 or 1 ends up here. The label is cold and the buttons are
            // gray. All three action buttons only show the long_hint_cold toast.
            findViewById<FontTextView>(R.id.type_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corner_6d75a2_bottom_10))
            findViewById<FontTextView>(R.id.type_tv).setText(resources.getString(R.string.cold))

            findViewById<FontTextView>(R.id.edit_tuan).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_e1e1e1_20dp))
            findViewById<FontTextView>(R.id.edit_tuan).setTextColor(resources.getColor(R.color.color_999999))

            findViewById<FontTextView>(R.id.edit_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_e1e1e1_20dp))
            findViewById<FontTextView>(R.id.edit_tv).setTextColor(resources.getColor(R.color.color_999999))

            findViewById<FontTextView>(R.id.close_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_corners_e1e1e1_20dp))
            findViewById<FontTextView>(R.id.close_tv).setText(resources.getString(R.string.up_jia))
            findViewById<FontTextView>(R.id.close_tv).setTextColor(resources.getColor(R.color.color_999999))

            findViewById<FontTextView>(R.id.close_tv).setOnClickListener {
                ToastUtils.showToast(resources.getString(R.string.long_hint_cold))
            }

            findViewById<FontTextView>(R.id.edit_tv).setOnClickListener {
                ToastUtils.showToast(resources.getString(R.string.long_hint_cold))
            }

            findViewById<FontTextView>(R.id.edit_tuan).setOnClickListener {
                ToastUtils.showToast(resources.getString(R.string.long_hint_cold))
            }

            // Overrides the listener set above, so in this state the detail screen opens with "2"
            // instead of "0".
            findViewById<LinearLayout>(R.id.good_info_ll).setOnClickListener {
                DsGoodsDetailActivity.startWithState(this,t.spuId.toString(),"2")
            }


        }
    }

    /**
     * These observers are tied to this activity's lifecycle. spuDataInfo feeds showGoodsInfo, and
     * stockUpdated drives the follow-up after a stock change.
     */
    override fun initData() {
        viewModel.spuDataInfo.observe(this, object : Observer<SpuDataInfoBean> {
            override fun onChanged(t: SpuDataInfoBean) {
                showGoodsInfo(t)
            }

        })

        viewModel.stockUpdated.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // A false value does nothing. true shows the success toast, broadcasts a refresh
                // and reloads with the current id and dayRange.
                if (t!!){
                    ToastUtils.showToast(resources.getString(R.string.operation_success))
                    // The action "refresh_goods_list2" differs from the "refresh_goods_list" that
                    // onEventBus finishes on. So if this activity receives its own post, it does
                    // not close.
                    EventBusUtils.postEvent(Event<Any>("refresh_goods_list2"))
                    viewModel.loadSpuDataInfo(intent.getStringExtra("id")!!,dayRange)
                }
            }

        })

    }

    /**
     * Registers on the event bus each time this is called. onDestroy is the only place that
     * unregisters.
     */
    override fun getLayoutId(): Int {
        EventBusUtils.register(this)
        return R.layout.activity_ds_goods_info
    }

    /**
     * The two actions are checked separately. "refresh_goods_list" closes the screen, and
     * "MAKETUANSUCCESS" reloads it with the current dayRange. event!! throws if a null event is
     * delivered.
     */
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if (event!!.getAction().equals("refresh_goods_list")) {
            finish()
        }

        if (event.getAction().equals("MAKETUANSUCCESS")) {
            viewModel.loadSpuDataInfo(intent.getStringExtra("id")!!,dayRange)
        }
    }

    /**
     * Unregisters after super.onDestroy(), to pair with the registration done in getLayoutId.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

}
