/*
 * Collects a refund amount for one order and submits it. The "money" extra is shown as the
 * refundable amount, and all_tv copies it into the numeric input. One watcher enables submit only
 * while the input has text, and a second clears an input of exactly "0". Submit opens a
 * confirmation dialog whose callback shows loading and calls submitRefund with the "orderNo"
 * extra. On success the screen posts a refresh event, shows a toast and closes; on failure it only
 * hides the loading indicator.
 */
package com.velderex.newlife.module_order.ui.activity

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import app.common.EventBusUtils
import app.order.dialog.OrderDialogs
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.vm.RefundActivityVm
import toast.ToastUtils
import kotlinx.android.synthetic.main.activity_refund.*

class RefundActivity : KtBaseActionBarActivity<RefundActivityVm>() {
    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.refound))
        money_view.setMoneyText(intent.getStringExtra("money"))
        // With no decimal flag, the keyboard offers whole numbers only.
        cet.fontEditTextView.inputType = InputType.TYPE_CLASS_NUMBER //仅能输入数字
        cet.fontEditTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Enabled state depends only on emptiness. Typing "0" first enables submit; the second
            // watcher then clears the field, which fires this watcher again with "" and disables
            // it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s.toString())) {
                    submmit_tv.isEnabled = false
                } else {
                    submmit_tv.isEnabled = true
                }
            }
        })
        all_tv.setOnClickListener {
            // Filling in the full amount triggers both watchers just as typing does.
            cet.fontEditTextView.setText(intent.getStringExtra("money"))
        }
        submmit_tv.setOnClickListener {
            OrderDialogs().showRefundDialog(
                this,
                cet.fontEditTextView.text.toString()
            ) {
                showLoading()
                // The !! throws if the screen was opened without an "orderNo" extra.
                viewModel.submitRefund(
                    intent.getStringExtra("orderNo")!!,
                    cet.fontEditTextView.text.toString()
                )
            }

        }
        //退款金额不能输入0
        cet.fontEditTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                val content = text.trim()
                // Only a lone "0" after trimming is cleared; inputs such as "00" or "05" stay as
                // typed.
                if (content == "0"){
                    cet.fontEditTextView.setText("")   //若输入的金额为0，则清空文本框
                }
            }
        })
    }

    override fun initData() {
        viewModel.getRefundResult().observe(this) {
            dismissLoading()
            // Other screens subscribed on the event bus can use this event name to reload their
            // lists.
            EventBusUtils.postEvent(Event<Any>("refresh_activity_paybilllist"))
            ToastUtils.show(resources.getString(R.string.operation_success))
            finish()
        }
        // On failure the screen stays open with the typed amount, so the user can submit again.
        viewModel.failure.observe(this) {
            dismissLoading()
        }
    }


    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_refund
    }
}
