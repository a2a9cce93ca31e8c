/*
 * Builds and shows three dialogs for an order screen: one to enter delivery details and two to
 * confirm a refund. Each public method configures a DialogBuilder with a layout, size and
 * animation, then hands it a binding callback. Once the builder supplies the dialog and its
 * inflated view, that callback fills the texts and wires the buttons. The delivery dialog reports
 * its input through HeightChangeCallback.onChange with code 0 and then dismisses itself. The
 * refund dialogs run the caller's onSure and then close through the same Builder that created
 * them, which is why that Builder is passed into their binding code.
 */
package app.order.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.LocaleUtils
import app.common.NumberFormatUtils
import app.dialog.DialogBuilder
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.DsCompanyBean
import toast.ToastUtils
import keyboard.HeightChangeCallback

class OrderDialogs {

    /**
     * Fills the delivery dialog according to isPost and deliveryType. deliveryType "1" hides the
     * star and shows the sjps_text label; any other value shows the star and the ds_company1
     * label. When context is null, each getString returns null, so those labels are set to null.
     */
    private fun bindDeliveryView(
        isPost: Boolean,
        context: Context?,
        deliveryType: String,
        number: String,
        bz: String,
        listener: HeightChangeCallback,
        mDialog: Dialog,
        view: View,
        layoutResId: Int
    ) {
        val tvPostTitle = view.findViewById<FontTextView>(R.id.tv_post_title)
        tvPostTitle.text =
            if (isPost) context?.getString(R.string.fh_text) else context?.getString(R.string.xgfh_text)
        val tvCompanyName = view.findViewById<FontTextView>(R.id.tv_company_name)
        tvCompanyName.text =
            if (("1" == deliveryType)) context?.getString(R.string.sjps_text) else context?.getString(
                R.string.ds_company1
            )
        val tvStar = view.findViewById<FontTextView>(R.id.tv_star)
        tvStar.visibility = if (("1" == deliveryType)) View.GONE else View.VISIBLE
        val tvSure = view.findViewById<FontTextView>(R.id.tv_pop_sure)
        tvSure.text =
            if (isPost) context?.getString(R.string.ds_sure_post) else context?.getString(R.string.ds_sure_change)
        val edNumber = view.findViewById<FontEditTextView>(R.id.ed_number)
        edNumber.setText(number)
        val edRemark = view.findViewById<FontEditTextView>(R.id.ed_pop_remark)
        // The remark is prefilled only when bz has text; otherwise the field keeps what the layout
        // gives it.
        if (!TextUtils.isEmpty(bz)) {
            edRemark.setText(bz)
        }
        // Confirm validates the input and reports it, while cancel only dismisses and never calls
        // the listener.
        tvSure.setOnClickListener { v: View? ->
            onDeliverySure(
                edNumber,
                deliveryType,
                listener,
                edRemark,
                mDialog,
                v
            )
        }
        view.findViewById<View>(R.id.tv_pop_cancel)
            .setOnClickListener { v: View? -> dismissDialog(mDialog, v) }
    }

    /**
     * Only deliveryType "2" requires the number field. For example, "2" with "  " trims to empty,
     * so the toast shows, the dialog stays open and the listener is not called. With "1" and an
     * empty field, the method emits DsCompanyBean("", remark).
     */
    private fun onDeliverySure(
        edNumber: FontEditTextView,
        deliveryType: String,
        listener: HeightChangeCallback,
        edRemark: FontEditTextView,
        mDialog: Dialog,
        view: View?
    ) {
        val number = edNumber.text.toString().trim()
        if (("2" == deliveryType) && TextUtils.isEmpty(number)) {
            ToastUtils.show(R.string.ds_number_empty)
            return
        }

        // Both fields are read and trimmed at click time, so edits made after binding are picked
        // up. The listener runs before the dismiss.
        listener.onChange(
            0, DsCompanyBean(
                edNumber.text.toString().trim(),
                edRemark.text.toString().trim()
            )
        )
        mDialog.dismiss()
    }

    /**
     * The content text is dtk_new, then the money run through formatDecimalString, then a suffix.
     * In a Chinese locale that suffix is the literal "LAK 吗"; in any other locale it is
     * R.string.ma.
     */
    private fun bindRefundView(
        context: Context,
        money: String,
        builder: DialogBuilder.Builder,
        onSure: Function0<Unit>,
        dialog: Dialog,
        view: View,
        layoutResId: Int
    ) {
        if (LocaleUtils.isChinese()) {
            view.findViewById<FontTextView>(R.id.tv_content).text =
                context.resources.getString(R.string.dtk_new) + NumberFormatUtils.formatDecimalString(money) + "LAK 吗"
        } else {
            view.findViewById<FontTextView>(R.id.tv_content).text =
                context.resources.getString(R.string.dtk_new) + NumberFormatUtils.formatDecimalString(money) + context.resources.getString(
                    R.string.ma
                )
        }
        // The close icon and cancel only dismiss through the builder; only the sure button runs
        // onSure.
        view.findViewById<ImageView>(R.id.img_close)
            .setOnClickListener { view: View -> closeRefundDialog(builder, dialog, view) }
        view.findViewById<FontTextView>(R.id.tv_cancle)
            .setOnClickListener { view: View -> cancelRefundDialog(builder, dialog, view) }
        view.findViewById<FontTextView>(R.id.tv_sure)
            .setOnClickListener { view: View -> onRefundSure(onSure, builder, dialog, view) }
    }

