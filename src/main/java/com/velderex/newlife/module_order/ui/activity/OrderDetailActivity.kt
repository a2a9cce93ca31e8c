/*
 * Displays one order's detail. initViews sets the title, reads the "order_id" extra and asks
 * OrderDetailVM to load that order, and the observer in initData copies each loaded record into
 * the text and money views.
 */
package com.velderex.newlife.module_order.ui.activity

import app.common.DateUtils
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.vm.OrderDetailVM
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : KtBaseActionBarActivity<OrderDetailVM>() {
    private var orderId: String = ""
    override fun initViews() {
        setCenterTextDefault(getString(R.string.order_detail))
        if (intent != null) {
            // The !! throws if the extra is absent. OrderSearchActivity sends its ticket code
            // under this key.
            orderId = intent.getStringExtra("order_id")!!
            viewModel.loadOrderDetail(orderId)
        }
    }

    override fun initData() {
        viewModel.getOrderDetail().observe(this) {
            tv_detail_time.text = DateUtils.formatFullTimestamp(it.consumeTime)
            tv_detail_code.text = it.ticketCode
            tv_detail_commodity_name.text = it.tuanName
            tv_detail_commodity_num.text = it.count
            mv_detail_commodity_price.setMoneyText(it.tuanPrice)
            tv_detail_user.text = it.consumeUserId
            tv_detail_order_id.text = it.orderNo  //订单号
            tv_detail_buy_time.text = DateUtils.formatFullTimestamp(it.payTime) //购买时间，支付成功的时间
            // Only a payChannel of exactly "0" shows the offline text; any other value, including
            // an empty one, shows the online text.
            tv_order_pay_method.text = if (it.payChannel == "0") {
                getString(R.string.home_pay_offline)
            } else {
                getString(R.string.home_pay_online)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }
}
