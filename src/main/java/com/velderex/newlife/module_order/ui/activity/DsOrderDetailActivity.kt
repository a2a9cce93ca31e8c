/*
 * Shows one order's detail and lets the user ship it, refund it, or open the refund-progress and
 * logistics pages. The order number comes in as the order_id extra set by Launcher.start and is
 * kept in orderId. initViews asks DsOrderDetailVm to load it, and the observers registered in
 * initView pass each loaded DsOrderDetailBean to bindOrderStatus and bindOrderActions. Refund
 * success, delivery completion and dialog callbacks all call loadOrderDetail again, so the screen
 * is rebuilt from a fresh bean after each change. Click listeners are rebound on every load and
 * capture that load's bean.
 */
package com.velderex.newlife.module_order.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.velderex.newlife.common.base.kotlinmvp.KtBaseVMActivity
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.DsCompanyBean
import com.velderex.newlife.module_order.bean.DsOrderDetailBean
import com.velderex.newlife.module_order.vm.DsOrderDetailVm
import app.dialog.DialogBuilder
import app.dialog.LoadingDialog
import app.order.dialog.OrderDialogs
import app.order.dialog2.DeliverGoodsDialog
import app.order.dialog2.OrderDialogCodes
import app.common.DataOptions
import app.common.DateUtils
import app.common.ImageLoader
import app.common.LocaleUtils
import app.common.NumberFormatUtils
import app.ui.Router
import adapter.ShopGoodsAdapter
import country.CountryListLoader
import keyboard.HeightChangeCallback
import toast.ToastUtils
import kotlinx.android.synthetic.main.activity_ds_order_detail.*

@Route(path = "/order/DsOrderDetailActivity")
class DsOrderDetailActivity : KtBaseVMActivity<DsOrderDetailVm>() {

    // Holds the order number read from the launch intent. Only initViews assigns it, and every
    // reload and the logistics page use this value rather than a field of the bean.
    var orderId: String = ""
        private set

    // Non-cancelable loading dialog created in initViews; because it is lateinit, reading it
    // before initViews runs throws.
    lateinit var loadingDialog2: LoadingDialog

    // The last delivery-company dialog created, kept so showDeliveryCompanyDialog can return early
    // while it is still showing instead of opening a second one.
    private var companySelectDialog: DialogBuilder? = null

    // The first photo picked for each of the two OrderDialogCodes request codes, keyed by that
    // code; a later pick for the same code replaces the earlier one.
    private val thumbnails = HashMap<Int, Photo>()

