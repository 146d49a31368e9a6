/*
 * Returns TextDecoder.decode(input) as is, timing the call and printing only when the elapsed
 * milliseconds exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextUtil {
    public static String decode(String input) {
        long b = System.currentTimeMillis();
        try {
            return TextDecoder.decode(input);
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945731L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
