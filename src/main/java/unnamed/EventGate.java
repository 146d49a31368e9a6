/*
 * Gates are asked through checkAllowed before a placement is used and are told afterward through
 * onRecord and onResult; DailyCapFilter returns 0 to allow and 5 to block.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventGate {

    /**
     * This field is implicitly public static final; inside DailyCapFilter.onRecord, the parameter
     * named tag hides it.
     */
    static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    int checkAllowed(String placementId, String adnName, String originEcpm,
                     boolean newUser, boolean fromCache);

    void onResult(String originEcpm, String placementId, String adnName);

    void onRecord(String scene, String placementId, String adnName,
                  int originEcpm, String tag);
}