    /**
     * onSure runs before the dismiss, so if it throws, the dialog stays open.
     */
    private fun onRefundSure(
        onSure: Function0<Unit>,
        builder: DialogBuilder.Builder,
        dialog: Dialog,
        view: View
    ) {
        onSure.invoke()
        builder.onDismiss(dialog)
    }

    /**
     * Same wiring as bindRefundView, but the content is sure_refund1 followed by the formatted
     * money, with no locale-dependent suffix.
     */
    private fun bindRefund2View(
        context: Context,
        money: String,
        builder: DialogBuilder.Builder,
        onSure: Function0<Unit>,
        dialog: Dialog,
        view: View,
        layoutResId: Int
    ) {
        view.findViewById<FontTextView>(R.id.tv_content).text =
            context.resources.getString(R.string.sure_refund1) + NumberFormatUtils.formatDecimalString(money)
        view.findViewById<ImageView>(R.id.img_close)
            .setOnClickListener { view: View -> closeRefund2Dialog(builder, dialog, view) }
        view.findViewById<FontTextView>(R.id.tv_cancle)
            .setOnClickListener { view: View -> cancelRefund2Dialog(builder, dialog, view) }
        view.findViewById<FontTextView>(R.id.tv_sure)
            .setOnClickListener { view: View -> onRefund2Sure(onSure, builder, dialog, view) }
    }

    private fun onRefund2Sure(
        onSure: Function0<Unit>,
        builder: DialogBuilder.Builder,
        dialog: Dialog,
        view: View
    ) {
        onSure.invoke()
        builder.onDismiss(dialog)
    }

    /**
     * Outside touches are disabled, so only the two buttons close this dialog. The animation style
     * comes from the common base module's R, not this module's. The chain returns the
     * DialogBuilder from showDialog, so the caller gets the instance that is already showing.
     */
    fun createDeliveryDialog(
        context: Context?,
        deliveryType: String,
        isPost: Boolean,
        number: String,
        bz: String,
        listener: HeightChangeCallback
    ): DialogBuilder {
        val dialog = DialogBuilder.newBuilder()
            .setView(R.layout.pop_post_goods)
            .setOutsideTouchable(false)
            .setAnimationStyle(com.velderex.newlife.common.base.R.style.BottomDialog)
            .setBackgroundAlpha(0.6f)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setViewOnClickListener { mDialog: Dialog, view: View, layoutResId: Int ->
                bindDeliveryView(
                    isPost,
                    context,
                    deliveryType,
                    number,
                    bz,
                    listener,
                    mDialog,
                    view,
                    layoutResId
                )
            }
            .build(context)
            .showDialog(Gravity.CENTER)
        return dialog
    }

    /**
     * The builder is kept in its own val before the chain so the binding lambda can later call
     * builder.onDismiss on it. Touching outside is allowed here, unlike in the delivery dialog.
     */
    fun showRefundDialog(context: Context, money: String, onSure: Function0<Unit>) {
        val builder = DialogBuilder.newBuilder()
        val dialog = builder.setView(R.layout.refond_exit_dialog)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.BottomDialog)
            .setBackgroundAlpha(0.6f)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setViewOnClickListener { dialog, view, layoutResId ->
                bindRefundView(
                    context,
                    money,
                    builder,
                    onSure,
                    dialog,
                    view,
                    layoutResId
                )
            }
            .build(context)
        dialog.showDialog(Gravity.CENTER)
    }

    /**
     * Identical to showRefundDialog except for the refond_exit_dialog2 layout and its binding
     * through bindRefund2View.
     */
    fun showRefund2Dialog(context: Context, money: String, onSure: Function0<Unit>) {
        val builder = DialogBuilder.newBuilder()
        val dialog = builder.setView(R.layout.refond_exit_dialog2)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.BottomDialog)
            .setBackgroundAlpha(0.6f)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setViewOnClickListener { dialog, view, layoutResId ->
                bindRefund2View(
                    context,
                    money,
                    builder,
                    onSure,
                    dialog,
                    view,
                    layoutResId
                )
            }
            .build(context)
        dialog.showDialog(Gravity.CENTER)
    }

    /**
     * Closes the dialog directly with Dialog.dismiss, unlike the refund handlers, which go through
     * builder.onDismiss.
     */
    private fun dismissDialog(mDialog: Dialog, view: View?) {
        mDialog.dismiss()
    }

    /**
     * Each refund close and cancel handler does the same thing: it asks the building Builder to
     * dismiss the dialog, without running onSure.
     */
    private fun closeRefundDialog(builder: DialogBuilder.Builder, dialog: Dialog, view: View) {
        builder.onDismiss(dialog)
    }

    private fun cancelRefundDialog(builder: DialogBuilder.Builder, dialog: Dialog, view: View) {
        builder.onDismiss(dialog)
    }

    private fun closeRefund2Dialog(builder: DialogBuilder.Builder, dialog: Dialog, view: View) {
        builder.onDismiss(dialog)
    }

    private fun cancelRefund2Dialog(builder: DialogBuilder.Builder, dialog: Dialog, view: View) {
        builder.onDismiss(dialog)
    }
}
