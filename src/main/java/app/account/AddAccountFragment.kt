/*
 * Shows a bottom dialog where the user picks an area code and types a phone number, then hands
 * both to the OnAccountAddListener the host has set. One shared click listener branches on the
 * tapped view. It either closes the dialog, opens AreaCodePopup to replace the code, fetches a
 * download link through UserNetRepository and opens it with an ACTION_VIEW intent, or checks the
 * number. The code starts as +86 or +856 depending on LocaleUtils.isChinese, and the phone field
 * gets focus and the keyboard shortly after the view is created.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.common.KeyboardUtils
import app.common.LocaleUtils
import app.dialog.BaseBottomDialogFragment
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.NewPayDownloadBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_add_new_account.*

class AddAccountFragment : BaseBottomDialogFragment() {
    // The host implements this to receive the checked area code and phone number; the fragment
    // does not dismiss itself after calling it.
    public interface OnAccountAddListener {
        fun onAccountAdded(areaCode: String, phoneNum: String)
    }

    // Set by the host; while it is null, a valid Next tap has no effect.
    var listener: OnAccountAddListener? = null
    // Blocks overlapping download-link requests. It is set before the request and cleared on
    // success, on failure, and when the fragment is no longer added.
    private var downloading = false

    companion object {
        fun newInstance(): AddAccountFragment {
            return AddAccountFragment()
        }
    }

    override fun getLayoutId() = R.layout.fragment_add_new_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        add_account_close_iv.setOnClickListener(clickListener)
        account_area_select_layout.setOnClickListener(clickListener)
        without_newpay_tip_tv.setOnClickListener(clickListener)
        account_cancel_tv.setOnClickListener(clickListener)
        account_add_next_tv.setOnClickListener(clickListener)

        val initAreaCode = if (LocaleUtils.isChinese()) "+86" else "+856"
        account_area_code_text.text = initAreaCode

        // Posting with a 50 ms delay moves the focus and keyboard calls until after this method
        // has returned and the view is in place.
        view.postDelayed({
            account_phone_edit.requestFocus()
            KeyboardUtils.showKeyboard(account_phone_edit)
        }, 50)
    }

    // A property initialised when the fragment is built, so it already exists when onViewCreated
    // attaches it to the five views.
    private val clickListener = View.OnClickListener {
        when (it) {
            add_account_close_iv, account_cancel_tv -> dismissAllowingStateLoss()
            account_area_select_layout -> {
                // The arrow turns 180 degrees while the popup is open. Both the item callback and
                // the dismiss listener turn it back to 0 around its centre.
                account_area_select_arrow.rotation = 180f
                val popup = AreaCodePopup(requireActivity()) { areaCode ->
                    account_area_code_text.text = areaCode
                    account_area_select_arrow.pivotX = (account_area_select_arrow.width / 2).toFloat()
                    account_area_select_arrow.pivotY = (account_area_select_arrow.height / 2).toFloat()
                    account_area_select_arrow.rotation = 0f
                }
                popup.showAt(account_area_select_layout)
                // Also covers dismissal without a choice. Choosing an item dismisses the popup as
                // well, so in that case the reset runs twice.
                popup.setOnDismissListener {
                    account_area_select_arrow.pivotX = (account_area_select_arrow.width / 2).toFloat()
                    account_area_select_arrow.pivotY = (account_area_select_arrow.height / 2).toFloat()
                    account_area_select_arrow.rotation = 0f
                }
            }
            without_newpay_tip_tv -> {
                if (downloading) return@OnClickListener
                downloading = true
                UserNetRepository.getNewPayDownload(object : NetWorkCallback<RequestBean<NewPayDownloadBean>>() {
                    override fun onSuccess(t: RequestBean<NewPayDownloadBean>) {
                        // The response may arrive after the fragment has been removed, and
                        // startActivity must not run then, so only the guard is cleared.
                        if (!isAdded) {
                            downloading = false
                            return
                        }
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(t.data.download)
                        startActivity(intent)
                        downloading = false
                    }

                    override fun onBackFailed(code: String?, msg: String?) {
                        downloading = false
                    }

                })
            }
            account_add_next_tv -> {
                val areaCode = account_area_code_text.text.toString()
                val phoneNumber = account_phone_edit.text.toString()
                if (phoneNumber.isEmpty()) {
                    ToastUtils.showToast(getString(R.string.text_title_PleaseEnterMobilePhoneNumber))
                    return@OnClickListener
                }
                // The only checks are non-empty and a length of at least 8 characters. For
                // example, "1234567" is rejected and "12345678" is accepted, with no upper bound
                // and no digit check.
                if (phoneNumber.length < 8) {
                    ToastUtils.showToast(getString(R.string.user_phone_error))
                    return@OnClickListener
                }
                listener?.onAccountAdded(areaCode, phoneNumber)
            }
        }
    }
}
