/*
 * An AdHandler with id 7 that, once an ad loads, passes its ECPM as a decimal string to the
 * callback. onRequest does nothing. onAdLoaded ignores a null loader and every position type other
 * than 4 or 6; for those two types it asks AdEcpmCache to turn the loader's ECPM into a
 * BigDecimal. The conversion's callback then logs the position id and the value and hands
 * d.toString() to the caller's Callback2.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class RewardVideoEcpmReporter implements AdHandler {

    /**
     * Log tag shared by every debug line this class writes.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},
                                            new byte[]{});

    @Override
    public void onRequest(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    @Override
    public void onAdLoaded(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns at once and the callback is never called.
        if (adLoader == null){
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945521L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return;
        }

        // Example: a loader with position type 6 or 4 goes on to the ECPM conversion, while type 1
        // returns here without calling the callback.
        int positionType = adLoader.getPositionType();
        if (positionType != 6 && positionType != 4){
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945521L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return;
        }

        // The report runs inside the converter's callback, so whether it happens before or after
        // onAdLoaded returns is up to AdEcpmCache.
        AdEcpmCache.getInstance().toDecimal(adLoader.getEcpm(), d ->  {
            reportEcpm(adLoader,callback,d);
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * callback and d are used without null checks; the decimal's toString form is both logged and
     * passed to callback.onResult.
     */
    private static void reportEcpm(AdLoader adLoader, Callback2 callback, BigDecimal d) {
        long startTime = System.currentTimeMillis();
        String positionid = adLoader.getPositionId();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionid);
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + d.toString());
        callback.onResult(d.toString());

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    /**
     * The handler's fixed identifier, 7 for this class.
     */
    @Override
    public int getId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return 7;
    }
}
