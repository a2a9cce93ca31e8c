/*
 * Shows the about screen with the installed version name, opens a locale-specific agreement page,
 * and checks on request whether a newer version exists. A tap on the update row sends a request
 * through UserNetRepository, and its callback passes the result to onCheckVersionResult. That
 * method compares the installed integer version code with the server's string code, then either
 * shows an up-to-date toast or starts UpDataActivity with a localized description, a mode flag and
 * the download URL. Both version values come from the package manager, falling back to an empty
 * name or to 0 when the lookup throws.
 */
package com.velderex.newlife.moudle_user.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import app.common.LocaleUtils

import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActionBarActivity
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.utils.UserWebActivity
import com.velderex.newlife.common.view.UpDataActivity
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.CheckVersionResultBean
import com.velderex.newlife.moudle_user.model.UserNetRepository

import toast.ToastUtils

class AboutUsActivity : KtBaseActionBarActivity<BaseViewModel>() {

    companion object {

        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initViews() {
        setCenterTextDefault(resources.getString(R.string.about_us))
        val versionTv = findViewById<TextView>(R.id.version_tv)
        // If the name lookup fails, the label reads just "Version " with nothing after it.
        versionTv.text = "Version ${getVersionName()}"
        val layout = findViewById<LinearLayout>(R.id.merchant_agreement_ll)
        layout.setOnClickListener {
            // Chinese locales get the zh page path; every other locale gets the la path.
            val url = if (LocaleUtils.isChinese()) {
                "https://about.laolife.la/index.html#/zh/platform"
            } else {
                "https://about.laolife.la/index.html#/la/platform"
            }
            UserWebActivity.start(this, url, this.getString(R.string.merchant_agreement))
        }

        val update = findViewById<LinearLayout>(R.id.check_updata)
        // 檢查版本更新
        update.setOnClickListener {
            UserNetRepository.checkUpData(
                object : NetWorkCallback<RequestBean<CheckVersionResultBean>>() {
                    override fun onSuccess(bean: RequestBean<CheckVersionResultBean>?) {
                        // The cast makes data nullable, so a response without data reaches
                        // onCheckVersionResult, which treats null as already up to date.
                        val data = (bean as RequestBean<CheckVersionResultBean?>).data
                        onCheckVersionResult(data)
                    }

                    override fun onBackFailed(msg: String?, toastMsg: String?) {
                        // Only failures whose msg is exactly "TOAST" show toastMsg; all other
                        // failures are silent.
                        if (msg.equals("TOAST")) {
                            ToastUtils.show(toastMsg)
                        }
                    }
                })
        }

    }



    /**
     * 獲取應用程式版本名稱
     */
    private fun getVersionName(): String {
        //獲取packagemanager的實例
        val packageManager = packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            return packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    override fun initData() {
    }

    fun onCheckVersionResult(resultBean: CheckVersionResultBean?) {
        if (resultBean == null) {
            ToastUtils.show(resources.getString(R.string.it_is_very_new))
            return
        }
        // An empty or null server code ends the check with no toast at all.
        if (TextUtils.isEmpty(resultBean.versionCode)) {
            return
        }
        val versionCode = getAppVersionCode(this)
        // For example, installed 12 with server "13" leads to the update screen, while server "12"
        // or "11" falls through to the up-to-date toast.
        if (versionCode < resultBean.versionCode.toInt()) {
            // 需要更新
            if (LocaleUtils.isChinese()) {
                // The mode flag is inverted: updateMode "1" passes "0", and any other value passes
                // "1".
                if (resultBean.updateMode.equals("1")) {
                    UpDataActivity.start(this, resultBean.versionDescZh, "0", resultBean.downUrl)
                } else {
                    UpDataActivity.start(this, resultBean.versionDescZh, "1", resultBean.downUrl)
                }
            } else {
                if (resultBean.updateMode.equals("1")) {
                    UpDataActivity.start(this, resultBean.versionDescLao, "0", resultBean.downUrl)
                } else {
                    UpDataActivity.start(this, resultBean.versionDescLao, "1", resultBean.downUrl)
                }
            }
        } else { // 不需要更新
            ToastUtils.show(resources.getString(R.string.it_is_very_new))
        }
    }

    /**
     * 獲取應用程式版本號
     */
    fun getAppVersionCode(context: Context): Int {
        // Stays 0 when the lookup throws, so any positive server code then triggers the update
        // screen.
        var versionCode = 0
        try {
            versionCode =
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return versionCode
    }
}
