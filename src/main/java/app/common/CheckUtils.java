/*
 * Static null, empty-string and index-bound checks shared by the other helpers, such as the null
 * guard in toJson.
 */
package app.common;

import android.text.TextUtils;

import java.util.Collection;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

/**
 * description : 判断是否
 */
public class CheckUtils {
    @Contract(value = "null -> false", pure = true)
    public static boolean isNotNull(@Nullable Object v) {
        return null != v;
    }

    /**
     * 判空
     */
    @Contract(pure = true)
    public static boolean isNotEmpty(String obj) {
        return !TextUtils.isEmpty(obj);
    }

    /**
     * 判断是否包含这个角标的元素
     */
    @Contract(pure = true)
    public static boolean hasItemAt(@org.jetbrains.annotations.Nullable Collection list, int index) {
        // True only for a non-null, non-empty collection whose size exceeds index: with three
        // items, index 2 passes and index 3 fails.
        return null != list && !list.isEmpty() && list.size() > index;
    }
}
