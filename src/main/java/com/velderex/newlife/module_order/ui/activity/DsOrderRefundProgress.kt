/*
 * Shows the refund progress of one order. The Launcher puts the order number into the intent,
 * initViews reads it back and asks RefundVm to load the progress, and the observer registered in
 * initView fills the screen from each RefundProgressBean the view model publishes. The apply time
 * fills two views. A refundStatus of "1" moves the step indicator to the refunded state and shows
 * the completion time; any other value shows the in-progress text and hides the completion row.
 */
package com.velderex.newlife.module_order.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.common.DateUtils
import com.velderex.newlife.common.base.kotlinmvp.KtBaseVMActivity
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.RefundProgressBean
import com.velderex.newlife.module_order.vm.RefundVm
import kotlinx.android.synthetic.main.activity_ds_order_refund_progress.*

class DsOrderRefundProgress : KtBaseVMActivity<RefundVm>() {
    override fun initViews() {
        back_iv.setOnClickListener {
            finish()
        }
        // Launcher.startActivity writes this extra under the same "orderNo" key.
        val orderNo = intent.getStringExtra("orderNo").toString()
        viewModel.loadRefundProgress(orderNo)
    }

    override fun isCustomLayout(): Boolean {
        return true
    }

    override fun initView() {
        viewModel.getRefundProgress().observe(this, object : Observer<RefundProgressBean> {
            override fun onChanged(t: RefundProgressBean) {
                fqtk_time_tv.text = DateUtils.formatFullTimestamp(t.applyTime)
                tkje_tv.setMoneyText(t.refundAmount)
                sqsj_tv.text = DateUtils.formatFullTimestamp(t.applyTime)
                // Only the exact string "1" counts as refunded; "0", an empty string or any other
                // value goes to the else branch.
                if (t.refundStatus == "1") {
                    tkz_tv.setTextColor(resources.getColor(R.color.color_333333))
                    tkz_view.setBackgroundColor(resources.getColor(R.color.color_5460FE))
                    ytk_tv.setTextColor(resources.getColor(R.color.color_333333))
                    ytk_time_tv.visibility = View.VISIBLE
                    ytk_time_tv.text = DateUtils.formatFullTimestamp(t.refundTime)
                    ytk_iv.setBackgroundDrawable(resources.getDrawable(R.mipmap.ic_ytk1))
                    tkjd_tv.text = resources.getString(R.string.ds_ytk_text)
                    wcsj_ll.visibility = View.VISIBLE
                    wcsj_tv.text = DateUtils.formatFullTimestamp(t.refundTime)
                } else {
                    tkjd_tv.text = resources.getString(R.string.ds_tkz_text)
                    wcsj_ll.visibility = View.GONE
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ds_order_refund_progress
    }

    companion object Launcher {
        /**
         * The order number passed here is the one initViews hands to loadRefundProgress.
         */
        fun startActivity(context: Activity, orderNo: String) {
            val intent = Intent(context, DsOrderRefundProgress::class.java)
            intent.putExtra("orderNo", orderNo)
            context.startActivity(intent)
        }
    }
}
