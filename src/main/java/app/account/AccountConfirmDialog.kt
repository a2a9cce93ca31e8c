/*
 * Shows one financial account in a bottom dialog and asks the user to confirm binding it.
 * newInstance serialises the account to JSON in the fragment arguments, and bean parses it back
 * lazily on first use. Confirm sends the account id to UserNetRepository.confirmBindAccount
 * together with the current shop and merchant ids from UserPrefs. The host follows the request
 * through ConfirmListener. Cancel and close just dismiss the dialog.
 */
package app.account

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.common.ImageLoader
import app.dialog.BaseBottomDialogFragment
import app.prefs.UserPrefs
import toast.ToastUtils
import com.google.gson.Gson
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.OtherPlatformFinancialAccountBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

class AccountConfirmDialog : BaseBottomDialogFragment() {

    /**
     * setLoading(true) is called before the request and setLoading(false) after either outcome.
     * onConfirmed is called only on success.
     */
    interface ConfirmListener {
        fun onConfirmed()
        fun setLoading(isLoading: Boolean)
    }

    /**
     * This is a plain field, so unlike the arguments it is not restored when the fragment is
     * recreated. While it is null, every listener call is skipped.
     */
    var listener: ConfirmListener? = null
    /**
     * The value is null when the argument is missing. The key matches the one written by
     * newInstance.
     */
    private val bean: OtherPlatformFinancialAccountBean? by lazy {
        arguments?.getString("AccountConfirmDialog")?.let {
            Gson().fromJson(
                it,
                OtherPlatformFinancialAccountBean::class.java
            )
        }
    }

    companion object {
        fun newInstance(bean: OtherPlatformFinancialAccountBean): AccountConfirmDialog {
            val dialog = AccountConfirmDialog()

            val data = Bundle()
            data.putString("AccountConfirmDialog", Gson().toJson(bean))
            dialog.arguments = data

            return dialog
        }
    }

    /**
     * A single listener serves all three buttons, and onButtonClick tells them apart by comparing
     * the clicked view with each id lookup.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        onButtonClick(view)
    }

    /**
     * Clicks from any view other than the three looked up here do nothing.
     */
    private fun onButtonClick(view: View) {
        if (view == this.view?.findViewById<View>(R.id.confirm_account_cancel_tv)) {
            dismissAllowingStateLoss()
        } else if (view == this.view?.findViewById<View>(R.id.confirm_account_close_iv)) {
            dismissAllowingStateLoss()
        } else if (view == this.view?.findViewById<View>(R.id.confirm_account_next_tv)) {
            confirmBindAccount(bean)
        }
    }

    private fun confirmBindAccount(bean: OtherPlatformFinancialAccountBean?) {
        listener?.setLoading(true)
        // The string is resolved here, while the fragment is attached, so the success callback
        // does not need to call getString itself.
        val successMsg = getString(R.string.operation_success)
        // If bean is null, an empty account id is sent.
        UserNetRepository.confirmBindAccount(
            UserPrefs.getInstance().currentShopId,
            UserPrefs.getInstance().merchantId,
            bean?.withdrawAccountId ?: "",
            callback = object : NetWorkCallback<RequestBean<String>>() {
                override fun onSuccess(requestBean: RequestBean<String>?) {
                    // On success, the dialog is dismissed before onConfirmed runs, and loading is
                    // cleared last.
                    ToastUtils.showToast(successMsg)
                    dismissAllowingStateLoss()
                    listener?.onConfirmed()
                    listener?.setLoading(false)
                }

                // On failure, the dialog stays open so the user can retry, and the server's
                // message is shown.
                override fun onBackFailed(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    listener?.setLoading(false)
                }
            })
    }

    /**
     * A null bean leaves the layout's default text and image. The same default mipmap serves as
     * both the avatar placeholder and the error image.
     */
    private fun bindAccountInfo(bean: OtherPlatformFinancialAccountBean?) {
        if (bean != null) {
            ImageLoader.loadImageWithPlaceholderAndError(
                requireView().findViewById<ImageView?>(R.id.confirm_account_user_avatar),
                bean.headUrl, R.mipmap.header_newpay_default, R.mipmap.header_newpay_default
            )
            requireView().findViewById<FontTextView>(R.id.confirm_account_user_name)
                .setText(bean.withdrawAccountName)
            requireView().findViewById<FontTextView>(R.id.confirm_account_user_phone)
                .setText(bean.phoneStr)
            requireView().findViewById<FontTextView>(R.id.confirm_account_user_nickname)
                .setText(bean.withdrawNickname)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_account_confirm
    }

    /**
     * Clicks are wired before the account is bound. Both steps need the inflated view, which is
     * why they run here and not earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FontTextView>(R.id.confirm_account_cancel_tv)
            .setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.confirm_account_close_iv)
            .setOnClickListener(clickListener)
        requireView().findViewById<FontTextView>(R.id.confirm_account_next_tv)
            .setOnClickListener(clickListener)

        bindAccountInfo(bean)
    }
}
