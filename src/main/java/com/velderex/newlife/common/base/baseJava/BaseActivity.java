/*
 * Base activity that builds the content view, binds views, registers the activity in the
 * application's activity stack and optionally on EventBus. onCreate runs initContentView, then the
 * subclass's initData, then orientation, EventBus and the refresh texts, in that order. onDestroy
 * reverses the binding, EventBus and stack steps. Subclasses supply the layout id and initData,
 * and may override the boolean hooks. The status bar helpers all go through ImmersionBar.
 */
package com.velderex.newlife.common.base.baseJava;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.EventBusUtils;
import app.common.LocaleUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.base.app.BaseApplication;
import com.velderex.newlife.common.bean.Event;
import com.velderex.newlife.common.utils.LogUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set by ButterKnife.bind in initContentView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Assigned in initContentView; it stays null until onCreate has run.
     */
    protected Context context;

    private void initContentView() {
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Paired with removeActivity in onDestroy, so the stack holds each live activity once.
        BaseApplication.getInstance().getActivityStack().addActivity(this);

        // With a custom layout the subclass layout becomes the whole window. Otherwise it is
        // nested in activity_base, which contains the action bar.
        if (isCustomLayout()) {
            setContentView(getLayoutId());
            setTransparentStatusBar();
        } else {
            setContentView(R.layout.activity_base);
            if (!shouldShowActionBarLine()) {
                findViewById(R.id.action_bar_line).setVisibility(View.GONE);
            }
            ViewGroup viewGroup = findViewById(R.id.fl_content);
            // With a null parent, the root layout_ attributes of the inflated layout are not
            // applied inside fl_content.
            viewGroup.addView(getLayoutInflater().inflate(getLayoutId(), null));
        }

        // Binding happens after all content is attached, so fields from both activity_base and the
        // subclass layout can be found.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * These are static fields, so the texts apply to every ClassicsHeader and ClassicsFooter in
     * the process. They are reassigned on every onCreate, which picks up the current locale's
     * strings.
     */
    private void initRefreshTexts() {
        // 设置全局默认配置
        ClassicsHeader.REFRESH_HEADER_PULLING = getResources().getString(R.string.srl_header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getResources().getString(R.string.srl_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getResources().getString(R.string.srl_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getResources().getString(R.string.srl_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getResources().getString(R.string.srl_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getResources().getString(R.string.srl_header_failed);
        ClassicsHeader.REFRESH_HEADER_UPDATE = getResources().getString(R.string.srl_header_last_update);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = getResources().getString(R.string.srl_header_secondary);

        ClassicsFooter.REFRESH_FOOTER_PULLING = getResources().getString(R.string.srl_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getResources().getString(R.string.srl_footer_release);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getResources().getString(R.string.srl_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getResources().getString(R.string.srl_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getResources().getString(R.string.srl_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getResources().getString(R.string.srl_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getResources().getString(R.string.srl_footer_nothing);
    }

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * 布局是否自定义
     * false不用写actionbar,只要xml写fieldcontent
     * true反之
     */
    protected boolean isCustomLayout() {
        return false;
    }

    /**
     * 仅竖屏可覆写该FALSE
     */
    public boolean isPortraitOnly() {
        return true;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected boolean shouldUseCustomFont() {
        return true;
    }

    protected boolean shouldShowActionBarLine() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the override decides the context wrapping before any view
        // exists.
        super.attachBaseContext(shouldUseCustomFont() ? LocaleUtils.setLocale(newBase, null) : newBase);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initData so that subclasses can use bound views
        // there.
        initContentView();
        initData();
        LogUtil.logError("BaseActivity", getClass().getName());
        if (isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The same hook is checked in onDestroy, so an override must return the same value in both
        // calls, or registration and unregistration will not match.
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }
        initRefreshTexts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isEventBusEnabled()) {
            EventBusUtils.unregister(this);
        }
        BaseApplication.getInstance().getActivityStack().removeActivity(this);
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
    }

    protected void setStatusBarColor(int color) {
        // Passing false leaves the navigation bar with light icons. The status bar font is dark
        // either way.
        setStatusBarColorWithDarkFont(color, false);
    }

    protected void setStatusBarColorWithDarkFont(int color, boolean needFont) {
        // The first argument of setImmersionBar becomes the status bar color and the second the
        // navigation bar color, here always black.
        setImmersionBar(color, R.color.black, needFont);
    }

    protected void setStatusBarDarkFont(boolean isDarkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)
                .init();
    }

    protected void setTransparentStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    protected void setImmersionBar(int viewGroupColor, int statusColor, boolean needFont) {
        ImmersionBar.with(this)
                .statusBarColor(viewGroupColor)
                .navigationBarColor(statusColor)
                .navigationBarDarkIcon(needFont)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Shows a toast for "TOAST" messages; "NET_ERROR" shows the no-network text.
     */
    public void handleMessage(String msgID, String res) {
        // Any other msgID is ignored. context is set in initContentView, so this must be called
        // after onCreate.
        if ("TOAST".equals(msgID)) {
            if ("NET_ERROR".equals(res))
                ToastUtils.show(context.getString(R.string.network_error_no_net));
            else
                ToastUtils.show(res);
        }
    }
}
