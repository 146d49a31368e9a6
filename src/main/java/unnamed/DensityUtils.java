/*
 * Static wrappers that turn a float size into an int by forwarding to DensityUtil and returning
 * its result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {

    /**
     * Forwards to DensityUtil.dpToPx.
     */
    public static int convertToPixels(float value) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.dpToPx(value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards to DensityUtil.pxToDp.
     */
    public static int convertToDips(float value) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.pxToDp(value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
