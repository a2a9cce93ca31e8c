package app.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velderex.newlife.common.base.app.BaseApplication;

/**
 * Description:尺寸单位转换类
 */

public class DimenUtils {

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dpToPx(float dpValue) {
        final float scale = getDensity(BaseApplication.getInstance());
        // Adding 0.5 before truncation rounds half up for positive values. For example, 7dp at
        // density 1.5 is 10.5 + 0.5, giving 11px.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 根据手机的dpi获取密度
     * MDPI：160
     * HDPI：240
     * XHDPI：320
     * XXHDPI：480
     */
    public static float getDensity(Context context) {
        // density is the dpi divided by 160. For example, XXHDPI (480) gives 3.0.
        return context.getResources().getDisplayMetrics().density;
    }

    //根据手机的分辨率从 px(像素) 的单位 转成为 dp
    public static int pxToDp(float pxValue) {
        final float scale = getDensity(BaseApplication.getInstance());
        // For example, 100px at density 3 is 33.3 + 0.5, which truncates to 33dp.
        return (int) (pxValue / scale + 0.5f);
    }

    //根据手机的分辨率从 px(像素) 的单位 转成为 sp
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font size setting, so the same px can give a different
        // sp than dp.
        final float fontScale = BaseApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 获得手机高度
     */
    public static int getScreenHeight(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPixel(float dp) {
        float density = getDensity(BaseApplication.getInstance());
        return (int) (dp * density + 0.5f);
    }

}
