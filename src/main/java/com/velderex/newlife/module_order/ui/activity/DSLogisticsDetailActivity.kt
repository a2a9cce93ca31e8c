/*
 * Shows the shipping progress of one order. initViews wires the list adapter and the copy buttons,
 * asks the view model for the detail of the order id passed to start(), and shows a loading
 * indicator. The two observers in initData end that indicator: the detail observer fills the
 * header and the list or shows the empty view, and the failure observer shows the empty view and
 * an error.
 */
package com.velderex.newlife.module_order.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import adapter.LogisticsAdapter
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.vm.DSLogisticsDetailVM
import kotlinx.android.synthetic.main.activity_ds_logistics_detail.*
import app.merchant.MerchantErrorHandler
import toast.ToastUtils

class DSLogisticsDetailActivity : KtBaseActionBarActivity<DSLogisticsDetailVM>() {

    companion object {
        /**
         * The order id travels under "orderID", the key the lazy orderId reads.
         */
        fun start(context: Activity, orderID: String) {
            val intent = Intent(context, DSLogisticsDetailActivity::class.java)
            intent.putExtra("orderID", orderID)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        setCenterTextResId(R.string.wlxx_text)

        rv_act_ds_logistics_detail_logistics.adapter = logisticsAdapter

        tv_act_ds_logistics_detail_head_logistics_copy.setOnClickListener {
            copyToClipboard(tv_act_ds_logistics_detail_head_logistics_number.text.toString())
        }

        tv_act_ds_logistics_detail_head_order_copy.setOnClickListener {
            copyToClipboard(tv_act_ds_logistics_detail_head_order_number.text.toString())
        }

        // The empty view takes taps but does nothing with them.
        empty_view.setOnClickListener {

        }

        // A missing extra is sent as an empty id instead of failing.
        viewModel.loadLogisticsDetail(orderId)

        // Both observers in initData dismiss this indicator, so the indicator ends on success and
        // on failure alike.
        showLoading()
    }

    override fun initData() {
        viewModel.getLogisticsDetail().observe(this, {
            dismissLoading()
            // A detail with no tracking entries counts as empty, so the header is not filled
            // either.
            if (it == null || it.logisticsInfoList.isNullOrEmpty()) {
                empty_view.visibility = View.VISIBLE
            } else {
                empty_view.visibility = View.GONE
                //head
                tv_act_ds_logistics_detail_head_consignee.text = it.receiveUserName
                tv_act_ds_logistics_detail_head_phone.text = it.receiveUserPhone
                // The two address parts are joined with a full-width comma.
                tv_act_ds_logistics_detail_head_address.text = "${it.receiveAddress}，${it.detailAddress}"
                tv_act_ds_logistics_detail_head_logistics_number.text = it.deliveryNo
                tv_act_ds_logistics_detail_head_order_number.text = it.orderNo

                //logistics
                logisticsAdapter.setItems(it.logisticsInfoList ?: arrayListOf())
            }
        })

        // A failure shows the empty view and passes code and msg to MerchantErrorHandler.
        viewModel.failure.observe(this, {
            dismissLoading()
            empty_view.visibility = View.VISIBLE
            MerchantErrorHandler.showError(it.code, it.msg)
        })
    }

    private fun copyToClipboard(value: String) {
        // A blank number is not copied and shows no toast.
        if (value.isEmpty()) return

        val manager = getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("copy", value)
        manager.setPrimaryClip(clipData)
        ToastUtils.show(resources.getString(R.string.copy_success))
    }


    override fun getLayoutId() = R.layout.activity_ds_logistics_detail

    override fun isActionBarLineVisible() = false

    /**
     * Built on first use in initViews, with this activity as its context.
     */
    private val logisticsAdapter by lazy {
        LogisticsAdapter(this)
    }

    private val orderId by lazy {
        intent.getStringExtra("orderID") ?: ""
    }
}
