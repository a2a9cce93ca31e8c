/*
 * Base activity that prepares the locale, content view, status bar, orientation, EventBus
 * registration, shared refresh texts and a loading dialog for its subclasses. attachBaseContext
 * wraps the context for locale before anything else runs. onCreate calls initContentView first,
 * which either makes the subclass layout the whole screen or inflates it into the fl_content slot
 * of a base layout that carries the action bar, then binds ButterKnife. The loading dialog is
 * built last because it needs the context set there, and initViews waits until the window is
 * attached. onDestroy dismisses the dialog, unregisters from EventBus and removes the activity
 * from the application's stack.
 */
package com.velderex.newlife.common.base.kotlinmvp

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import app.common.DimenUtils
import app.common.EventBusUtils
import app.common.LocaleUtils
import app.dialog.LoadingDialog
import app.merchant.MerchantErrorHandler
import butterknife.ButterKnife
import com.gyf.immersionbar.ImmersionBar
import com.velderex.newlife.common.base.R
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.utils.LogUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.util.Objects
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class KtBaseActivity : FragmentActivity() {
    /**
     * Set to this activity by initContentView; getContext returns null until then.
     */
    private var context: Context? = null
    /**
     * Built at the end of onCreate, so showLoading and dismissLoading do nothing if they are
     * called earlier.
     */
    private var loadingDialog: LoadingDialog? = null
    private var screenHeight = 0

    protected fun getContext(): Context? {
        return context
    }

    /**
     * Gets layout id.
     *
     * @return the layout id
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Observe update message.
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBus(event: Event<*>?) {
    }

    /**
     * The failure observer in KtBaseActionBarActivity ends up here; override to report an error
     * code and message another way.
     */
    open fun showError(failureCode: String, message: String) {
        MerchantErrorHandler.showError(failureCode, message)
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logError("BaseActivity", this.javaClass.name)
        // screenHeight is filled from DimenUtils.getScreenHeight, and getScreenHeight returns that
        // value.
        screenHeight = DimenUtils.getScreenHeight(this)
        initContentView()
        // isPortrait defaults to true, so a subclass is locked to portrait unless it overrides it
        // to return false.
        if (isPortrait()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // isEventBusEnabled is checked again in onDestroy, so it must return the same value for
        // the whole life of the activity, or registering and unregistering will not pair up.
        if (isEventBusEnabled()) {
            EventBusUtils.register(this)
        }
        initRefreshTexts()

        BaseApplication.getInstance().getActivityStack().addActivity(this)

        initExtra()

        // Uses the context field assigned in initContentView, which is why the dialog can only be
        // created after that call.
        loadingDialog = LoadingDialog(context)
        loadingDialog!!.setCancelable(isLoadingCancelable())
    }

    open fun initExtra() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window is attached after onCreate and onResume, so initViews runs after
        // initContentView and, in KtBaseActionBarActivity, after initData.
        initViews()
    }

    /**
     * Init views.
     */
    protected abstract fun initViews()

    /**
     * Is locale wrap enabled boolean.
     *
     * @return the boolean
     */
    protected open fun isLocaleWrapEnabled(): Boolean {
        return true
    }

    /**
     * Is loading cancelable boolean.
     *
     * @return the boolean
     */
    protected open fun isLoadingCancelable(): Boolean {
        return false
    }

    /**
     * Is custom layout boolean.
     *
     * @return the boolean
     */
    protected open fun isCustomLayout(): Boolean {
        // False selects the base layout with the action bar; true makes the subclass layout the
        // whole screen, under a transparent status bar.
        return false
    }

    /**
     * Is portrait boolean.
     *
     * @return the boolean
     */
    open fun isPortrait(): Boolean {
        return true
    }

    /**
     * Is actionbar line visible.
     *
     * @return the boolean
     */
    protected open fun isActionBarLineVisible(): Boolean {
        return true
    }

    /**
     * Runs before onCreate, so an override of isLocaleWrapEnabled cannot rely on anything set up
     * there; the !! throws if the resulting context is null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context =
            if (isLocaleWrapEnabled()) LocaleUtils.setLocale(newBase, null) else newBase
        super.attachBaseContext(context!!)
    }

    protected open fun setStatusBarColor(@ColorRes color: Int) {
        setStatusBarColorAndMode(color, false)
    }

    protected open fun setStatusBarColorAndMode(@ColorRes color: Int, darkMode: Boolean) {
        setStatusBar(color, R.color.black, darkMode)
    }

    protected open fun setStatusBarDark(darkMode: Boolean) {
        ImmersionBar.with(this@KtBaseActivity).statusBarDarkFont(darkMode).init()
    }

    protected open fun setTransparentStatusBar() {
        ImmersionBar.with(this@KtBaseActivity)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
    }

    protected open fun setStatusBar(
        @ColorRes statusColor: Int,
        @ColorRes navigationColor: Int,
        darkMode: Boolean
    ) {
        // The status bar text is always dark here; darkMode only changes the navigation bar icons.
        ImmersionBar.with(this@KtBaseActivity)
            .statusBarColor(statusColor)
            .navigationBarColor(navigationColor)
            .navigationBarDarkIcon(darkMode)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        dismissLoading()
        super.onDestroy()
        if (isEventBusEnabled()) {
            EventBusUtils.unregister(this)
        }

        BaseApplication.getInstance().getActivityStack().removeActivity(this)
    }

    protected fun getScreenHeight(): Int {
        return screenHeight
    }

    protected open fun isEventBusEnabled(): Boolean {
        return false
    }

    /**
     * These are static fields shared by every refresh header and footer, so each activity that
     * calls this overwrites them with strings from its own, possibly locale-wrapped, resources.
     */
    open fun initRefreshTexts() {
        ClassicsHeader.REFRESH_HEADER_PULLING = resources.getString(R.string.srl_header_pulling)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = resources.getString(R.string.srl_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = resources.getString(R.string.srl_header_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = resources.getString(R.string.srl_header_release)
        ClassicsHeader.REFRESH_HEADER_FINISH = resources.getString(R.string.srl_header_finish)
        ClassicsHeader.REFRESH_HEADER_FAILED = resources.getString(R.string.srl_header_failed)
        ClassicsHeader.REFRESH_HEADER_UPDATE = resources.getString(R.string.srl_header_last_update)
        ClassicsHeader.REFRESH_HEADER_SECONDARY = resources.getString(R.string.srl_header_secondary)

        ClassicsFooter.REFRESH_FOOTER_PULLING = resources.getString(R.string.srl_footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = resources.getString(R.string.srl_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING = resources.getString(R.string.srl_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = resources.getString(R.string.srl_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = resources.getString(R.string.srl_footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = resources.getString(R.string.srl_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = resources.getString(R.string.srl_footer_nothing)
    }

    open fun showLoading() {
        if (loadingDialog != null && !loadingDialog!!.isShowing()) {
            loadingDialog!!.show()
        }
    }

    /**
     * Dismiss loading.
     */
    open fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Finish refresh and load.
     */
    protected open fun finishRefreshAndLoad(refreshLayout: SmartRefreshLayout?) {
        // A null layout is ignored; otherwise both the load-more state and the refresh state are
        // ended.
        if (refreshLayout == null) {
            return
        }
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
    }

    /**
     * Init content view.
     */
    open fun initContentView() {
        context = this
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        BaseApplication.getInstance().getActivityStack().addActivity(this)
        if (isCustomLayout()) {
            setContentView(getLayoutId())
            setTransparentStatusBar()
        } else {
            // The base layout provides the action bar, its bottom line and the fl_content
            // container that receives the subclass layout.
            setContentView(R.layout.activity_base)
            if (!isActionBarLineVisible()) {
                findViewById<View>(R.id.action_bar_line).visibility = View.GONE
            }
            val fragmentContainer = findViewById<View>(R.id.fl_content)
            // Throws a NullPointerException with this message if the base layout has no fl_content
            // view; the subclass layout is inflated without a parent, so its root's layout_
            // attributes are dropped and addView gives it the container's default params.
            Objects.requireNonNull(
                fragmentContainer,
                "null cannot be cast to non-null type android.view.ViewGroup"
            )
            (fragmentContainer as ViewGroup).addView(
                this.layoutInflater.inflate(
                    getLayoutId(),
                    null
                )
            )
        }
        // Binds @BindView/@OnClick of the subclass, in either layout.
        ButterKnife.bind(this)
    }
}
