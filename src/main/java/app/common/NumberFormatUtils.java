/*
 * Formats numbers for display with thousands grouping and at most two decimals cut toward negative
 * infinity, and zero, negatives and empty strings all give "0".
 */
package app.common;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * description :
 * <p>
 * 数字转换
 */
public class NumberFormatUtils {

    /**
     * 格式化数字类型
     * 正常操作应该传递基础类型
     * 整数部分按千位分隔,小数点后面最多保留两位小数,多余的直接舍去,向下取整
     * 小于等于0时返回0
     * 例如:
     * 0.1-> 0.1
     * 0-> 0
     *
     * @param number 被格式化的数字
     */
    public static String formatDecimal(double number) {
        if (number <= 0)
            return "0";
        DecimalFormat formatter = new DecimalFormat("#,###.##");//格式化对象,保留两位小数
        // FLOOR drops surplus digits: 1234.567 becomes 1,234.56, and 2.0 shows as 2 because #
        // digits are optional.
        formatter.setRoundingMode(RoundingMode.FLOOR);//模式对象向下取整,也就是多余的两位小数直接舍去
        return String.format("%s", formatter.format(number));
    }

    public static String formatDecimalString(String number) {
        if (TextUtils.isEmpty(number))
            return "0";
        // Text that is not a number makes parseDouble throw NumberFormatException.
        return formatDecimal(Double.parseDouble(number));
    }


}
