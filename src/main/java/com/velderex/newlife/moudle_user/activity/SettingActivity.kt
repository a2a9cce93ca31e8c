/*
 * Settings screen that links each row to an action: the merchant agreement page for the current
 * locale, change password, language choice, about us, logout and a version toast on the version
 * row. Confirming the language dialog fetches the shop list through ShopListCallback, which
 * reaches back to this activity's view model through viewModelOf to report failures. Confirming
 * logout removes the push token on the server and goes to the login screen only after that
 * succeeds. clickCount keeps the version-row taps between toasts.
 */
package com.velderex.newlife.moudle_user.activity

import android.view.View
import android.widget.LinearLayout
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.utils.UserWebActivity
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.UserNetRepository
import app.widget.PopupDialogs
import app.widget.ResultCallback
import app.ui.Router
import app.merchant.MerchantErrorHandler
import toast.ToastUtils
import app.common.DeviceUtils
import app.common.LocaleUtils

class SettingActivity : KtBaseActionBarActivity<BaseViewModel>() {

    /**
     * Version-row taps since the last version toast; reset to 0 each time the toast shows.
     */
    var clickCount = 0

    companion object {
        /**
         * Gives ShopListCallback this activity's view model so it can post a failure to it.
         */
        fun viewModelOf(activity: SettingActivity): BaseViewModel = activity.viewModel
        private fun openMerchantAgreement(activity: SettingActivity, view: View) {
            // The page path is "zh/platform" when LocaleUtils.isChinese() is true, otherwise
            // "la/platform".
            UserWebActivity.start(
                activity, "https://about.shop-platform.example/index.html#/${
                    if (LocaleUtils.isChinese()) "zh/platform"
                    else "la/platform"
                }", activity.getString(R.string.merchant_agreement)
            )
        }

        private fun showLanguageDialog(activity: SettingActivity, view: View) {
            val popupDialogs = PopupDialogs()
            popupDialogs.showChangeLanguageDialog(
                activity, object : ResultCallback {
                    override fun onResult(i: Int, o: Any?) {
                        // Only result 0 starts the shop-list fetch; any other result does nothing
                        // here.
                        if (i==0){
                            UserNetRepository.getShopList(ShopListCallback(activity))
                        }
                    }
                })
        }

        private fun onExitLoginClick(activity: SettingActivity, view: View) {
            PopupDialogs().showExitLoginDialog(activity, ResultCallback { i: Int, o: Any? ->
                if (i == 0) {
                    UserNetRepository.removePushToken(object : NetWorkCallback<RequestBean<*>>() {
                        override fun onSuccess(bean: RequestBean<*>?) {
                            Router.logoutToLogin()
                        }

                        override fun onBackFailed(code: String?, msg: String?) {
                            MerchantErrorHandler.showError(code ?: "", msg ?: "")
                        }
                    })
                }
            })
        }

        // 连续点击超过 10 次时提示版本信息
        private fun onVersionClick(activity: SettingActivity, v: View?) {
            // For example, the eleventh tap makes the count 11, which is above 10, so the version
            // shows and counting starts again from 0.
            activity.clickCount = activity.clickCount + 1
            if (activity.clickCount>10){
                ToastUtils.show(DeviceUtils.getVersionName())
                activity.clickCount = 0
            }
        }
    }

    override fun initViews() {
        setCenterTextDefault(getString(R.string.setting))
        
        // Only the version row is bound here; the other rows are bound in initExtra.
        findViewById<View>(R.id.version_view).setOnClickListener { onVersionClick(this, it) }
    }

    override fun initExtra() {
        super.initExtra()
        findViewById<LinearLayout>(R.id.merchant_agreement_ll).setOnClickListener { openMerchantAgreement(this, it) }
        findViewById<LinearLayout>(R.id.change_password_ll).setOnClickListener { openChangePassword(this, it) }
        findViewById<LinearLayout>(R.id.changed_language_ll).setOnClickListener { showLanguageDialog(this, it) }
        findViewById<LinearLayout>(R.id.about_us_ll).setOnClickListener { openAboutUs(this, it) }
        findViewById<LinearLayout>(R.id.exit_login_ll).setOnClickListener { onExitLoginClick(this, it) }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    private fun openAboutUs(activity: SettingActivity, view: View) {
        AboutUsActivity.start(activity)
    }

    private fun openChangePassword(activity: SettingActivity, view: View) {
        Router.startActivity(activity, ChangePwdActivity::class.java)
    }
}
