/*
 * Reports the converted eCPM of each loaded ad whose position type is 5, and does nothing for
 * requests. onAdLoaded passes the loader's raw eCPM to AdEcpmCache.toDecimal. The conversion
 * callback logs the value and hands its string form to the hub's callback, which forwards it with
 * id 6. The class keeps no state between calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * ecpm 上报
 */
public class EcpmReporter implements AdHandler {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdLoaded(AdLoader adLoader, Callback2 cb) {
        long start = System.currentTimeMillis();
        if (adLoader ==null){
            long end = System.currentTimeMillis();
            if (end - start > 1685521945521L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loaders of any other position type are skipped silently, and no callback fires.
        if (adLoader.getPositionType() == 5) {
            // Read before the asynchronous conversion so the lambda does not need to hold the
            // loader.
            String positionId = adLoader.getPositionId();
            AdEcpmCache.getInstance().toDecimal(adLoader.getEcpm(), ecpm -> {
                reportEcpm(positionId, cb, ecpm);
            });
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945521L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void reportEcpm(String positionId, Callback2 cb, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        // cb is not null-checked; the hub always supplies one. BigDecimal.toString can use
        // exponent notation for very small or very large values, for example 1E-7.
        cb.onResult(ecpm.toString());
        long end = System.currentTimeMillis();

        if (end - start > 1685521945521L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public void onRequest(Callback2 cb) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945521L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945521L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }
}
