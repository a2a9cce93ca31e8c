/*
 * Hosts the merchant app's four bottom tabs (home, order, analysis, user). Each tab is a fragment
 * fetched by route path, added once to a single container, and afterwards shown or hidden rather
 * than replaced. Tab clicks and the EVENT_JUMP_ORDER_LIST bus event all reset every tab label,
 * highlight one tab, set the status bar style and call switchFragment. At startup initViews
 * initializes the SDK, checks for an app update, uploads the push token and handles any
 * notification extras; onNewIntent repeats only the extras handling. The update check compares the
 * installed version code with the server's, and for update modes other than "1" it shows the
 * prompt at most once per local calendar day, using a stored timestamp.
 */
package com.velderex.newlife.merchant.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import base.BaseFragment
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.velderex.newlife.common.base.app.BaseApplication
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.base.kotlinmvp.KtBaseActivity
import com.velderex.newlife.common.bean.Event
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.common.view.UpDataActivity
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.merchant.R
import com.velderex.newlife.moudle_user.model.CheckVersionResultBean
import com.velderex.newlife.moudle_user.model.UserNetRepository
import androidx.core.content.ContextCompat
import java.util.TimeZone
import app.ui.Router
import app.prefs.UserPrefs
import toast.ToastUtils
import app.common.ActivityRouter
import app.common.DataOptions
import app.common.EventBusUtils
import app.common.LocaleUtils

@Route(path = "/app/MainActivity")
class MainActivity : KtBaseActivity() {

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private var lastBackPressTime = 0L
    override fun isCustomLayout(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_custom

    /**
     * Filled in initViews in a fixed order. switchFragment hides every entry except the target, so
     * a fragment left out of this list would never be hidden.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * The four tab fragments are resolved by route path when the activity is constructed, before
     * initViews adds them to the container.
     */
    private val homeFragment: BaseFragment =
        ActivityRouter.navigateToService("/home/HomeFragment")
    private val orderFragment: BaseFragment =
        ActivityRouter.navigateToService("/order/OrderFragment")
    private val analysisFragment: BaseFragment =
        ActivityRouter.navigateToService("/analysis/AnalysisFragment")
    private val userFragment: BaseFragment =
        ActivityRouter.navigateToService("/user/UserFragment")

    /**
     * Shows the fragment for the given path and hides the other three. Any path that does not
     * match home, order or analysis, including null, selects the user fragment. The fragments must
     * already be added, which initViews does before its first call.
     */
    private fun switchFragment(fragmentPath: String?) {
        val target = when {
            TextUtils.equals(fragmentPath, "/home/HomeFragment") -> homeFragment
            TextUtils.equals(fragmentPath, "/order/OrderFragment") -> orderFragment
            TextUtils.equals(fragmentPath, "/analysis/AnalysisFragment") -> analysisFragment
            else -> userFragment
        }
        val others = fragments.filter { it != target }
        com.blankj.utilcode.util.FragmentUtils.showHide(target, others)
    }

    private fun handleIntent(intent: Intent?) {
        // Notification channels exist only from Android 8.0. Creating a channel again with the
        // same id updates it instead of duplicating it, so running this on every intent adds no
        // extra channels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(com.tencent.bugly.R.string.app_name)
            val importance = android.app.NotificationManager.IMPORTANCE_LOW
            val notificationChannel =
                android.app.NotificationChannel(channelId, channelName, importance)
            getSystemService(android.app.NotificationManager::class.java).createNotificationChannel(
                notificationChannel
            )
        }
        // The extras come from a notification tap and may have been forwarded by SplashActivity. A
        // non-empty category opens the message list for that category.
        val category = intent?.extras?.getString("MessageCategory")
        if (!category.isNullOrEmpty()) {
            // -99 is the value onEventBus skips, so this post leaves the red dot here unchanged
            // while other subscribers still receive the event.
            EventBusUtils.postNamedEventWithData("EVENT_NOT_READ_MESSAGE", -99)
            Router.toMessageList(category)
        }
    }

