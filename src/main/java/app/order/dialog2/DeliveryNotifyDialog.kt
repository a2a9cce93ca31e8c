/*
 * Full-screen dialog for a shop's delivery notice. On creation it fetches the current shop's
 * delivery info and fills in the name, phone, address and estimated package count. On confirm it
 * sends those fields, with the package count as edited, through OrderApi.submitForm. deliveryInfo
 * links loading to submitting: it stays null until the fetch succeeds, so confirming before then
 * does nothing. A failed fetch or submit shows the error and closes the dialog.
 */
package app.order.dialog2

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.merchant.MerchantErrorHandler
import app.prefs.UserPrefs
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.module_order.R
import com.velderex.newlife.module_order.bean.DeliveryInfoBean
import order.OrderApi
import toast.ToastUtils
import widget.SimpleTextWatcher

/**
 * 配送通知
 */
class DeliveryNotifyDialog private constructor(
    private val activity: Activity
) : Dialog(activity, R.style.common_ui_dialog_fullscreen_day) {

    /**
     * The constructor is private, so show is the only way to open this dialog.
     */
    companion object {
        fun show(activity: Activity) {
            DeliveryNotifyDialog(activity).show()
        }
    }

    // 配送通知信息，获取后填入界面
    private var deliveryInfo: DeliveryInfoBean? = null

    /**
     * 填充表单信息
     */
    private fun fillFields(info: DeliveryInfoBean) {
        // Kept for submitDeliveryInfo, which does nothing until this is set.
        deliveryInfo = info
        // 填入信息
        val name = findViewById<FontTextView>(R.id.tv_dialog_delivery_notify_name)
        name.text = info.deliveryUserName

        val phone = findViewById<FontTextView>(R.id.tv_dialog_delivery_notify_phone)
        phone.text = info.phone

        val address = findViewById<FontTextView>(R.id.tv_dialog_delivery_notify_address)
        address.text = info.deliveryAddress + "，" + info.detailAddress

        val number = findViewById<EditText>(R.id.ed_dialog_delivery_notify_number)
        // A null estimate leaves the field empty, so the user must type a count before confirm
        // will submit.
        number.setText(info.estimatePackages ?: "")
    }

    /**
     * 绑定各种操作
     */
    private fun bindListeners() {
        // 限制第一个输入为0
        val number = findViewById<EditText>(R.id.ed_dialog_delivery_notify_number)
        number.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Fires only when the whole text is exactly "0": typing 0 first clears the field,
                // while "10" stays. Clearing to "" runs this check again but does not match, so it
                // does not loop.
                if (text.length == 1 && TextUtils.equals(text, "0")) {
                    findViewById<EditText>(R.id.ed_dialog_delivery_notify_number).setText("")
                }
            }
        })

        findViewById<FontTextView>(R.id.tv_dialog_delivery_notify_cancel).setOnClickListener(::onCancelClicked)
        findViewById<FontTextView>(R.id.tv_dialog_delivery_notify_sure).setOnClickListener(::onSureClicked)
    }

    /**
     * 点击取消
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * 点击确定
     */
    private fun onSureClicked(view: View) {
        val number = findViewById<EditText>(R.id.ed_dialog_delivery_notify_number)
        val text = number.text
        // Only emptiness is checked here; the watcher above already prevents a lone zero.
        if (text.isEmpty()) {
            ToastUtils.showText(
                context.getString(R.string.text_title_estimated_number_of_packages) +
                        context.getString(R.string.text_title_CanNotBeEmpty) + "，" +
                        context.getString(R.string.text_title_PleaseFillInAgain)
            )
            // 不能为空
            return
        }

        submitDeliveryInfo()
    }

    /**
     * 获取配送信息
     */
    private fun loadDeliveryInfo() {
        val params = mutableMapOf<String, String>()
        // The shop id comes from the saved user prefs; submit sends the same key again.
        params["shopId"] = UserPrefs.getInstance().spCurrentShopId
        OrderApi.getDeliveryInfo(params, object : NetWorkCallback<RequestBean<DeliveryInfoBean>>() {
            override fun onSuccess(t: RequestBean<DeliveryInfoBean>) {
                // Skips filling views if the dialog was closed while the request was in flight.
                if (isShowing) {
                    fillFields(t.data)
                }
            }

            override fun onBackFailed(code: String?, msg: String?) {
                MerchantErrorHandler.showError(code ?: "", msg ?: "")
                dismiss()
            }
        })
    }

    /**
     * 提交配送信息到服务器
     */
    private fun submitDeliveryInfo() {
        // Returns without feedback while the delivery info has not loaded yet.
        val info = deliveryInfo ?: return
        val params = buildParams(info)
        OrderApi.submitForm(params, object : NetWorkCallback<RequestBean<Any>>() {
            override fun onSuccess(t: RequestBean<Any>) {
                // The dialog closes first and then the success toast shows.
                dismiss()
                ToastUtils.showTextRes(R.string.operation_success)
            }

            override fun onBackFailed(code: String?, msg: String?) {
                dismiss()
                MerchantErrorHandler.showError(code ?: "", msg ?: "")
            }
        })
    }

    /**
     * 构建参数
     */
    private fun buildParams(bean: DeliveryInfoBean): Map<String, String> {
        // Null bean fields become empty strings so every value is non-null; deliveryAddress is not
        // sent, only province, city, district and detail.
        val params = mutableMapOf<String, String>()
        params["deliveryUserName"] = bean.deliveryUserName ?: ""
        params["telPrefix"] = bean.telPrefix ?: ""
        params["phone"] = bean.phone ?: ""
        params["provinceName"] = bean.provinceName ?: ""
        params["cityName"] = bean.cityName ?: ""
        params["districtName"] = bean.districtName ?: ""
        params["detailAddress"] = bean.detailAddress ?: ""
        params["postalCode"] = bean.postalCode ?: ""
        val number = findViewById<EditText>(R.id.ed_dialog_delivery_notify_number)
        // The package count comes from the edited field, not from the bean's estimatePackages.
        params["estimatePackages"] = number.text.toString()
        params["shopId"] = UserPrefs.getInstance().spCurrentShopId
        return params
    }

    private fun setupWindow() {
        // Sizes this dialog's window to match the activity content view's layout params, with a
        // transparent background.
        val contentLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        val layoutParams = contentLayout.layoutParams
        val width = layoutParams.width
        val height = layoutParams.height

        val window = window
        if (window != null) {
            window.attributes.width = width
            window.attributes.height = height
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.ds_dialog_delivery_notify)
        // The layout must be set before setupWindow and bindListeners, which look up views;
        // loading comes last and fills the views asynchronously.
        setupWindow()
        bindListeners()
        loadDeliveryInfo()
    }
}
