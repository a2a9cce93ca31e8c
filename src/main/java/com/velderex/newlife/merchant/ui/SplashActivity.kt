/*
 * Shows the splash layout full screen for 1.5 seconds, then opens MainActivity if the user is
 * logged in or LoginActivity otherwise, and finishes itself. On the very first launch it also
 * picks the app language: Chinese if the system language is Chinese, and Lao for any other
 * language.
 */
package com.velderex.newlife.merchant.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActivity
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.merchant.R
import java.util.Locale
import app.prefs.UserPrefs
import util.StatusBarUtils
import app.common.LocaleUtils

@Route(path = "/app/SplashActivity")
class SplashActivity : KtBaseActivity() {

    /**
     * Bound to the creating thread's looper; onDestroy clears it.
     */
    private val splashHandler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.splash_layout
    }

    /**
     * Runs only while isFirstOpen is true and then clears that flag, so later launches skip this
     * language choice.
     */
    private fun initLocale() {
        val userPrefs = UserPrefs.getInstance()
        if (userPrefs.isFirstOpen) {
            // 第一次打开，获取当前系统语言
            val systemLocale = LocaleUtils.getSystemLocale()
            LogUtil.logError("dbg", "当前获取的系统语言是：" + systemLocale.language)
            if (systemLocale.language == "zh") {
                LocaleUtils.setLocale(this, systemLocale)
            } else  {
                LocaleUtils.setLocale(this, Locale("lo"))
            }
            userPrefs.isFirstOpen = false
        }
    }

    override fun initViews() {
        StatusBarUtils.init()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        initLocale()

        BaseApplication.getInstance().initSdk()
        // Navigation waits 1500 ms after SDK initialization.
        splashHandler.postDelayed({ navigateToNext(this) }, 1500)
    }

    private fun navigateToNext(activity: SplashActivity) {
        val intent: Intent
        if (UserPrefs.getInstance().isLogin) {
            intent = Intent(activity, MainActivity::class.java)
            // Extras from a notification tap are forwarded so that MainActivity.handleIntent can
            // open the message list. The login path does not carry them.
            val extras: Bundle? = activity.intent.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            startActivity(intent)
        } else {
            intent = Intent(activity, LoginActivity::class.java)
            startActivity(intent)
        }
        activity.finish()
    }

    /**
     * 判断当前Activity是否需要预设语言（即使继承自BaseActivity）
     */
    override fun isLocaleWrapEnabled(): Boolean {
        // False only while isFirstOpen is still set, that is, on a first launch before initLocale
        // clears it.
        return !UserPrefs.getInstance().isFirstOpen
    }


    override fun isCustomLayout(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Pending callbacks are removed first, so navigateToNext cannot start an activity after
        // the splash has been destroyed.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