    /**
     * Sends the push token held by BaseApplication to the server with "1". An empty or null token
     * is only logged.
     */
    private fun uploadPushToken() {
        val pushToken = BaseApplication.pushToken
        if (!pushToken.isNullOrEmpty()) {
            UserNetRepository.refreshPushToken(pushToken, "1", PushTokenCallback())
        } else {
            LogUtil.logError("dbg", "推送token为空")
        }
    }

    /**
     * The order matters. The bus is registered before anything can post, the fragments are added
     * before switchFragment runs, and handleIntent runs last so the message list opens over a main
     * screen that is already set up.
     */
    override fun initViews() {
        EventBusUtils.register(this)
        BaseApplication.getInstance().initSdk()
        checkForUpdate()
        setStatusBarColor(R.color.bgColorF9F9F9)
        val txtHome = getString(R.string.main_tab_home)

        //设置底部导航栏
        val tv_home = findViewById<FontTextView>(R.id.rb_home)
        // Only the home tab is styled as selected here; the other tabs keep their layout defaults
        // until resetTabStates first runs.
        setTabSelected(txtHome, tv_home, getDrawable(R.mipmap.ic_nav_home_selected))

        fragments.add(homeFragment)
        fragments.add(orderFragment)
        fragments.add(analysisFragment)
        fragments.add(userFragment)

        for (fragment in fragments) {
            com.blankj.utilcode.util.FragmentUtils.add(
                supportFragmentManager,
                fragment,
                R.id.fl_main_container
            )
        }
        //显示对应的fragment
        switchFragment("/home/HomeFragment")
        setStatusBarDark(false)
        uploadPushToken()
        handleIntent(intent)
    }

    /**
     * Returns the installed version code, or 0 if the package lookup fails. With 0, any positive
     * server version counts as newer.
     */
    fun getVersionCode(context: Context): Int {
        return try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * True when both instants fall on the same calendar day in timeZone. Example in UTC+7: t1 = 0
     * gives day (0 + 25,200,000) / 86,400,000 = 0, and t2 = 61,200,000 gives (61,200,000 +
     * 25,200,000) / 86,400,000 = 1, so the result is false even though the two are only 17 hours
     * apart.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long, timeZone: TimeZone): Boolean {
        val timeDiff = timestamp1 - timestamp2
        val oneDayInMillis = 24 * 60 * 60 * 1000L
        return timeDiff < oneDayInMillis && timeDiff > -oneDayInMillis &&
                getDayNumber(timestamp1, timeZone) == getDayNumber(timestamp2, timeZone)
    }

    /**
     * Paired with the register call in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Only these two actions are handled here; all others reach only the base handler.
     */
    override fun onEventBus(event: Event<*>?) {
        super.onEventBus(event)
        event?.let {
            val eventName = event.action
            when (eventName) {
                "EVENT_JUMP_ORDER_LIST" -> {
                    // Repeats the steps of tapping the order tab, so other screens can jump to the
                    // order list.
                    resetTabStates()
                    val tabTitle = getString(R.string.main_tab_order)
                    val orderTab = findViewById<FontTextView>(R.id.rb_order)
                    setTabSelected(tabTitle, orderTab, getDrawable(R.mipmap.ic_nav_order_selected))
                    setStatusBarDark(true)
                    switchFragment("/order/OrderFragment")
                }

                "EVENT_NOT_READ_MESSAGE" -> {
                    // data is cast to Int, so this action must always carry an Int. A positive
                    // count shows the red dot, zero or a negative count hides it, and -99 leaves
                    // it as it is.
                    val num = it.data as Int
                    if (num != -99) {
                        LogUtil.logError("dbg", "num--->" + num)
                        val img = findViewById<ImageView>(R.id.img_red_dot_main)
                        val isVisible = if (num > 0) View.VISIBLE else View.GONE
                        img.visibility = isVisible
                    }
                }
            }
        }
    }

