package util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.yuyh.library.imgsel.R;

public class StatusBarUtils {

    /**
     * Called before a screen sets its own bar flags; each method here reads what it needs when
     * called, so there is nothing to prepare.
     */
    public static void init() {
    }

    /**
     * 在内容区顶部放置与状态栏等高的视图
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static View fakeStatusBar(Activity activity, int statusBarColor) {
        // Color 0 is passed when the requested color equals colorPrimary, so the window status bar
        // turns transparent and the fake view shows through.
        int defStatusBarColor = ContextCompat.getColor(activity, R.color.colorPrimary);

        if (defStatusBarColor == statusBarColor) {
            setTranslucentStatus(activity, 0);
        } else {
            setTranslucentStatus(activity, statusBarColor);
        }

        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);

        View fakeView = contentView.getChildAt(contentView.getChildCount() - 1);
        // The last child is reused only when its measured height equals the status bar height.
        // Before the first measure it reads 0, so a new view is added.
        if (fakeView != null && fakeView.getMeasuredHeight() == getStatusBarHeight(activity)) {
            fakeView.setBackgroundColor(statusBarColor);
        } else {
            fakeView = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));

            // A newly added view takes the default color, not statusBarColor.
            fakeView.setBackgroundColor(defStatusBarColor);
            contentView.addView(fakeView, layoutParams);
        }
        return fakeView;
    }


    /**
     * 设置沉浸式状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, int statusBarColor) {
        // These layout flags let content draw under the status bar, which is why a fake bar view
        // is needed.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // On EMUI the translucent-status flag is used instead of drawing the system bar
        // background.
        if (RomUtils.isEmui()) {//华为特殊处理
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        activity.getWindow().setStatusBarColor(statusBarColor);//设置状态栏颜色
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Returns 0 when the platform defines no status_bar_height dimension.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
