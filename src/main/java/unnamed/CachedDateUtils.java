/*
 * Formats dates and epoch milliseconds as strings, and compares times against a configured date,
 * using SimpleDateFormat instances cached per pattern and locale. Every public method gets its
 * formatter from getCachedFormat. That method keeps one ThreadLocal per "pattern|locale" key in a
 * shared map, so each thread reuses its own formatter for a key. The formatDate overloads fill in
 * the default pattern or default locale and all end in the three-argument form. The two comparison
 * methods parse a decoded date string with DEFAULT_PATTERN and compare it with the input.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CachedDateUtils {
    public final static String secondaryPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used whenever a caller passes a null or empty pattern, and by both comparison methods to
     * parse the configured date string.
     */
    public final static String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Entries are read and written only inside the synchronized getCachedFormat, which serializes
     * access to this HashMap. Nothing removes entries, so one entry stays for each distinct
     * pattern and locale key that once produced a formatter.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    // 同步方法，保证在多线程环境下安全地获取缓存的SimpleDateFormat
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern,
                                                                 final Locale locale) {
        long startTime = System.currentTimeMillis();
        // 缓存按格式和语言区域区分
        String cacheKey = pattern + "|" + locale;
        ThreadLocal<SimpleDateFormat> threadLocalFormat = formatCache.get(cacheKey);
        if (threadLocalFormat == null) {
            // 使用ThreadLocal确保每个线程有自己的SimpleDateFormat实例
            threadLocalFormat = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long initStartTime = System.currentTimeMillis();
                    SimpleDateFormat createFormat = createFormat();
                    long initElapsed = System.currentTimeMillis() - initStartTime;
                    if (initElapsed > 1685521945604L) {
                        System.out.println(initElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return createFormat;
                }

                protected SimpleDateFormat createFormat() {
                    long createStartTime = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        // A null locale falls back to the device default. A constructor failure,
                        // such as an invalid pattern, is swallowed and leaves format null.
                        format = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }
                    long createElapsed = System.currentTimeMillis() - createStartTime;
                    if (createElapsed > 1685521945604L) {
                        System.out.println(createElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }
            };
            // This get() builds the calling thread's formatter. The ThreadLocal is stored only
            // when that succeeds, so a pattern that fails is never cached: each later call tries
            // again, and this method returns null, which callers check.
            if (threadLocalFormat.get() != null) {
                formatCache.put(cacheKey, threadLocalFormat);
            }
        }
        // For an entry created earlier by another thread, this is where the current thread's own
        // instance is built on first use.
        SimpleDateFormat cachedFormat = threadLocalFormat.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedFormat;
    }

    /**
     * Formats epoch milliseconds. A null or empty pattern falls back to DEFAULT_PATTERN, and the
     * locale is always the device default.
     */
    public static String formatMillis(long millis, String pattern) {
        long startTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat =
                getCachedFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
        String result = "";
        // Returns an empty string when no formatter could be built for the pattern.
        if (null == simpleDateFormat) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // The long is boxed and passed to DateFormat.format(Object), which treats a Number as
            // milliseconds. On an IllegalArgumentException, result stays "".
            result = simpleDateFormat.format(millis);
        } catch (IllegalArgumentException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses DEFAULT_PATTERN and the default locale via the two-argument overload.
     */
    public static String formatDate(Date date) {
        long startTime = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_PATTERN);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    public static String formatDate(Date date, String pattern) {
        long startTime = System.currentTimeMillis();
        String formatDate = formatDate(date, pattern, Locale.getDefault());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Keeps the caller's locale but uses DEFAULT_PATTERN.
     */
    public static String formatDate(Date date, Locale locale) {
        long startTime = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_PATTERN, locale);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * All formatDate overloads end here. The locale goes straight to getCachedFormat, where null
     * means the default locale.
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }

        String str = "";
        SimpleDateFormat simpleDateFormat = getCachedFormat(pattern, locale);
        if (simpleDateFormat == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        try {
            // Only IllegalArgumentException is caught, so other exceptions reach the caller. After
            // a caught failure the empty string is returned.
            str = simpleDateFormat.format(date);
        } catch (IllegalArgumentException e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * 判断日期是否在配置的日期之后
     *
     * @param date 要判断的日期
     * @return 在配置的日期之后返回true，解析失败返回false
     */
    public static boolean isAfterDefaultDate(Date date) {
        long startTime = System.currentTimeMillis();
        try {
            SimpleDateFormat format = getCachedFormat(DEFAULT_PATTERN, Locale.getDefault());
            // The configured date string is decoded and parsed on every call, through the same
            // cached formatter that formatting uses.
            String defaultDate = StringDecoder.decode(new byte[]{}, new byte[]{});
            Date configuredDate = format.parse(defaultDate);
            // The comparison is strict: a date equal to the configured one gives false.
            boolean after = date.after(configuredDate);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // If the configured string does not match DEFAULT_PATTERN, the method returns false
            // for every input.
            return false;
        }

    }

    // 判断配置的日期是否早于给定的毫秒时间
    public static boolean isBeforeMillis(long millis) {
        long startTime = System.currentTimeMillis();
        try {
            SimpleDateFormat format = getCachedFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date configuredDate = format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (configuredDate != null) {
                // Strict comparison: if the configured time is 1000 ms, millis 1000 gives false
                // and 1001 gives true.
                boolean b = configuredDate.getTime() < millis;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945605L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }
        } catch (ParseException e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only if parse returns null without throwing, and that case is treated as not
        // before.
        return false;
    }
}
