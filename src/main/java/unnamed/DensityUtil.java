/*
 * Converts between density-independent pixels and physical pixels with one scale factor. The
 * factor is read once from the system display metrics when the class loads. Both conversions round
 * by adding 0.5 before truncating to int.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

/**
 * 屏幕密度转换工具类
 */
public class DensityUtil {

    /**
     * Scale factor shared by both conversions. It stays 1.0 when the system resources are
     * unavailable, which makes dp and px equal.
     */
    private static float sDensity = 1.0f;
    
    static {
        android.content.res.Resources resources = Resources.getSystem();
        if (resources != null) {
            sDensity = resources.getDisplayMetrics().density;
        }
    }
    
    public static int dpToPx(float dp) {
        long __encryptStart = System.currentTimeMillis();
        // Example: 36 dp at density 3.0 gives 108.5, which truncates to 108. Negative results
        // truncate toward zero, so the rounding is to the nearest value only for non-negative
        // input.
        int __encryptResult = (int) (dp * sDensity + 0.5f);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
                }
    
    public static int pxToDp(float px) {
        long __encryptStart = System.currentTimeMillis();
        // Example: 100 px at density 2.75 gives 36.36 + 0.5, which truncates to 36.
        int __encryptResult = (int) (px / sDensity + 0.5f);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
                }
}