    /**
     * Two back presses within 2000 ms exit through BaseApplication.exitApp. A slower second press
     * shows the hint again and restarts the window. Example: presses at 10,000 and 11,500 ms exit,
     * while presses at 10,000 and 12,500 ms show the hint twice. Both branches consume the key, so
     * the default back handling never finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()

            if (currentTime - lastBackPressTime > 2000L) {
                // 第一次按返回键或距离上次按返回键超过2秒，显示提示信息
                ToastUtils.showToast(getString(R.string.base_press_back_exit))
                lastBackPressTime = currentTime
                return true  // 消费事件，防止继续传递给系统
            } else {
                // 2秒内再次按返回键，退出应用
                BaseApplication.getInstance().exitApp()
                return true  // 消费事件，防止继续传递给系统
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Runs when the already running activity receives a new intent. It handles the notification
     * extras again without rebuilding the tabs.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Puts all four tabs into the unselected look; every caller then selects exactly one tab.
     */
    private fun resetTabStates() {
        val tvHome = findViewById<FontTextView>(R.id.rb_home)
        setTabUnselected(tvHome, getString(R.string.main_tab_home), getDrawable(R.mipmap.main_home))

        val tvOrders = findViewById<FontTextView>(R.id.rb_order)
        setTabUnselected(
            tvOrders,
            getString(R.string.main_tab_order),
            getDrawable(R.mipmap.main_orders)
        )

        val tvAiAnalytic = findViewById<FontTextView>(R.id.rb_analysis)
        setTabUnselected(
            tvAiAnalytic,
            getString(R.string.main_tab_analysis),
            getDrawable(R.mipmap.main_analysis)
        )

        val tvMine = findViewById<FontTextView>(R.id.rb_user)
        setTabUnselected(tvMine, getString(R.string.main_tab_user), getDrawable(R.mipmap.main_mine))
    }

