package com.syvetor.base.utils.date;

import com.syvetor.base.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates by {@link DateStyle} and counts whole days between two formatted dates.
 */
public class DateFormatUtils {

    private DateFormatUtils() {
    }

    public static String format(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    /**
     * @return the day of the date ({@link DateStyle#YYYY_MM_DD})
     */
    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Whole days from the second day to the first, both written as by {@link #formatDate(Date)}.
     *
     * @return the number of days, -1 when either cannot be read
     */
    public static int getIntervalDays(String date, String otherDate) {
        try {
            SimpleDateFormat dayFormat = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
            return DateUtils.daysBetween(dayFormat.parse(otherDate), dayFormat.parse(date));
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static int getInterval(String date, String otherDate) {
        return getIntervalDays(date, otherDate);
    }
}
