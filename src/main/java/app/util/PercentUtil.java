/*
 * Formats num as a whole-number percentage of num2, capped at 100. If the formatted text is not
 * all digits, the result is 0.
 */
package app.util;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class PercentUtil {
    //判断一个字符串是否都为数字
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static String  getPercent(int num, int num2) {

        double percent;
        String percentStr = "";
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(0); // 设置保留位小数
        df.setMinimumFractionDigits(0);
        percent = num * 100.0 / num2;
        percentStr = df.format(percent);
        // For example, 1 of 3 is 33.33 and is shown as 33. A negative result, or a num2 of 0,
        // formats as text that is not all digits and becomes 0.
        if (isNumeric(percentStr)) {
            if (Double.valueOf(percentStr) > 100) {
                percentStr = "100";
            } else {
                percentStr = df.format(percent);
            }
        } else {
            percentStr =  "0";
        }
        return percentStr;
    }

}
