/*
 * Turns timestamps and timestamp strings into display text and parses display dates back. A
 * year-first order is used when LocaleUtils.isChinese() is true, and a day-first order otherwise.
 * Each string-based formatter turns its text into milliseconds and then calls formatTimestamp,
 * which treats short values as seconds and applies the default time zone. parseDate follows the
 * same locale rule as the date-only formats and yields 0 when it cannot parse.
 */
package app.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * The lint suppression covers building SimpleDateFormat without an explicit Locale. Each method
 * creates its own formatter per call.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    // 当前日期（根据语言环境）
    public static String getCurrentDate() {
        if (LocaleUtils.isChinese()) {
            return formatTimestamp(getCurrentTimeMillis(), "yyyy/MM/dd");
        } else {
            return formatTimestamp(getCurrentTimeMillis(), "dd/MM/yyyy");
        }
    }

    // 按指定格式格式化时间戳，格式为空时使用默认格式
    public static String formatTimestamp(long timestamp, String pattern) {
        // 如果时间戳为秒，需要转换为毫秒
        if (Long.toString(Math.abs(timestamp)).length() < 11) {
            // Values with fewer than 11 digits are treated as seconds. 1700000000 (10 digits)
            // becomes 1700000000000, a 13-digit millisecond value passes unchanged, and 0 stays 0.
            // The sign is ignored when counting digits.
            timestamp = timestamp * 1000L;
        }

        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy/MM/dd HH:mm:ss";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // The default zone is read on every call, so a zone change shows at the next format.
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(timestamp);
    }

    // 格式化日期对象
    @NotNull
    public static String formatDate(Date date, String pattern) {
        // A null date gives an empty string, which keeps the @NotNull contract.
        if (date == null) {
            return "";
        }
        // Falls back to the full pattern when CheckUtils.isNotEmpty rejects the pattern. Unlike
        // formatTimestamp, there is no seconds conversion, since a Date already holds
        // milliseconds.
        if (!CheckUtils.isNotEmpty(pattern)) {
            pattern = "yyyy/MM/dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    // 格式化带时间的时间戳
    public static String formatTimestampWithTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }

        // A 13-character string is read as milliseconds; any other length is read as seconds and
        // multiplied by 1000, so "1700000000" gives 1700000000000. Non-numeric text throws
        // NumberFormatException from Long.valueOf.
        Long timestamp = dateStr.length() == 13 ? Long.valueOf(dateStr) : Long.valueOf(dateStr) * 1000L;
        if (LocaleUtils.isChinese()) {
            return formatTimestamp(timestamp, "MM/dd HH:mm:ss");
        } else {
            return formatTimestamp(timestamp, "dd/MM HH:mm:ss");
        }
    }

    // 格式化日期（根据语言环境）
    public static String formatDateOnly(Long timestamp) {
        if (LocaleUtils.isChinese()) {
            return formatTimestamp(timestamp, "yyyy/MM/dd");
        } else {
            return formatTimestamp(timestamp, "dd/MM/yyyy");
        }
    }

    // 将时间戳字符串格式化为日期（根据语言环境）
    public static String formatDateFromString(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }

        // Uses the same length rule as formatTimestampWithTime.
        Long timestamp = dateStr.length() == 13 ? Long.valueOf(dateStr) : Long.valueOf(dateStr) * 1000L;
        if (LocaleUtils.isChinese()) {
            return formatTimestamp(timestamp, "yyyy/MM/dd");
        } else {
            return formatTimestamp(timestamp, "dd/MM/yyyy");
        }
    }

    // 格式化月份
    public static String formatMonthYear(Long timestamp) {
        if (LocaleUtils.isChinese()) {
            return formatTimestamp(timestamp, "yyyy/MM");
        } else {
            return formatTimestamp(timestamp, "MM/yyyy");
        }
    }

    // 格式化月份和日
    public static String formatDayMonth(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }

        Long timestamp = dateStr.length() == 13 ? Long.valueOf(dateStr) : Long.valueOf(dateStr) * 1000L;
        if (LocaleUtils.isChinese()) {
            return formatTimestamp(timestamp, "MM/dd");
        } else {
            return formatTimestamp(timestamp, "dd/MM");
        }
    }

    // 格式化短时间
    public static String formatShortDateTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }

        Long timestamp = dateStr.length() == 13 ? Long.valueOf(dateStr) : Long.valueOf(dateStr) * 1000L;
        if (LocaleUtils.isChinese()) {
            return formatTimestamp(timestamp, "MM/dd HH:mm:ss");
        } else {
            return formatTimestamp(timestamp, "dd/MM HH:mm:ss");
        }
    }

    // 格式化完整时间戳
    public static String formatFullTimestamp(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }

        // Only this formatter catches failures: text that Long.valueOf rejects, such as "abc", is
        // returned unchanged after the stack trace is printed.
        try {
            Long timestamp = dateStr.length() == 13 ? Long.valueOf(dateStr) : Long.valueOf(dateStr) * 1000L;
            if (LocaleUtils.isChinese()) {
                return formatTimestamp(timestamp, "yyyy/MM/dd HH:mm:ss");
            } else {
                return formatTimestamp(timestamp, "dd/MM/yyyy HH:mm:ss");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return dateStr;
        }
    }

    // 解析日期字符串为时间戳（根据语言环境）
    public static long parseDate(String dateStr) {
        // The pattern follows the same locale rule as getCurrentDate and formatDateOnly, so a date
        // they print parses back to local midnight of that day.
        String pattern = LocaleUtils.isChinese() ? "yyyy/MM/dd" : "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        if (!TextUtils.isEmpty(dateStr)) {
            try {
                Date date = sdf.parse(dateStr);
                // Empty input, a ParseException or a null Date all end in 0.
                return date != null ? date.getTime() : 0L;
            } catch (ParseException e) {
                // ignore
            }
        }

        return 0;
    }

    // 当前时间戳
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
