/*
 * Keeps the app's chosen Locale as Gson JSON under one key in a private SharedPreferences file and
 * applies it to a Context's resources. setLocale falls back to the saved value when given null,
 * applies it, then writes it back through saveLocale. getSavedLocale, isChinese and isLao all read
 * that same key, while normalizeLanguageCode and getSystemLocale do not touch it.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.velderex.newlife.common.base.app.BaseApplication;

import java.util.Locale;

/**
 * description :
 * 语言切换工具
 *
 */
public class LocaleUtils {
    public final static String LOCALE_SP = "LOCALE_SP";
    public final static String LOCALE_SP_KEY = "LOCALE_SP_KEY";

    /**
     * 规范化语言码
     *
     * @return 不支持的语言码返回空字符串
     */
    public static String normalizeLanguageCode(String languageCode) {
        // Null or empty input returns empty, and matching after trim is exact and case-sensitive,
        // so " en " gives "en" but "EN" gives empty.
        if (TextUtils.isEmpty(languageCode))
            return "";
        languageCode = languageCode.trim();
        /**如果需要支持其它的语言，可以试着在以下代码中添加自己的语言码**/
        switch (languageCode) {
            case "zh":
                return "zh";
            case "lo":
                // The code lo is mapped to lao rather than returned as given.
                return "lao";
            case "en"://英文
                return "en";
            default:
                return "";
        }
    }

    /**
     * 获得保存的Locale
     */
    public static Locale getSavedLocale() {
        SharedPreferences preferences = BaseApplication.getInstance()
                .getApplicationContext()
                .getSharedPreferences(LOCALE_SP, Context.MODE_PRIVATE);
        // When nothing has been saved, the default is Locale.US serialized the same way, so a
        // fresh install reads back US English.
        String jsonLocale = preferences
                .getString(LOCALE_SP_KEY, new Gson()
                        .toJson(Locale.US));//这里是把一个java bean包装json成String
        return new Gson().fromJson(jsonLocale, Locale.class);

    }

    /**
     * 获得系统的Locale
     */
    public static Locale getSystemLocale() {
        Locale systemLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and above the first entry of the system locale list is taken as the primary
            // locale.
            systemLocale = LocaleList.getDefault().get(0);
        } else {
            systemLocale = Locale.getDefault();
        }
        return systemLocale;
    }

    /**
     * 设置locale，当不传入locale时，默认读取已经保存的locale，
     * 设置后保存在程序中
     */
    public static Context setLocale(Context context, Locale newLocale) {
        if (newLocale == null) {
            newLocale = LocaleUtils.getSavedLocale();//默认读取已经保存的locale
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //无论是否更改了语言，都刷新资源目录信息
            LocaleList locale = LocaleList.forLanguageTags(newLocale.getLanguage());
            LocaleList.setDefault(locale);
            configuration.setLocales(locale);
        } else {
            configuration.setLocale(newLocale);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The given context's shared Resources are updated in place, in addition to the new
        // context returned below.
        context.getResources().updateConfiguration(configuration, metrics);
        // The applied locale is saved even when it was just read back from preferences.
        LocaleUtils.saveLocale(newLocale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * 保存Locale到sharedPreference
     */
    public static void saveLocale(Locale newLocale) {
        SharedPreferences.Editor edit = BaseApplication.getInstance()
                .getApplicationContext()
                .getSharedPreferences(LOCALE_SP,
                        Context.MODE_PRIVATE)
                .edit();
        Log.e("LocaleUtils", "设置的语言是：" + newLocale);
        String s = new Gson().toJson(newLocale);
        edit.putString(LOCALE_SP_KEY, s);
        // apply makes the value visible to later reads of these preferences at once but writes it
        // to disk asynchronously.
        edit.apply();
    }

    public static boolean isChinese() {
        Locale locale = getSavedLocale();
        String language = locale.getLanguage();
        return language.equals(Locale.CHINESE.getLanguage());
    }

    public static boolean isLao() {
        Locale locale = getSavedLocale();
        String language = locale.getLanguage();
        return language.equals(new Locale("lo").getLanguage());
    }
}
