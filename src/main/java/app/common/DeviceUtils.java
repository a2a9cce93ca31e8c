/*
 * Reads device and package details and throttles repeated clicks. The package and version helpers
 * go through BaseApplication.getInstance(). getVersionName looks itself up by getPackageName()
 * with flags 0. isClickAllowed keeps one static timestamp for the whole process, so it covers
 * every button at once.
 */
package app.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.velderex.newlife.common.base.app.BaseApplication;

/**
 * Static helpers that read from the application returned by BaseApplication.getInstance().
 */
public class DeviceUtils {
    /**
     * 获取android id
     */
    public static String getAndroidId(){
        // Reads ANDROID_ID through the Settings.System table with the application context's
        // resolver.
        String androidId= Settings.System.getString(BaseApplication.getInstance().getApplicationContext().getContentResolver(), Settings.System.ANDROID_ID);
        return androidId;
    }
    /**
     * 获取当前应用版本名
     * @return 应用版本名，获取失败时为空字符串
     */
    public static String getVersionName() {
        PackageManager packageManager=BaseApplication.getInstance().getPackageManager();
        PackageInfo packageInfo;
        String pkName=getPackageName();
        String versionName="";
        try {
            packageInfo = packageManager.getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
    /**
     * A single timestamp shared by every caller of isClickAllowed.
     */
    private static long lastClickTime;
    /**
     * A click less than 500 ms after the last accepted one is refused without moving
     * lastClickTime: accepted at 1000, refused at 1300, accepted at 1600. A zero or negative gap,
     * such as after the clock is set back, is accepted and resets the timestamp.
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
    public static String getPackageName(){
        return BaseApplication.getInstance().getPackageName();
    }
    //获取手机型号的方法
    public static  String getDeviceModel(){
        return Build.MODEL;
    }
}