    /**
     * Bold text is applied only in Chinese, and setTabUnselected reverses it under the same
     * condition, so the two checks must stay in step.
     */
    private fun setTabSelected(txt: String, tv: FontTextView, icon: Drawable?) {
        tv.text = txt
        tv.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.textColorPrimary))
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        // 汉语的时候设置文字加粗
        if (LocaleUtils.isChinese()) {
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    private fun setTabUnselected(tv: FontTextView, txt: String, icon: Drawable?) {
        val color = ContextCompat.getColor(this@MainActivity, R.color.textColor999999)
        tv.text = txt
        tv.setTextColor(color)
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        // 汉语的时候设置文字正常
        if (LocaleUtils.isChinese()) {
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Each branch resets the tabs, selects the tapped one and switches fragment. setStatusBarDark
     * is false for home and user and true for order and analysis.
     */
    @OnClick(R.id.rb_home, R.id.rb_order, R.id.rb_user, R.id.rb_analysis)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rb_home -> {
                resetTabStates()
                val tabTitle = getString(R.string.main_tab_home)
                val homeTab = findViewById<FontTextView>(R.id.rb_home)
                setTabSelected(tabTitle, homeTab, getDrawable(R.mipmap.ic_nav_home_selected))
                setStatusBarDark(false)
                switchFragment("/home/HomeFragment")
                // Every home tap reruns the update check. For update mode "1" the prompt reappears
                // each time, while other modes stay limited to once a day.
                checkForUpdate()
            }

            R.id.rb_order -> {
                resetTabStates()
                val tabTitle = getString(R.string.main_tab_order)
                val orderTab = findViewById<FontTextView>(R.id.rb_order)
                setTabSelected(tabTitle, orderTab, getDrawable(R.mipmap.ic_nav_order_selected))
                setStatusBarDark(true)
                switchFragment("/order/OrderFragment")
            }

            R.id.rb_analysis -> {
                // Without this permission nothing changes: the current tab stays selected and only
                // a toast is shown.
                if (DataOptions.hasPermission("business:data:shop")) {
                    resetTabStates()
                    val tabTitle = getString(R.string.main_tab_analysis)
                    val analysisTab = findViewById<FontTextView>(R.id.rb_analysis)
                    setTabSelected(
                        tabTitle,
                        analysisTab,
                        getDrawable(R.mipmap.ic_nav_ai_analysis_selected)
                    )
                    setStatusBarDark(true)
                    switchFragment("/analysis/AnalysisFragment")
                } else {
                    ToastUtils.showToast(getString(R.string.hit_permission_restrict))
                }
            }

            R.id.rb_user -> {
                resetTabStates()
                val tabTitle = getString(R.string.main_tab_user)
                val userTab = findViewById<FontTextView>(R.id.rb_user)
                setTabSelected(tabTitle, userTab, getDrawable(R.mipmap.ic_nav_mine_selected))
                setStatusBarDark(false)
                switchFragment("/user/UserFragment")
            }
        }
    }

    /**
     * A success is ignored. A failure shows its message only when the code is "TOAST".
     */
    private class PushTokenCallback : NetWorkCallback<RequestBean<*>>() {
        override fun onSuccess(bean: RequestBean<*>?) {
        }

        override fun onBackFailed(code: String?, error: String?) {
            if (code.equals("TOAST")) {
                ToastUtils.showToast(error)
            }
        }
    }

    /**
     * Shifts the UTC millis by the zone's offset at that instant, then counts whole days since the
     * epoch, so each day starts at local midnight.
     */
    private fun getDayNumber(timestamp: Long, timeZone: TimeZone): Long {
        val offset = timeZone.getOffset(timestamp)
        return (timestamp + offset) / (24 * 60 * 60 * 1000)
    }

    private fun checkForUpdate() {
        UserNetRepository.checkUpData(object : NetWorkCallback<RequestBean<CheckVersionResultBean>>() {
            override fun onSuccess(bean: RequestBean<CheckVersionResultBean>?) {
                // A missing data object or an empty versionCode ends the check with no prompt.
                // versionCode is otherwise parsed as an integer.
                val dataBean = bean!!.data ?: return
                if (TextUtils.isEmpty(dataBean.versionCode)) {
                    return
                }
                val currentVersionCode = getVersionCode(this@MainActivity)
                if (currentVersionCode < dataBean.versionCode.toInt()) {
                    // Mode "1" opens the update screen on every check and passes "0". Other modes
                    // pass "1" and are limited to once per day below.
                    if (dataBean.updateMode.equals("1")) {
                        // A Chinese locale gets the Chinese description; every other locale gets
                        // the Lao one.
                        if (LocaleUtils.isChinese()) {
                            UpDataActivity.start(
                                this@MainActivity,
                                dataBean.versionDescZh, "0", dataBean.downUrl
                            )
                        } else {
                            UpDataActivity.start(
                                this@MainActivity,
                                dataBean.versionDescLao, "0", dataBean.downUrl
                            )
                        }
                    } else {
                        // lastCheckupTime holds epoch millis as text. If it falls on today's local
                        // date, the prompt is skipped.
                        val lastUpdateTime = UserPrefs.getInstance().lastCheckupTime
                        if (!lastUpdateTime.isNullOrEmpty()) {
                            val lastUpdateDayNumber = lastUpdateTime.toLong()
                            val currentDayNumber = System.currentTimeMillis()
                            val timeZone = TimeZone.getDefault()
                            if (isSameDay(lastUpdateDayNumber, currentDayNumber, timeZone)) {
                                return
                            }
                        }
                        // Saved before the screen is launched, so later checks on the same day
                        // return early.
                        UserPrefs.getInstance().lastCheckupTime = System.currentTimeMillis().toString()

                        if (LocaleUtils.isChinese()) {
                            UpDataActivity.start(
                                this@MainActivity,
                                dataBean.versionDescZh, "1", dataBean.downUrl
                            )
                        } else {
                            UpDataActivity.start(
                                this@MainActivity,
                                dataBean.versionDescLao, "1", dataBean.downUrl
                            )
                        }
                    }
                }
            }

            override fun onBackFailed(code: String?, error: String?) {
                if (code.equals("TOAST")) {
                    ToastUtils.showToast(error)
                }
            }
        })

    }
}
