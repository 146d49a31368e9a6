/*
 * Small numeric helpers: a digit-only string test, byte counts scaled by 1024 into unit strings,
 * an array maximum, fixed-pattern formatting, and rounding to one decimal. Rounding goes through
 * Double.toString into BigDecimal with ROUND_HALF_UP, so it follows the printed decimal value.
 * Unit suffixes and format patterns come from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // An empty string returns true because the loop never runs. Character.isDigit also accepts
        // non-ASCII digits, while signs and decimal points fail.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     *  把字节数转换成带单位的字符串
     * @param fileS 字节数
     * @param size 保留的小数位数
     */
    public static String formatFileSize(double fileS, int size) {// 使用1024，不是1000
        String fileSizeString = "";
        // Each level divides by 1024 and stops at the first unit whose next quotient is below 1.
        // For example, 1536 bytes gives kb = 1.5 and m < 1, so with size 2 the result is "1.50"
        // plus the second suffix. The bytes branch appends the raw double, such as 512.0, without
        // rounding.
        double kb = fileS / 1024;
        if(kb < 1){
            fileSizeString = fileS + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }else{
            double m = kb / 1024;
            if(m < 1){
                fileSizeString = new BigDecimal(Double.toString(kb)).setScale(size, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }else{
                double g = m / 1024;
                if(g < 1){
                    fileSizeString = new BigDecimal(Double.toString(m)).setScale(size, BigDecimal.ROUND_HALF_UP).toPlainString() + com
                            .syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }else{
                    double t = g / 1024;
                    if(t < 1){
                        fileSizeString = new BigDecimal(Double.toString(g)).setScale(size, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else{
                        // Values of 1024^4 bytes or more always use this last unit, however large
                        // the number gets.
                        fileSizeString = new BigDecimal(Double.toString(t)).setScale(size, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        }
        return fileSizeString;
    }

    /**
     * 找出一个整数数组中最大的值
     */
    public static int maxOf(int[] nums){
        // nums[0] throws for an empty array.
        int max = nums[0];
        for (int num : nums) {
            if(num > max){
                max = num;
            }
        }
        return max;
    }

    public static String formatMoney(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatRatio(double ratio) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
    }

    public static String formatScore(double value) {
        return String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static double roundToOneDecimal(double value) {
        // Going through Double.toString rounds the printed decimal, so 2.25 becomes 2.3 and -2.25
        // becomes -2.3, since HALF_UP rounds away from zero.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        BigDecimal roundedBd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return roundedBd.doubleValue();
    }
}
