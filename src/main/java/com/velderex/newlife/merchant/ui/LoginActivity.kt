/*
 * Runs the merchant login screen: it enables the login button only when both the username and
 * password fields report input, then sends the trimmed values to LoginViewModel, whose loginResult
 * and failure LiveData decide where the user goes next. A single ValueAnimator resizes
 * ll_login_whole between ll_login's height and the screen height, and toggleLoginLayout starts it
 * whenever keyboardShown flips after a field tap or a KeyboardHeightHelper callback. The click
 * handler, the keyboard listener and the animator's update listener all share keyboardShown,
 * currentField and autoFocusPending, so initViews must build the animator before any of them runs.
 * canLogin blocks repeat requests until a failure comes back, and two back presses within two
 * seconds exit the app.
 */
package com.velderex.newlife.merchant.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import app.common.DeviceUtils
import app.common.KeyboardUtils
import app.common.LocaleUtils
import app.dialog.CommonDialog
import app.ui.Router
import app.widget.PopupDialogs
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.base.bean.FailBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseVMActivity
import com.velderex.newlife.common.bean.UserLoginBean
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.merchant.R
import com.velderex.newlife.merchant.vm.LoginViewModel
import com.velderex.newlife.moudle_user.activity.ChangePwdActivity
import keyboard.KeyboardHeightHelper
import keyboard.ResultCallback
import kotlinx.android.synthetic.main.activity_login3.*
import toast.ToastUtils

@Route(path = "/app/LoginActivity")
class LoginActivity : KtBaseVMActivity<LoginViewModel>(), View.OnClickListener {
    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press always
     * shows the exit hint.
     */
    private var lastBackPressTime = 0L
    private var startHeight = 0
    private var endHeight = 0
    private var keyboardShown = false
    /**
     * Assigned in initHeightAnimator, so onDestroy's cancel relies on initViews having run.
     */
    private lateinit var anim: ValueAnimator
    private lateinit var currentField: FontEditTextView
    private var usernameFilled = false
    private var pwdFilled = false
    private lateinit var userName: String
    private lateinit var userPwd: String
    /**
     * Cleared when a request is sent and set again only in onLoginFailed, so taps while a request
     * is pending send nothing.
     */
    private var canLogin = true
    /**
     * Stays true until the first onKeyboardHidden callback, which then leaves currentField as
     * onClick set it.
     */
    private var autoFocusPending = true
    /**
     * Its only posted task is the delayed collapse, which onDestroy removes.
     */
    val handler = Handler()

