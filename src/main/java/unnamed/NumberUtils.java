/*
 * Static number helpers covering digit-only checks, binary-scaled file size text, the maximum of
 * an int array, fixed-format strings and rounding to one decimal.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    public static boolean isNumeric(String str) {

        // An empty string passes the loop and returns true; signs and decimal points return false.
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatFileSize(double fileS, int prec) {

        String formatSize = "";

        // Each step divides by 1024; for example 1536 bytes gives kb 1.5 and mb below 1, so with
        // prec 1 it returns "1.5" plus the decoded unit suffix.
        double kb = fileS / 1024;
        if (kb < 1) {
            // Below 1024 the raw double text is used unrounded, e.g. 512 becomes "512.0".
            formatSize = fileS + StringDecoder.decode(new byte[]{}, new byte[]{});
            return formatSize;
        }
        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            formatSize = bd.setScale(prec, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return formatSize;
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            formatSize = bd.setScale(prec, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return formatSize;
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            formatSize = bd.setScale(prec, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return formatSize;
        } else {
            // Unlike the smaller units, this builds the BigDecimal from the exact binary double
            // rather than its decimal text.
            BigDecimal bd = new BigDecimal(tb);
            formatSize = bd.setScale(prec, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return formatSize;

    }

    /**
     * 找出一组整型数据中的最大值
     *
     * @param arr 传入一组整型数据
     * @return 最大值（整型）
     */
    public static int findMax(int[] arr) {

        // An empty array throws ArrayIndexOutOfBoundsException here.
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    public static String formatFixedPrimary(double value) {

        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatFixedSecondary(double value) {

        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatFixedTertiary(double value) {

        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static double roundToOneDecimal(double value) {

        // The BigDecimal holds the exact binary value, so 0.25 rounds to 0.3 but 0.15, stored just
        // below, rounds to 0.1.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }
}
