/*
 * Bottom-sheet dialog that asks for a numeric transaction password before a withdrawal and hands
 * it to a host-supplied listener. newInstance stores the account as Gson JSON in the fragment
 * arguments, and the lazy account property parses it back on first use. onViewCreated sets up the
 * password field, wires the three buttons to one click listener and fills the account views.
 * Confirm passes the typed password and the account to listener.onConfirm, while cancel or close
 * dismisses the dialog. The host must set listener before confirming and may call clearInput only
 * while the view exists.
 */
package app.account

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.ImageLoader
import app.common.KeyboardUtils
import app.dialog.BaseBottomDialogFragment
import toast.ToastUtils
import com.google.gson.Gson
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.common.widget.SeePwdView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.ConfirmWithdrawAccount

class ConfirmWithdrawDialog : BaseBottomDialogFragment() {

    interface OnConfirmListener {
        fun onConfirm(pwd: String, account: ConfirmWithdrawAccount?)
    }

    /**
     * Set by the host; while null, confirming a non-empty password does nothing and the dialog
     * stays open.
     */
    var listener: OnConfirmListener? = null

    /**
     * Uses requireView, so calling it before the view is created or after it is destroyed throws
     * IllegalStateException.
     */
    fun clearInput() {
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).fontEditTextView.setText("")
    }

    /**
     * Null when there are no arguments or no stored string, for example when the dialog is built
     * without newInstance; then no account views are bound and onConfirm receives null.
     */
    private val account: ConfirmWithdrawAccount? by lazy {
        arguments?.getString(KEY_ACCOUNT)?.let {
            Gson().fromJson(it, ConfirmWithdrawAccount::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_confirm_withdraw

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps input at six characters; assigning the array replaces any filters already set on
        // the field.
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).fontEditTextView.filters = arrayOf(
            InputFilter.LengthFilter(6)
        )
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).fontEditTextView.setOnClickListener { showKeyboard(it) }
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).setOnlyNumber(true)
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).performEyeClick()
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).performEyeClick()
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).fontEditTextView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Click the input shortly after layout so its listener opens the keyboard
        view.postDelayed({ clickEditField() }, 50)

        requireView().findViewById<FontTextView>(R.id.confirm_withdraw_confirm_tv).setOnClickListener(clickListener)
        requireView().findViewById<FontTextView>(R.id.confirm_withdraw_cancel_tv).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(R.id.confirm_withdraw_close_iv).setOnClickListener(clickListener)

        // Skipped entirely when account is null, so the layout's default texts and image remain.
        account?.let { bindAccount(it) }
    }

    /**
     * One listener is shared by the confirm, cancel and close views; handleClick tells them apart
     * by comparing the clicked view with fresh lookups of each id.
     */
    private val clickListener = View.OnClickListener { handleClick(it) }

    private fun handleClick(v: View) {
        val isCancel = v == requireView().findViewById<FontTextView>(R.id.confirm_withdraw_cancel_tv) || v == requireView().findViewById<ImageView>(R.id.confirm_withdraw_close_iv)
        if (isCancel) {
            // dismissAllowingStateLoss does not throw if the host has already saved its state.
            dismissAllowingStateLoss()
            return
        }
        if (v == requireView().findViewById<FontTextView>(R.id.confirm_withdraw_confirm_tv)) {
            val pwd = requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).fontEditTextView.text.toString()
            // An empty password shows a toast that joins two string resources and returns without
            // notifying the listener.
            if (pwd.isEmpty()) {
                ToastUtils.show("${getString(R.string.please_input)}${getString(R.string.text_title_transaction_password)}")
                return
            }
            // The dialog is not dismissed here; closing it after a confirm is left to the
            // listener.
            listener?.onConfirm(pwd, account)
        }
    }

    private fun bindAccount(acc: ConfirmWithdrawAccount) {
        requireView().findViewById<FontTextView>(R.id.confirm_withdraw_amount).text = acc.amountStr
        requireView().findViewById<FontTextView>(R.id.confirm_withdraw_nickname).text = acc.withdrawNickname

        val headUrl = acc.headUrl
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        ImageLoader.loadImageWithPlaceholderAndError(
            requireView().findViewById<ImageView>(R.id.confirm_withdraw_avatar),
            headUrl,
            R.mipmap.header_newpay_default,
            R.mipmap.header_newpay_default
        )

        requireView().findViewById<FontTextView>(R.id.confirm_withdraw_phone).text = acc.phoneStr
    }

    private fun showKeyboard(v: View) {
        KeyboardUtils.showKeyboard(v)
    }

    private fun clickEditField() {
        requireView().findViewById<SeePwdView>(R.id.confirm_withdraw_edit).fontEditTextView.performClick()
    }

    companion object {
        private const val KEY_ACCOUNT = "ConfirmWithdrawAccountInfoDialog"

        /**
         * The account travels as a JSON string under KEY_ACCOUNT so that it can be rebuilt from
         * the arguments when the fragment is recreated.
         */
        fun newInstance(account: ConfirmWithdrawAccount) = ConfirmWithdrawDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_ACCOUNT, Gson().toJson(account))
            }
        }
    }
}