    private fun initHeightAnimator() {
        anim = ValueAnimator.ofInt(startHeight, endHeight).apply {
            interpolator = LinearInterpolator()
            duration = 200
            repeatCount = 0
            // Each frame replaces ll_login_whole's params with full-width, bottom-aligned ones of
            // the animated height, so the block grows and shrinks from the bottom edge.
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, value).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                ll_login_whole.layoutParams = layoutParams
                // Focus waits until the animation reaches screenHeight, so the keyboard opens only
                // once the layout is at full height.
                if (value == getScreenHeight() && keyboardShown) {
                    focusUsernameField()
                }
            }
        }
    }

    /**
     * Shows the keyboard for the field last tapped, then points currentField back to the username
     * field for the next call.
     */
    private fun focusUsernameField() {
        KeyboardUtils.showKeyboard(currentField)
        currentField = ed_username.fontEditTextView
    }

    private fun setUsernameFilled(v: Boolean) {
        usernameFilled = v
        // Enabled only when both flags hold: username filled with an empty password gives true &&
        // false, so the button stays disabled.
        btn_login.isEnabled = usernameFilled && pwdFilled
    }

    private fun setPwdFilled(w: Boolean) {
        pwdFilled = w
        btn_login.isEnabled = usernameFilled && pwdFilled
    }

    override fun getLayoutId(): Int = R.layout.activity_login3

    override fun isCustomLayout(): Boolean = true

    override fun initViews() {
        initHeightAnimator()
        initExtra()
        val isChinese = LocaleUtils.isChinese()
        tv_change_language.text = if (isChinese) resources.getString(R.string.user_change_chinese) else resources.getString(R.string.user_change_lo)
    }

    override fun initView() {
        // The activity is the lifecycle owner, so results arriving after destruction are not
        // delivered.
        viewModel.loginResult.observe(this) { onLoginSuccess(it) }
        viewModel.failure.observe(this) { onLoginFailed(it) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                // Loading shows on every tap even when canLogin is false; the pending request's
                // result dismisses it.
                showLoading()
                if (canLogin) {
                    canLogin = false
                    userName = ed_username.fontEditTextView.text.toString().trim()
                    userPwd = spv_pwd.fontEditTextView.text.toString().trim()
                    viewModel.login(userName, userPwd)
                }
            }
            R.id.ed_text -> {
                currentField = ed_username.fontEditTextView
                // If the layout is already expanded the keyboard opens at once; otherwise the
                // expansion starts and the update listener opens it at full height.
                if (keyboardShown) {
                    focusUsernameField()
                } else {
                    keyboardShown = true
                    toggleLoginLayout()
                }
            }
            R.id.ed_pwd -> {
                currentField = spv_pwd.fontEditTextView
                if (keyboardShown) {
                    // This branch calls showKeyboard directly instead of focusUsernameField, so
                    // currentField stays on the password field.
                    KeyboardUtils.showKeyboard(currentField)
                } else {
                    keyboardShown = true
                    toggleLoginLayout()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animator writing layout params after destroy and drops a pending 400 ms
        // collapse.
        anim.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses at 1000 and 2500 ms differ by 1500, which is not above 2000, so the app
            // exits; presses at 1000 and 3500 differ by 2500, so the hint shows again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(getString(R.string.exit_tip))
                lastBackPressTime = System.currentTimeMillis()
            } else {
                BaseApplication.getInstance().exitApp()
            }
            // Returning true consumes back, so the default handling never finishes the activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initExtra() {
        btn_login.setOnClickListener(this)
        spv_pwd.fontEditTextView.setOnClickListener(this)
        ed_username.fontEditTextView.setOnClickListener(this)
        // The listener's Boolean is taken as the field's filled state.
        ed_username.fontEditTextView.setTextInputListener {
            setUsernameFilled(it)
        }
        spv_pwd.fontEditTextView.setTextInputListener {
            setPwdFilled(it)
        }
        tv_change_language.setOnClickListener {
            // The language dialog opens only when DeviceUtils.isClickAllowed() returns true; choosing
            // option 0 routes to the splash screen.
            if (DeviceUtils.isClickAllowed()) {
                PopupDialogs().showChangeLanguageDialog(this) { i, _ ->
                    if (i == 0) {
                        Router.toSplash()
                    }
                }
            }
        }

        KeyboardHeightHelper.observe(this, object : KeyboardHeightHelper.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
                LogUtil.logError("whr", "键盘隐藏")
                // keyboardShown is cleared here, and the collapse runs after 400 ms only if
                // nothing has set it back to true in the meantime.
                keyboardShown = false
                handler.postDelayed({
                    if (keyboardShown.not()) {
                        // Both fields lose focusability before the layout collapses.
                        ed_username.fontEditTextView.setFocusable(false)
                        spv_pwd.fontEditTextView.setFocusable(false)
                        toggleLoginLayout()
                    }
                }, 400)
            }

            override fun onKeyboardHidden(height: Int) {
                LogUtil.logError("whr", "键盘显示")
                // This sets keyboardShown without starting the animator, so the layout height is
                // left unchanged.
                if (keyboardShown.not()) {
                    keyboardShown = true
                    if (autoFocusPending.not()) {
                        // 非首次弹出键盘时，当前输入框重置为用户名
                        currentField = ed_username.fontEditTextView
                    }
                    // From here on, later calls reset currentField to the username field.
                    autoFocusPending = false
                }
            }
        })
    }

    /**
     * Reuses the one animator: with keyboardShown set, ll_login_whole shrinks from ll_login's
     * current height to screenHeight, otherwise it grows back, over 200 ms.
     */
    private fun toggleLoginLayout() {
        if (keyboardShown) {
            LogUtil.logError("whr", "显示键盘，需要显示全部UI")
            startHeight = ll_login.height
            endHeight = getScreenHeight()
        } else {
            LogUtil.logError("whr", "隐藏键盘，需要显示底部登陆UI")
            startHeight = getScreenHeight()
            endHeight = ll_login.height
        }
        anim.setIntValues(startHeight, endHeight)
        anim.start()
    }

    private fun onLoginSuccess(bean: UserLoginBean) {
        // Finishing after MainActivity starts keeps back from returning to login.
        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
        dismissLoading()
        finish()
    }

    private fun onLoginFailed(bean: FailBean) {
        // canLogin is reset whatever the failure type; only type 1 shows a dialog, and other
        // failures just dismiss loading.
        canLogin = true
        dismissLoading()
        if (bean.type == 1) {
            CommonDialog
                .show(this,
                    resources.getString(R.string.login_change_title),
                    resources.getString(R.string.login_change_contant),
                    resources.getString(R.string.shzs),
                    resources.getString(R.string.qwxg),
                    object : ResultCallback {
                        override fun onSuccess(data: Any?) {
                            dismissLoading()
                            // The "from" extra of "login" tells ChangePwdActivity where it was
                            // opened from, and finish removes the login screen.
                            startActivity(Intent(this@LoginActivity, ChangePwdActivity::class.java).apply {
                                putExtra("from", "login")
                            })
                            finish()
                        }

                        override fun onFailure(data: Any?) {
                            // This path goes on to MainActivity as a successful login would.
                            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                            dismissLoading()
                            finish()
                        }

                    })
        }
    }
}
