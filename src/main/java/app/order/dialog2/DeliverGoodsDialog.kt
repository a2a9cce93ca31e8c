/*
 * Full-screen dialog that shows an order's recipient, phone, address, delivery number and remark,
 * and on confirm asks OrderApi.shipOrder to ship the order. It opens only through show. onCreate
 * sets the layout, sizes the window and then fills the views from the order. On success the
 * caller's callback runs and the dialog closes; on failure the error goes to MerchantErrorHandler
 * and the dialog still closes, so a retry means opening it again.
 */
package app.order.dialog2

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.merchant.MerchantErrorHandler
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.DsOrderDetailBean
import order.OrderApi

class DeliverGoodsDialog private constructor(
    private val activity: Activity,
    private val order: DsOrderDetailBean,
    private val successCallback: () -> Unit
) : Dialog(activity, R.style.common_ui_dialog_fullscreen_day) {

    companion object {
        /**
         * The constructor is private, so show is the only way to open this dialog.
         */
        fun show(activity: Activity, data: DsOrderDetailBean, invokeSuccess: () -> Unit) {
            DeliverGoodsDialog(activity, data, invokeSuccess).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside do not close the dialog; only the cancel button or back can.
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.ds_dialog_falsh_deliver_goods)
        // Runs after setContentView, so the window already exists and its attributes can be
        // changed.
        adjustWindow()
        bindViews()
    }

    private fun adjustWindow() {
        val contentLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        val layoutParams = contentLayout.layoutParams
        // Copies the width and height values from the activity content view's layout params, so
        // the dialog takes the same sizing as that view.
        val width = layoutParams.width
        val height = layoutParams.height

        val window = this@DeliverGoodsDialog.window
        if (window != null) {
            window.attributes.width = width
            window.attributes.height = height
            // A transparent background drops the default dialog frame, so only the layout's own
            // drawing shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun bindViews() {
        val tvCancel = findViewById<FontTextView>(R.id.tv_dialog_deliver_goods_cancel)
        tvCancel.setOnClickListener(this::onCancelClicked)
        val tvSure = findViewById<FontTextView>(R.id.tv_dialog_deliver_goods_sure)
        tvSure.setOnClickListener(this::onSureClicked)

        val tvName = findViewById<FontTextView>(R.id.tv_dialog_deliver_goods_name)
        tvName.text = order.deliveryUserName

        val tvPhone = findViewById<FontTextView>(R.id.tv_dialog_deliver_goods_phone)
        tvPhone.text = order.deliveryPhone

        val tvAddress = findViewById<FontTextView>(R.id.tv_dialog_deliver_goods_address)
        tvAddress.text = order.deliveryAddress + "，" + order.detailAddress

        val tvNumber = findViewById<FontTextView>(R.id.tv_dialog_deliver_goods_number)
        tvNumber.text = order.deliveryNo

        val edRemark = findViewById<FontEditTextView>(R.id.ed_dialog_deliver_goods_remark)
        edRemark.setText(order.deliveryRemark)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSureClicked(view: View) {
        submitDelivery()
    }

    private fun submitDelivery() {
        val orderNo = order.orderNo
        val orderDeliveryNo = order.deliveryNo
        // The remark is read from the edit field at submit time, so user edits are sent; null text
        // becomes an empty string.
        val remark = findViewById<FontEditTextView>(R.id.ed_dialog_deliver_goods_remark)
        // The delivery number sent is the order's own value and is not edited in this dialog.
        OrderApi.shipOrder(
            orderNo,
            orderDeliveryNo,
            remark.text?.toString() ?: "",
            object : NetWorkCallback<RequestBean<*>>() {
                override fun onSuccess(bean: RequestBean<*>?) {
                    // The caller's callback runs before dismiss, while the dialog is still
                    // attached.
                    successCallback.invoke()
                    dismiss()
                }

                override fun onBackFailed(code: String?, msg: String?) {
                    MerchantErrorHandler.showError(code ?: "", msg ?: "")
                    dismiss()
                }
            })
    }
}
