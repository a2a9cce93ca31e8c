/*
 * Holds no state, and the locale is checked again on every call, so a language change shows up in
 * the next result.
 */
package app.widget;

import com.velderex.newlife.common.bean.PhoneAreaBean;

import app.common.LocaleUtils;

/**
 * 根据语言环境返回区号条目的显示名称：
 * - 中文环境：charChinese
 * - 其他环境：charEn
 */
public class PhoneAreaFormatter {

    public static String getAreaDisplayName(PhoneAreaBean bean) {
        return String.valueOf(LocaleUtils.isChinese() ? bean.getCharChinese() : bean.getCharEn());
    }
}
