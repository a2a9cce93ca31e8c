/*
 * Update screen that shows release notes passed in as extras and either lets the user leave or
 * forces the update. initViews starts and binds a download service, and the binder that comes back
 * is kept for installApk. The update button chooses a route from the version name: a market link
 * in one store app, an in-app APK download, or a market link in another store app when that app is
 * installed. Download progress and completion arrive as event-bus events that drive a horizontal
 * progress dialog, and onDestroy unregisters and unbinds what initViews set up.
 */
package com.velderex.newlife.common.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import app.common.EventBusUtils
import com.velderex.newlife.common.base.R
import com.velderex.newlife.common.base.kotlinmvp.BaseViewModel
import com.velderex.newlife.common.base.kotlinmvp.KtBaseVMActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.service.DownloadService.DownBinder
import com.velderex.newlife.common.service.DownloadService
import com.velderex.newlife.common.widget.FontTextView
import toast.ToastUtils

class UpDataActivity : KtBaseVMActivity<BaseViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_up_data
    }

    override fun initViews() {
        EventBusUtils.register(this)
        val intent = Intent(this, DownloadService::class.java)
        startService(intent) // 启动服务
        // startService keeps the download running apart from the binding. Binding delivers the
        // DownBinder through connection, and until it arrives downBinder is null, so the ?. calls
        // in installApk skip the download.
        bindService(intent, connection, Context.BIND_AUTO_CREATE) // 绑定服务
        findViewById<FontTextView>(R.id.updata_now_tv).setOnClickListener { view: View -> onUpdateClick(this, view) }
        findViewById<FontTextView>(R.id.wait_talk_tv).setOnClickListener { view: View -> onWaitTalkClick(this, view) }
        findViewById<FontTextView>(R.id.updata_contant).text = getIntent().getStringExtra("content")
        // A type of "0" hides the second button, so the user can only update. start documents type
        // as whether the update is forced.
        if (getIntent().getStringExtra("type") == "0") {
            findViewById<FontTextView>(R.id.wait_talk_tv).visibility = View.GONE
        } else {
            findViewById<FontTextView>(R.id.wait_talk_tv).visibility = View.VISIBLE
        }
    }

    override fun isCustomLayout(): Boolean {
        setStatusBarDark(false)
        return true
    }

    override fun initView() {}

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            setDownBinder(service as DownBinder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }
    private var downBinder: DownBinder? = null

    private fun onUpdateClick(activity: UpDataActivity, v: View) {
        // The version name sets the route, checked in this order: it contains "hw", then it
        // contains "down", otherwise the fallback branch. The !! throws if versionName is null.
        if (getVersionName(activity)!!.contains("hw")) {
            try {
                val uri = Uri.parse("market://details?id=com.velderex.newlife.merchant")
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(uri)
                intent.setPackage("com.huawei.appmarket")
                activity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.show(activity.resources.getString(R.string.not_find_app_market))
                e.printStackTrace()
            }
        } else if (getVersionName(activity)!!.contains("down")) {
            installApk()
        } else {
            // Scans the installed package list before launching, because unlike the branch above
            // there is no try/catch here.
            if (isPackageInstalled(activity, "com.android.vending")) {
                val uri = Uri.parse("market://details?id=com.velderex.newlife.merchant")
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(uri)
                intent.setPackage("com.android.vending")
                activity.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } else {
                ToastUtils.show(activity.resources.getString(R.string.not_find_app_market))
            }
        }
    }

    fun setDownBinder(downBinder: DownBinder?) {
        this.downBinder = downBinder
    }

    /**
     * The request code that onActivityResult matches to recognise a return from the
     * unknown-sources settings page.
     */
    private val requestCode = 100

    /**
     * 下载ApK文件并安装
     */
    private fun installApk() {
        val apkUrl = getIntent().getStringExtra("downUrl")
        // From API level O, installing APKs needs this app's unknown-sources permission. Without
        // it the user is sent to that settings page, and onActivityResult retries installApk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 是否有安装未知来源软件的权限
            val haveInstallPermission: Boolean = packageManager.canRequestPackageInstalls()
            if (haveInstallPermission) {
                showProgressDialog()
                downBinder?.downloadApk(apkUrl)
            } else {
                // 没有权限去系统设置中开启权限
                val packageURI: Uri = Uri.parse("package:" + packageName)
                startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), requestCode)
            }
        } else {
            showProgressDialog()
            downBinder?.downloadApk(apkUrl)
        }
    }

    private var progressDialog: ProgressDialog? = null

    fun getVersionName(context: Context): String? {
        val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return packInfo.versionName
    }

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageInfoList = context.packageManager.getInstalledPackages(0)
        for (packageInfo in packageInfoList) {
            if (packageInfo.packageName.equals(packageName)) {
                return true
            }
        }
        return false
    }

    private fun onWaitTalkClick(activity: UpDataActivity, v: View) {
        finish()
    }

    fun showProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(resources.getString(R.string.rjsjz))
        progressDialog!!.setCancelable(false)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // Progress values taken from APK_DOWN_PROGRESS events are measured against this maximum of
        // 100.
        progressDialog!!.max = 100
        progressDialog!!.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so this screen cannot be dismissed with it. Only the second
        // button, when it is shown, finishes the screen.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code reruns installApk, which checks the permission
        // again.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            installApk()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        unbindService(connection)
    }

    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        if (event?.action == "APK_DOWN_PROGRESS") {
            if (progressDialog != null) {
                // The event data must be a Float, and it is truncated, so 42.7 shows as 42.
                // Progress events that arrive before the dialog exists are ignored.
                progressDialog!!.progress = (event?.data as Float).toInt()
            }
        }
        if (event?.action == "APK_DOWN_FINISH") {
            // This only dismisses the dialog, and the field still holds it afterward.
            progressDialog?.dismiss()
        }
    }

    companion object {
        /**
         * 跳转到更新页面
         * @param context
         * @param content 更新内容
         * @param type 是否强制更新
         * @param downUrl 下载地址
         */
        fun start(context: Activity, content: String, type: String, downUrl: String) {
            // All three extras are read back by key, in initViews and installApk.
            val intent = Intent()
            intent.setClass(context, UpDataActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("type", type)
            intent.putExtra("downUrl", downUrl)
            context.startActivity(intent)
        }
    }

}
