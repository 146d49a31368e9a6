/*
 * Formats and parses dates with a new SimpleDateFormat per call, whose pattern comes from
 * StringDecoder.decode and which uses the default locale and time zone. Creating one per call
 * keeps threads from sharing a SimpleDateFormat, which is not thread-safe. The server variants
 * read ServerClock.getInstance().currentTimeMillis() instead of the device clock. getMinuteOfHour
 * and daysBetween use plain millisecond arithmetic and no formatter.
 */
package com.syvetor.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 格式化当前时间
     */
    public static String getCurrentDate() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String date = dateFormat.format(now);
        return date;
    }
    public static String getServerTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The time comes from ServerClock rather than the device, so the result follows the
        // server's clock.
        long clock = ServerClock.getInstance().currentTimeMillis();
        return formatter.format(clock);
    }
    public static String getServerDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long clock = ServerClock.getInstance().currentTimeMillis();
        return formatter.format(clock);
    }

    public static String formatDate(Date d) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(d);
    }
    public static String formatDateTime(Date d) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(d);
    }

    /**
     * 格式化当前时间
     */
    public static String getCurrentDateTime() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String date = dateFormat.format(now);
        return date;
    }

    /**
     * 格式化当前时间
     */
    public static String getCurrentTimeStamp() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String date = dateFormat.format(now);
        return date;
    }

    /**
     * 判断两个时间戳按同一格式格式化后是否相同
     */
    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The two instants count as the same only if their formatted strings match, so the result
        // depends on which fields the decoded pattern contains.
        return sdf.format(timeMillis1).equals(sdf.format(timeMillis2));
    }

    public static Date parseDate(String s) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing with a ParsePosition returns null on a mismatch instead of throwing
        // ParseException.
        return formatter.parse(s, new ParsePosition(0));
    }

    public static long parseTimeMillis(String s) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the string does not match, parse returns null and the getTime() call throws
        // NullPointerException.
        return formatter.parse(s, new java.text.ParsePosition(0)).getTime();
    }

    public static String formatMillis(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date curDate = new Date(millis);
        return formatter.format(curDate);
    }

    /**
     * 获取给定毫秒数在一个小时里在第几分钟
     * @param milliseconds
     * @return
     */
    public static String getMinuteOfHour(long milliseconds) {
        // 一小时有 3600000 毫秒
        final long millisecondsInOneHour = 3600000;
        // 24*3600000 = 86,400,000, which fits in an int. Example: 5,400,000 ms stays 5,400,000, %
        // 3,600,000 gives 1,800,000, and / 60,000 gives "30". The count is from the epoch in UTC,
        // not local time, and negative input gives a negative minute.
        milliseconds %= 24*3600000;
        return "" + (milliseconds % millisecondsInOneHour) / 60000;
    }
    /**
     * 计算两个日期之间相差的天数
     */
    public static int daysBetween(Date smdate, Date bdate)   {
        // Integer division truncates toward zero. Dates 36 hours apart give 1, and the reversed
        // order gives -1.
        long between_days=(bdate.getTime()-smdate.getTime())/(1000*60*60*24);
        return (int) between_days;
    }
}
