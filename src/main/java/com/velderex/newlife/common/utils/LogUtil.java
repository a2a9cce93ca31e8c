/*
 * Wraps android.util.Log so that messages are written only when DebugConfig.enabled was true at
 * class load. Each message is prefixed with the simple class name, method and line of its caller.
 * The static initializer records every method name that LogUtil declares. buildLogMessage then
 * walks the current stack, skips frames that belong to LogUtil or share one of those names, and
 * takes the first remaining frame as the caller. The Parcelable part carries no data.
 */
package com.velderex.newlife.common.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import config.DebugConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class LogUtil implements Parcelable {
    public static final String TAG = LogUtil.class.getSimpleName();
    /**
     * Copied once when the class is initialized, so a later change to DebugConfig.enabled is not
     * seen here.
     */
    private static boolean logEnabled = DebugConfig.enabled;
    private static String className = LogUtil.class.getName();
    /**
     * Filled by the static block below. A caller method in another class that has the same name as
     * one of these is skipped too, so the prefix then names a frame further up the stack.
     */
    private static ArrayList<String> methodNames = new ArrayList<>();

    static {
        Method[] declaredMethods = LogUtil.class.getDeclaredMethods();
        for(int nI=0, size=declaredMethods.length; nI < size; nI ++) {
            methodNames.add(declaredMethods[nI].getName());
        }
    }

    public LogUtil() {
    }

    //===========================日志相关API=============================
    /**
     * 打印DEBUG log
     * @param msg
     *            内容
     */
    public static void logDebug(String msg) {
        if(logEnabled) {
            Log.d(TAG, buildLogMessage(msg));
        }
    }

    /**
     * 打印DEBUG log
     * @param msg
     *            内容
     */
    public static void logDebug(String tag, String msg) {
        if(logEnabled) {
            Log.d(tag, buildLogMessage(msg));
        }
    }

    /**
     * 打印INFO log
     * @param msg
     *            内容
     */
    public static void logInfo(String tag, String msg) {
        if(logEnabled) {
            Log.i(tag, buildLogMessage(msg));
        }
    }

    /**
     * 打印ERROR log
     * @param msg
     *            内容
     */

    public static void logError(String msg) {
        if(logEnabled) {
            Log.e(TAG, buildLogMessage(msg));
        }
    }

    /**
     * 打印ERROR log
     * @param msg
     *            内容
     */
    public static void logError(String tag, String msg) {
        if(logEnabled) {
            Log.e(tag, buildLogMessage(msg));
        }
    }

    /**
     * 打印带log的信息
     * @param msg
     *            内容
     * @return The log info with current stack trace info.
     */
    public static String buildLogMessage(String msg) {
        try {
            StackTraceElement[] temp = new Throwable().getStackTrace();
            for (StackTraceElement aTemp : temp) {
                if (!(className.equals(aTemp.getClassName()) || methodNames.contains(aTemp.getMethodName()))) {
                    int beginIndex = aTemp.getClassName().lastIndexOf(".")+1;

                    return new StringBuilder(aTemp.getClassName().substring(beginIndex))
                            .append("->").append(aTemp.getMethodName()).append("():").append(aTemp.getLineNumber())
                            .append("-> \n").append(msg).toString();
                }
            }
        } catch (Exception e) {}
        // Reached when no frame qualifies or the stack walk throws; the message is then returned
        // without a prefix.
        return msg;
    }

    protected LogUtil(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<LogUtil> CREATOR = new Creator<LogUtil>() {
        @Override
        public LogUtil createFromParcel(Parcel in) {
            return new LogUtil(in);
        }

        @Override
        public LogUtil[] newArray(int size) {
            return new LogUtil[size];
        }
    };


}
