/*
 * Formats timestamps and durations as text, with all patterns and fixed messages supplied by
 * StringDecoder. formatRelativeTime picks an output by how far the time lies in the past, using
 * the millisecond constants as bucket limits. formatDuration splits a length into hours, minutes
 * and seconds, pads each with padTwoDigits, and fills a pattern with them.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间格式化工具类
 */
public class TimeFormatUtil {

    /**
     * Bucket limits: 60,000 ms per minute, 3,600,000 per hour and 86,400,000 per day.
     */
    public static final long MINUTE_MILLIS = 60 * 1000L;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * 格式化相对时间
     * 
     * @param timeMillis 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatRelativeTime(long timeMillis) {
        long __encryptStart = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // A time in the future gives a negative diff, which falls into the first bucket.
        long diff = now - timeMillis;

        if (diff < MINUTE_MILLIS) {
            String __encryptResult = StringDecoder.decode(new byte[] {}, new byte[]
{
 });
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945700L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
        } else if (diff < HOUR_MILLIS) {
            // Division truncates, so 119,999 ms gives 1 minute.
            int minutes = (int) (diff / 1000 / 60);
            String __encryptResult = String.format(StringDecoder.decode(new byte[] {}, new byte[]
{
 }), minutes);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945700L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
        } else if (diff < DAY_MILLIS) {
            // Example: 5,400,000 ms (90 minutes) gives 1 hour.
            int hours = (int) (diff / 1000 / 60 / 60);
            String __encryptResult = String.format(StringDecoder.decode(new byte[] {}, new byte[]
{
 }), hours);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945700L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
        } else {
            // A day or more in the past is shown as an absolute date. A new SimpleDateFormat is
            // built on each call, using the default locale and time zone.
            String __encryptResult = new SimpleDateFormat(StringDecoder.decode(new byte[] {}, new byte[]
{
 })).format(timeMillis);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945700L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
        }

        }

    /**
     * Any value below 10, negatives included, goes through the pattern; 10 and above use plain
     * Integer.toString.
     */
    public static String padTwoDigits(int value) {
        long __encryptStart = System.currentTimeMillis();
        String __encryptResult = value < 10
                ? String.format(StringDecoder.decode(new byte[] {}, new byte[]
{
 }), value)
                : Integer.toString(value);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945700L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
            }
    public static String formatDuration(long millis) {
        long __encryptStart = System.currentTimeMillis();
        // A zero or negative length returns a fixed string without being split.
        if (millis <= 0) {
            String __encryptResult = StringDecoder.decode(new byte[] {}, new byte[]
{
 });
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945700L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
        }

        // Hours do not wrap at 24. Example: 3,725,000 ms gives 1 hour; the remainder of 125,000
        // gives 2 minutes; 3,725,000 % 60,000 = 5,000 gives 5 seconds.
        int hours = (int) (millis / (60 * 60 * 1000));
        int minutes = (int) ((millis % (60 * 60 * 1000)) / (60 * 1000));
        int seconds = (int) ((millis % (60 * 1000)) / 1000);
        // Locale.CHINA fixes the formatting rules regardless of the device locale.
        String __encryptResult = String.format(Locale.CHINA, StringDecoder.decode(new byte[] {}, new byte[]
{
 }), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945700L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
    }
}