    override fun isCustomLayout(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_ds_order_detail

    companion object Launcher {
        /**
         * Puts the order number under the order_id extra, the same key initViews reads back.
         */
        fun start(context: Context, orderNo: String) {
            val intent = Intent()
            intent.setClass(context, DsOrderDetailActivity::class.java)
            intent.putExtra("order_id", orderNo)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        orderId = intent.getStringExtra("order_id").toString()
        // Requests the detail for orderId; the refund, delivery and dialog callbacks reload
        // through this same method with the same id.
        viewModel.loadOrderDetail(orderId)
        loadingDialog2 = LoadingDialog(this).apply { setCancelable(false) }

        // Fades the title bar from clear to opaque white over the first ll_bar.height pixels of
        // scroll. Within that range alpha is scrollY / height * 255; for example, a 200 px bar
        // scrolled 50 px gives scale 0.25 and alpha 63, with black title and arrow. Past the range
        // only the background changes, so the title and arrow keep the colours set by the last
        // branch that ran.
        scrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            if (scrollY <= 0) {   //设置标题的背景颜色
                title_tv.setTextColor(resources.getColor(R.color.white))
                back_iv.setImageResource(R.mipmap.ic_arrow_left_white)
                ll_bar.setBackgroundColor(Color.argb(0, 255, 255, 255))
            } else if (scrollY > 0 && scrollY <= ll_bar.height) { //滑动距离小于标题栏的高度时，设置背景和字体颜色颜色透明度渐变
                val scale: Float = scrollY.toFloat() / ll_bar.height
                val alpha = (255 * scale).toInt()
                ll_bar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                title_tv.setTextColor(resources.getColor(R.color.black))
                back_iv.setImageResource(R.drawable.ic_arrow_left_black)
            } else {
                ll_bar.setBackgroundColor(Color.argb(255, 255, 255, 255))
            }
        })

        back_iv.setOnClickListener { v -> onBackClick(v) }
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    override fun initView() {
        // Each loaded bean rebinds both the displayed fields and the click listeners.
        viewModel.getOrderDetail().observe(this) { onDetailLoaded(it) }
        viewModel.getActionDone().observe(this) {onRefundSuccess(it)  }
        viewModel.getDeliveryDone().observe(this) { onReloadRequested(it) }
    }

    private fun onDetailLoaded(it: DsOrderDetailBean) {
        bindOrderStatus(it)
        bindOrderActions(it)
    }

    private fun onRefundSuccess(it: Boolean?) {
        // Only a true value shows the tkcg toast and reloads; false or null does nothing.
        if (it == true) {
            ToastUtils.show(resources.getString(R.string.tkcg))
            viewModel.loadOrderDetail(orderId)
        }
    }

    private fun onReloadRequested(it: Boolean?) {
        // Reloads on any delivery-done emission, whatever its value.
        viewModel.loadOrderDetail(orderId)
    }

    // Fills the status header, buyer, group-buy, amount and goods sections, and picks which of the
    // ship (fh_tv), refund (tk_tv) and refund-progress views are visible from orderStatus.
    // Statuses 9, 10, 5 and 6 have branches; for any other status those views keep the state the
    // layout or an earlier bind left them in.
    fun bindOrderStatus(it: DsOrderDetailBean) {
        val orderStatus = it.orderStatus
        //支付通道类型 0：线下支付   1:线上支付
        val isConlinePay = it.payChannel.equals("1")
        if (isConlinePay) {
            zfqd_tv.text = resources.getString(R.string.home_pay_online)
            zffs_ll.visibility = View.VISIBLE
            tv_pay_type.setText(it.obtainPayTypeMsg(this@DsOrderDetailActivity))
        } else {
            zfqd_tv.text = resources.getString(R.string.home_pay_offline)
            zffs_ll.visibility = View.GONE
        }
        if (orderStatus.equals("9")) {//代发货
            top_status_iv.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_dfh))
            top_status_tv.text = resources.getString(R.string.wait_revice_goods)
            val deliveryStatus = it.deliveryStatus
            // Going by the comments below, deliveryStatus 1 means not yet shipped: the logistics
            // block is hidden and the button reads fh_text. Any other value shows logistics and
            // relabels the button xgfh_text.
            val deliveryStatusNew = (TextUtils.equals(deliveryStatus, "1"))
            val flashDelivery = it.isFlashDelivery
            //如果没有发货：则显示下面新的界面
            if (deliveryStatusNew) {
                wlxx_ll.visibility = View.GONE
                fh_tv.text = resources.getString(R.string.fh_text)
                fh_tv.visibility = View.VISIBLE
            } else {
                //如果已发货，显示之前界面
                showLogistics(it)
                wlxx_ll.visibility = View.VISIBLE
                fh_tv.text = resources.getString(R.string.xgfh_text)
                if (flashDelivery) {//是否是Flash配送
                    fh_tv.visibility = View.GONE
                } else {
                    fh_tv.visibility = View.VISIBLE
                }
            }
            //-----------------------------底部功能------------------------//
            //-----有退款权限，并且选择的支付方式为线上支付
            val isPermission = DataOptions.hasPermission("shop:ebusiness:refund")
            // This block decides the final visibility of fh_tv and overrides what was set just
            // above. For example, with refund permission, online payment and a Flash order already
            // shipped, the bottom bar and refund button show and the ship button is hidden. With
            // no permission and no Flash delivery, the bottom bar and ship button show and refund
            // is hidden.
            if (isPermission && it.payChannel.equals("1")) {
                bottom_rl.visibility = View.VISIBLE
                tk_tv.visibility = View.VISIBLE
                if (flashDelivery && !deliveryStatusNew) {
                    fh_tv.visibility = View.GONE
                } else {
                    fh_tv.visibility = View.VISIBLE
                }
            } else if (flashDelivery && !deliveryStatusNew) { //Flash配送
                bottom_rl.visibility = View.GONE
                tk_tv.visibility = View.GONE
                fh_tv.visibility = View.GONE
            } else {
                bottom_rl.visibility = View.VISIBLE
                tk_tv.visibility = View.GONE
                fh_tv.visibility = View.VISIBLE
            }
            // The refund-progress entries are only shown for statuses 5 and 6, so they are hidden
            // here.
            cn_tkjd_ll.visibility = View.GONE
            la_tkjd_ll.visibility = View.GONE
            refound_tv.visibility = View.GONE
        } else if (orderStatus.equals("10")) {
            // Status 10 always shows the logistics block, because the goods have been received.
            wlxx_ll.visibility = View.VISIBLE
            showLogistics(it)
            top_status_iv.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_ysh))
            top_status_tv.text = resources.getString(R.string.has_revice_goods)
            //已收货，埋藏底部可以退款按钮
            bottom_rl.visibility = View.GONE
            refound_tv.visibility = View.GONE
        } else if (orderStatus.equals("5")) {
            wlxx_ll.visibility = View.GONE
            top_status_iv.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_tkz))
            top_status_tv.text = resources.getString(R.string.tkz_text)
            bottom_rl.visibility = View.VISIBLE
            tk_tv.visibility = View.GONE
            fh_tv.visibility = View.GONE
            // Statuses 5 and 6 share this bottom layout: both action buttons are hidden and one
            // refund-progress entry is chosen by locale, Chinese or the other. Both entries and
            // refound_tv open the same progress page.
            when {
                LocaleUtils.isChinese() -> {
                    //如果中文，展示中文退款通知单（订单退款进度-cn）
                    cn_tkjd_ll.visibility = View.VISIBLE
                    la_tkjd_ll.visibility = View.GONE
                }
                else -> {
                    cn_tkjd_ll.visibility = View.GONE
                    la_tkjd_ll.visibility = View.VISIBLE
                }
            }
            refound_tv.visibility = View.VISIBLE
        } else if (orderStatus.equals("6")) {
            wlxx_ll.visibility = View.GONE
            top_status_iv.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_ytk))
            top_status_tv.text = resources.getString(R.string.refunded)

            bottom_rl.visibility = View.VISIBLE
            tk_tv.visibility = View.GONE
            fh_tv.visibility = View.GONE

            when {
                LocaleUtils.isChinese() -> {
                    //如果中文，展示中文退款通知单（订单退款进度-cn）
                    cn_tkjd_ll.visibility = View.VISIBLE
                    la_tkjd_ll.visibility = View.GONE
                }
                else -> {
                    cn_tkjd_ll.visibility = View.GONE
                    la_tkjd_ll.visibility = View.VISIBLE
                }
            }
            refound_tv.visibility = View.VISIBLE
        }
        custom_name_tv.text = it.consignee
        // 处理区号，区号带上了+号
        val userTelPrefix = it.userTelPrefix
        // userTelPrefix may arrive with or without a leading plus, and either way the shown text
        // is "+prefix phone"; for example, "86" and "123" give "+86 123".
        if (userTelPrefix.startsWith("+")) {
            //处理客户手机号信息（引入国际区号）
            phonenum_tv.text = it.userTelPrefix + " " + it.userPhone
        } else {
            //处理客户手机号信息（引入国际区号）
            phonenum_tv.text = "+" + it.userTelPrefix + " " + it.userPhone
        }
        adress_tv.text = it.shoppingAddress
        // joinedPin 0 means not a group-buy order. For group buys only pinStatus 2 and 3 set the
        // tip and end time; other values leave those views unchanged.
        if (it.joinedPin.equals("0")) {
            //不是团购订单，不需要显示团购
            item_tuantype_layout.visibility = View.GONE
        } else {
            //是团购订单，需要显示团购信息
            item_tuantype_layout.visibility = View.VISIBLE
            if (it.pinStatus.equals("2")) {
                //表示拼团成功
                tip_tuan.text = resources.getString(R.string.make_tuan_success)
                //拼团结束时间，用团购订单详情endTime字段
                val endTime: String = DateUtils.formatFullTimestamp(it.endTime)
                tuan_tip_time_tv.text = endTime
            } else if (it.pinStatus.equals("3")) {
                //表示拼团失败
                tip_tuan.text = resources.getString(R.string.make_tuan_fail)
                //拼团结束时间，用团购订单详情endTime字段
                val endTime: String = DateUtils.formatFullTimestamp(it.endTime)
                tuan_tip_time_tv.text = endTime
            }
        }
        ddbh_tv.text = it.orderNo
        // payTime goes through the same DateUtils formatter as the group-buy end time.
        zfsj_tv.text = DateUtils.formatFullTimestamp(it.payTime)  //支付时间

        //客户留言信息隐藏与显示
        if (TextUtils.isEmpty(it.remark)) {
            ly_ll.visibility = View.GONE
        } else {
            ly_ll.visibility = View.VISIBLE
            ly_tv.text = it.remark
        }
        // Amounts are formatted by NumberFormatUtils and suffixed with LAK. When freight is free,
        // the freight figure turns grey and the free label and strike line appear over it.
        spje_tv.text = NumberFormatUtils.formatDecimalString(it.spuTotalAmount) + " LAK"
        yf_tv.run {
            text = NumberFormatUtils.formatDecimalString(it.freight) + " LAK"
            setTextColor(this@DsOrderDetailActivity.resources.getColor(if (it.isFreightFree) R.color.color_777777 else R.color.color_333333))
        }

        //包邮标签以及横线控制
        tv_free_freight.visibility = if (it.isFreightFree) View.VISIBLE else View.GONE
        view_freight_delete_line.visibility = if (it.isFreightFree) View.VISIBLE else View.GONE

        ddze_tv.text = NumberFormatUtils.formatDecimalString(it.totalAmount) + " LAK"
        // The money view gets the unformatted totalAmount, while ddze_tv above shows the formatted
        // one.
        sjzfmoneyview.setMoneyText(it.totalAmount)
        // A new layout manager and adapter are set on every load, so the goods list is rebuilt
        // from the latest spuList.
        rv.layoutManager = LinearLayoutManager(this@DsOrderDetailActivity)
        rv.adapter = ShopGoodsAdapter(it.spuList, it.shopName)

        // bind auth info here
        bindAuthInfo(it)
    }

    // Rebinds click listeners for ship, refund and the three refund-progress views. Each lambda
    // captures this bean, so a click acts on the state from the most recent load.
    fun bindOrderActions(it: DsOrderDetailBean) {
        fh_tv.setOnClickListener  { _ ->
            val deliveryStatus = it.deliveryStatus
            val deliveryStatusNew = (TextUtils.equals(deliveryStatus, "1"))

            // The checks run in order. Overseas merchants only get a toast pointing to the
            // merchant backend. Flash orders open DeliverGoodsDialog only while not yet shipped,
            // so a shipped Flash order does nothing. All other orders open the company dialog,
            // which receives deliveryStatusNew.
            when {
                it.overseasMerchant == 1 -> {
                    ToastUtils.show(
                        this@DsOrderDetailActivity.getString(
                            R.string.please_go_to_merchant_management_backend_shipment
                        )
                    )
                }
                it.isFlashDelivery -> {
                    if (deliveryStatusNew) {
                        // The dialog callback reloads the detail so the new delivery state shows.
                        DeliverGoodsDialog.show(this@DsOrderDetailActivity, it) {
                            this@DsOrderDetailActivity.viewModel.loadOrderDetail(this@DsOrderDetailActivity.orderId)
                        }
                    }
                }
                else -> {
                    showDeliveryCompanyDialog(it, deliveryStatusNew)
                }
            }
        }

        // Payment types 7, 8, 9 and 50 each show their own toast and stop. Every other type opens
        // the refund dialog with totalAmount, and its callback calls confirmOrder with it.orderNo.
        tk_tv.setOnClickListener  { _ ->
            when (it.payType) {
                "7" -> {
                    ToastUtils.show(R.string.no_refund_OnePay)
                    return@setOnClickListener
                }
                "8" -> {
                    ToastUtils.show(R.string.no_refund_Cybersource)
                    return@setOnClickListener
                }
                "9" -> {
                    ToastUtils.show(R.string.no_refund_ldb)
                    return@setOnClickListener
                }
                "50" -> {
                    ToastUtils.show(R.string.no_refund_union_pay)
                    return@setOnClickListener
                }
            }
            //点击退款-----退款弹框，弹出支持输入的
            OrderDialogs().showRefundDialog(this@DsOrderDetailActivity, it.totalAmount) {
                this@DsOrderDetailActivity.viewModel.confirmOrder(it.orderNo)
            }
        }
        refound_tv.setOnClickListener { _ -> openRefundProgress(it) }
        cn_tkjd_ll.setOnClickListener { _ -> openCnRefundProgress(it) }
        la_tkjd_ll.setOnClickListener { _ -> openLaRefundProgress(it) }
    }

    fun showDeliveryCompanyDialog(it: DsOrderDetailBean, deliveryStatusNew: Boolean) {
        // Returns early while a previous company dialog is still showing, so repeated taps don't
        // stack dialogs.
        if (this.companySelectDialog?.isShowing == true) {
            return
        }        //非flash发货---创建发货公司选择弹框，然后调用发货接口

        val deliveryType = it.deliveryType
        // A missing delivery number or remark becomes an empty string before being passed to the
        // dialog.
        val deliveryNo = it.deliveryNo ?: ""
        val deliveryRemark = it.deliveryRemark ?: ""
        this.companySelectDialog = OrderDialogs().createDeliveryDialog(
            this@DsOrderDetailActivity,
            deliveryType,
            deliveryStatusNew,
            deliveryNo,
            deliveryRemark,
            object : HeightChangeCallback {
                // Only code 0 triggers shipping: the object is cast to DsCompanyBean, whose number
                // and remark default to empty strings, and shipOrder is called for this order.
                // Other codes are ignored.
                override fun onChange(i: Int, o: Any?) {
                    if (i == 0) {
                        val bean = o as DsCompanyBean
                        this@DsOrderDetailActivity.viewModel.shipOrder(
                            it.orderNo,
                            bean.number ?: "",
                            bean.remark ?: ""
                        )
                    }
                }
            }
        )
    }

    // Shows buyer identity data only when overseasMerchant is 1, filling the newer record when
    // haveAuthNewInfo is true and otherwise the older ID-card record. For any other merchant both
    // layouts are hidden.
    fun bindAuthInfo(it: DsOrderDetailBean) {
        Log.d("DODAAAAA", "setAuthInfo")
        // 海外商家-----需要显示用户实名认证信息
        order_detail_auth_new_info_layout.visibility =
            if (it.overseasMerchant == 1 && it.haveAuthNewInfo()) View.VISIBLE else View.GONE

        order_detail_auth_info_layout.visibility =
            if (it.overseasMerchant == 1 && it.haveAuthInfo()) View.VISIBLE else View.GONE

        if (it.overseasMerchant == 1) {  //海外品的详情需要展示实名认证信息
            if (it.haveAuthNewInfo()) {  //新版实名认证
                order_detail_auth_new_info_name.text = it.overseaRealName
                //如果认证信息姓名信息过长---缩小字号显示
                if (it.overseaRealName.length > 15) {
                    order_detail_auth_new_info_name.textSize = 12f
                }
                order_detail_auth_new_nationality_tv.text =
                    CountryListLoader().lookupCountry(this@DsOrderDetailActivity, it.nationality)
                // The certificate code is turned into a label by getCertificateTypeName.
                order_detail_auth_new_id_type_tv.text = getCertificateTypeName(it.certificateType)
                order_detail_auth_new_id_number.text = it.certificateCardNo
            } else if (it.haveAuthInfo()) {
                order_detail_auth_info_name.text = it.realName
                order_detail_auth_id_number.text = it.identityCardNo
                ImageLoader.loadImageWithSize(
                    order_detail_auth_identify_front_iv,
                    it.identityCardFront,
                    4
                )
                ImageLoader.loadImageWithSize(
                    order_detail_auth_identify_back_iv,
                    it.identityCardBack,
                    4
                )
                //添加预览图片
                val arrayList = arrayListOf(it.identityCardFront, it.identityCardBack)
                // Both tap handlers share one list, front at index 0 and back at 1, so the viewer
                // opens on the side that was tapped.
                order_detail_auth_identify_front_iv.setOnClickListener { Router.toPhotoView(0, arrayList) }
                order_detail_auth_identify_back_iv.setOnClickListener { Router.toPhotoView(1, arrayList) }
            }
        }
    }

    //1 身份证正反面，2 护照个人信息面，3 社会信用代码；4 国际商业特殊登记证
    private fun getCertificateTypeName(type: String): String {
        // Unknown types fall through and return the raw code; for example, "5" is shown as "5".
        var result = type
        when (type) {
            "1" -> result = this@DsOrderDetailActivity.getString(R.string.id_card)
            "2" -> result = this@DsOrderDetailActivity.getString(R.string.passport)
            "3" -> result = this@DsOrderDetailActivity.getString(R.string.social_credit_code)
            "4" -> result = this@DsOrderDetailActivity.getString(R.string.international_business_specific)
        }
        return result
    }

    // Fills the logistics block. deliveryType 1 is labelled with sjps_text and never offers
    // tracking or copying. Any other type is labelled Flash Express and offers both only when
    // deliveryNo is non-empty. The remark row needs both a delivery type and a remark.
    fun showLogistics(it: DsOrderDetailBean) {
        //物流公司
        if (it.deliveryType.equals("1")) {
            wlgs_tv.text = resources.getString(R.string.sjps_text)
            ckwl_tv.visibility = View.GONE
        } else {
            wlgs_tv.text = "Flash Express"
            //物流单号不为空时，才显示查看物流详情，否则不显示
            if (TextUtils.isEmpty(it.deliveryNo)) {
                ckwl_tv.visibility = View.GONE
            } else {
                ckwl_tv.visibility = View.VISIBLE
            }
        }
        if (TextUtils.isEmpty(it.deliveryType)) {
            bz_rl.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(it.deliveryRemark)) {
                bz_rl.visibility = View.GONE
            } else {
                bz_rl.visibility = View.VISIBLE
                bz_tv.text = it.deliveryRemark
            }
        }
        //物流单号显示
        if (TextUtils.isEmpty(it.deliveryNo)) {
            // With no delivery number, the placeholder text depends on the type:
            // text_title_NotFilled for type 1, zanwudanhaoxinxi otherwise.
            if (it.deliveryType.equals("1")) {
                //物流单号
                kddh_tv.text = resources.getString(R.string.text_title_NotFilled)
            } else {
                kddh_tv.text = resources.getString(R.string.zanwudanhaoxinxi)
            }
            copy_tv.visibility = View.GONE
        } else {
            wldh_rl.visibility = View.VISIBLE
            kddh_tv.text = it.deliveryNo
            if (it.deliveryType.equals("1")) {
                copy_tv.visibility = View.GONE
            } else {
                copy_tv.visibility = View.VISIBLE
            }
        }
        //复制物流单号点击事件
        //点击复制物流单号按钮，系统自动复制当前单号，并提示
        copy_tv.setOnClickListener { v -> copyDeliveryNo(it, v) }
        //查看物流详情
        ckwl_tv.setOnClickListener { v -> onLogisticsClick(it, v) }
    }

    private fun onLogisticsClick(it: DsOrderDetailBean, v: View?) {
        openLogisticsDetail(it)
    }

    private fun openLogisticsDetail(it: DsOrderDetailBean) {
        // Opens the logistics page with orderId rather than a field of the bean.
        DSLogisticsDetailActivity.start(this@DsOrderDetailActivity, orderId)
    }

    // This method and the two below do the same thing: open DsOrderRefundProgress for the bean's
    // orderNo.
    private fun openCnRefundProgress(it: DsOrderDetailBean) {
        val orderNo = it.orderNo
        DsOrderRefundProgress.startActivity(this@DsOrderDetailActivity, orderNo)
    }

    private fun openLaRefundProgress(it: DsOrderDetailBean) {
        val orderNo = it.orderNo
        DsOrderRefundProgress.startActivity(this@DsOrderDetailActivity, orderNo)
    }

    private fun openRefundProgress(it: DsOrderDetailBean) {
        val orderNo = it.orderNo
        DsOrderRefundProgress.startActivity(this@DsOrderDetailActivity, orderNo)
    }

    private fun copyDeliveryNo(it: DsOrderDetailBean, v: View?) {
        // Puts the raw delivery number on the clipboard and confirms with a toast. In practice it
        // is reached only when copy_tv is visible, that is, for a non-type-1 delivery that has a
        // number.
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setText(it.deliveryNo)
        ToastUtils.show(this@DsOrderDetailActivity.resources.getString(R.string.copy_success))
    }

    // Handles the two photo-picker request codes from OrderDialogCodes by storing the first Photo
    // of a non-empty EasyPhotos result in thumbnails under that code. A null intent or an empty
    // result leaves the map as it was, and any other request code is ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OrderDialogCodes.getCodeOne()) {
            if (data != null && !data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS).isNullOrEmpty()) {
                val thumbResult = data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                if (thumbResult.isNullOrEmpty()) {
                    return
                }
                thumbnails[OrderDialogCodes.getCodeOne()] = thumbResult[0]
            }
        } else if (requestCode == OrderDialogCodes.getCodeTwo() && data != null) {
            if (!data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS).isNullOrEmpty()) {
                val thumbResult = data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                if (thumbResult.isNullOrEmpty()) {
                    return
                }
                thumbnails[OrderDialogCodes.getCodeTwo()] = thumbResult[0]
            }
        }
    }

}
