/*
 * Divides two doubles using BigDecimals built from their decimal string forms, rounding half up to
 * scale places; for example, divide2(10, 3, 2) gives 3.33. A zero divisor makes BigDecimal throw
 * ArithmeticException.
 */
package app.util;

import java.math.BigDecimal;

public class DecimalUtil {

    /**
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2, int scale){
        try {
            if (scale < 0) {
                throw new IllegalAccessException("精确度不能小于0");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } 
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
