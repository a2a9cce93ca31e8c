/*
 * Change-password screen. The right action reads three trimmed fields, checks them in order and
 * passes the old and new password to ChangePwdVM. When the view model reports the change, a dialog
 * asks the user to sign in again, and code 0 logs them out to the login screen. When the screen is
 * opened with from set to "login", both the toolbar back button and the hardware back key go to
 * the main screen before closing.
 */
package com.velderex.newlife.moudle_user.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.widget.ClearEditTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.viewmodel.ChangePwdVM
import app.common.DeviceUtils
import app.common.KeyboardUtils
import app.common.ShopCodeValidator
import toast.ToastUtils
import app.ui.Router
import app.widget.PopupDialogs
import app.widget.ResultCallback

class ChangePwdActivity : KtBaseActionBarActivity<ChangePwdVM>() {

    override fun getLayoutId(): Int = R.layout.activity_change_pwd

    override fun initViews() {
        setCenterTextDefault(getString(R.string.change_password))

        setBackButton(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the "login" origin routes to the main screen; for any other caller, back
                // just closes this screen.
                if (intent.getStringExtra("from") != null &&
                    intent.getStringExtra("from").equals("login")) {
                    Router.toMain()
                }
                finish()
            }
        })

        setRightTextAndAction(
            resources.getString(R.string.finish_text),
            R.color.color_5460FE
        ) { v ->
            if (!DeviceUtils.isClickAllowed()) return@setRightTextAndAction

            // The keyboard is hidden from the focused view, if there is one, before the checks
            // run.
            currentFocus?.let { KeyboardUtils.hideKeyboard(it) }

            val oldPwd = findViewById<ClearEditTextView>(R.id.ced_old_pwd).fontEditTextView.text.toString().trim()
            val newPwd = findViewById<ClearEditTextView>(R.id.ced_new_pwd).fontEditTextView.text.toString().trim()
            val newPwdAgain = findViewById<ClearEditTextView>(R.id.ced_new_pwd_again).fontEditTextView.text.toString().trim()

            // Checks stop at the first failure. For example, an empty old password shows only its
            // hint even if the new entries differ. The ShopCodeValidator format check runs only
            // once both new entries match.
            when {
                TextUtils.isEmpty(oldPwd) -> ToastUtils.show(getString(R.string.user_pwd_hint))
                TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain) -> ToastUtils.show(getString(R.string.set_new_pwd_hint))
                newPwd != newPwdAgain -> ToastUtils.show(getString(R.string.pwd_set_msg))
                !ShopCodeValidator.isValid(oldPwd) ||
                        !ShopCodeValidator.isValid(newPwd) ||
                        !ShopCodeValidator.isValid(newPwdAgain) -> ToastUtils.show(getString(R.string.pwd_set_msg2))
                else -> viewModel.changePassword(oldPwd, newPwd)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK &&
                    intent.getStringExtra("from") != null &&
                    intent.getStringExtra("from").equals("login") -> {
                Router.toMain()
                finish()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun initData() {
        viewModel.getPasswordChanged().observe(this) {
            PopupDialogs().showRetryLoginDialog(this, object : ResultCallback {
                override fun onResult(code: Int, value: Any?) {
                    if (code == 0) Router.logoutToLogin()
                }
            })
        }
    }
}
