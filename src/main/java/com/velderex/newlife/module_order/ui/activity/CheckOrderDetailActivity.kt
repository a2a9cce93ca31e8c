/*
 * Shows one paid order's detail and lets a user with the refund permission refund what is left of
 * it. The "orderId" extra set by start() drives every load. onOrderDetailLoaded fills the views,
 * sets amount and hands the refund list to the adapter, and onRefundClick subtracts those refunds
 * from amount for the dialog. A successful refund posts a list-refresh event and reloads the
 * order; pull-to-refresh and that same event arriving over the event bus also reload it.
 */
package com.velderex.newlife.module_order.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import adapter.RefundListAdapter
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.MoneyView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.PayBillOrderDetailBean
import com.velderex.newlife.module_order.vm.CheckOrderDetailViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.common.DataOptions
import app.common.DateUtils
import app.common.EventBusUtils
import app.order.dialog.OrderDialogs
import toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.math.BigDecimal

class CheckOrderDetailActivity : KtBaseActionBarActivity<CheckOrderDetailViewModel>() {
    /**
     * This is only the initial backing list. onOrderDetailLoaded swaps the server's list in on the
     * adapter itself, so the current refunds are in refundAdapter.refundList, not in this field.
     */
    private val refundList = ArrayList<PayBillOrderDetailBean.RefundListBean>()
    val refundAdapter = RefundListAdapter(refundList)
    /**
     * Stays zero until the first detail load sets it from the order.
     */
    var amount = BigDecimal.ZERO
    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.order_detail))
        initRecyclerView()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reloads the same order; the "orderId" extra must be present,
                // because the !! throws otherwise.
                viewModel.loadOrderDetail(intent.getStringExtra("orderId")!!)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<FontTextView>(R.id.refound_tv).setOnClickListener { view -> onRefundClick(view) }
        viewModel.loadOrderDetail(intent.getStringExtra("orderId")!!)
    }

    private fun onRefundClick(view: View) {
        // The permission is checked again on click, not only when the bottom bar is shown.
        if (DataOptions.hasPermission("shop:order:refund")) {
            // Sums every refund amount; a malformed value counts as zero
            var refunded = BigDecimal.ZERO
            for (bean in refundAdapter.refundList) {
                refunded += bean!!.refundAmount.toBigDecimalOrNull() ?: BigDecimal.ZERO
            }
            // Example: an amount of 12.99 with refunds "5" and "2.50" leaves 5.49, shown as
            // "5.49"; an amount of 10.00 less 5.00 leaves 5.00, which stripTrailingZeros turns
            // into "5".
            val remaining = (amount - refunded).stripTrailingZeros().toPlainString()

            // The dialog shows the same string that refund() sends, so what the user confirms is
            // what is requested.
            OrderDialogs().showRefund2Dialog(this, remaining) {viewModel.refund(intent.getStringExtra("orderId")!!, remaining)}
        } else {
            ToastUtils.show(getString(R.string.no_permission_msg))
        }
    }

    private fun observeViewModel() {
        // Both observers are attached from initData and follow this activity's lifecycle.
        viewModel.getOrderDetail().observe(this, { bean -> onOrderDetailLoaded(bean) })
        viewModel.getRefundResult().observe(this, { bean -> onRefundSuccess(bean) })
    }

    private fun onOrderDetailLoaded(bean: PayBillOrderDetailBean) {
        // Stops the pull-to-refresh spinner, whether or not the load came from a swipe.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // The amount is kept as paid, so "12.99" stays 12.99. The refund dialog and the request
        // both use this value.
        amount = bean.amount.toBigDecimal() //退款金额
        findViewById<FontTextView>(R.id.cashier_time_tv).setText(DateUtils.formatFullTimestamp(bean.payTime))
        findViewById<MoneyView>(R.id.cashier_amount_tv).setMoneyText(bean.amount)
        findViewById<FontTextView>(R.id.shop_name_tv).setText(bean.shopName)
        findViewById<FontTextView>(R.id.cashier_tv).setText(bean.operatorId)
        findViewById<FontTextView>(R.id.order_type_tv).setText(resources.getString(R.string.home_pay2))
        findViewById<FontTextView>(R.id.order_id_tv).setText(bean.orderNo)
        findViewById<FontTextView>(R.id.order_water_id_tv).setText(bean.orderSerialNo)
        // The adapter's list is replaced only when refunds exist, and that list is the one
        // onRefundClick sums.
        if (bean.refundList != null && bean.refundList.size > 0) {
            findViewById<FontTextView>(R.id.refund_info_title).setVisibility(View.VISIBLE)
            refundAdapter.refundList = bean.refundList
            refundAdapter.notifyDataSetChanged()
        } else {
            findViewById<FontTextView>(R.id.refund_info_title).setVisibility(View.GONE)
        }
        // Status "6" hides the refund bar for every user; otherwise the bar shows only with the
        // refund permission.
        if (bean.orderStatus.equals("6")) {
            findViewById<RelativeLayout>(R.id.bottom_rl).setVisibility(View.GONE)
        } else if (DataOptions.hasPermission("shop:order:refund")) { // 有权限申请退款
            findViewById<RelativeLayout>(R.id.bottom_rl).setVisibility(View.VISIBLE)
        } else { // 没权限隐藏申请退款
            findViewById<RelativeLayout>(R.id.bottom_rl).setVisibility(View.GONE)
        }
    }

    private fun onRefundSuccess(bean: RequestBean<*>?) {
        // Tells screens listening for this action to refresh their lists, then reloads this order
        // so the new refund appears.
        EventBusUtils.postEvent(Event<Any>("refresh_activity_paybilllist"))
        ToastUtils.show(resources.getString(R.string.tkcg))
        viewModel.loadOrderDetail(intent.getStringExtra("orderId")!!)
    }

    override fun initData() {
        observeViewModel()
    }

    fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rv).setAdapter(refundAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Reloads the order whenever any screen posts the list-refresh action; the event is assumed to
     * be non-null.
     */
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if (event!!.action.equals("refresh_activity_paybilllist")) {
            viewModel.loadOrderDetail(intent.getStringExtra("orderId")!!)
        }
    }

    override fun getLayoutId(): Int {
        // The event-bus registration is made here and is undone in onDestroy.
        EventBusUtils.register(this)
        return R.layout.activity_check_order_detail
    }

    companion object {
        /**
         * The order number is stored under "orderId", the key that every load in this activity
         * reads.
         */
        fun start(context: Context, orderNo: String) {
            val intent = Intent()
            intent.putExtra("orderId", orderNo)
            intent.setClass(context, CheckOrderDetailActivity::class.java!!)
            context.startActivity(intent)
        }
    }
}
