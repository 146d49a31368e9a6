/*
 * Decides whether an event is intercepted before upload. It uses a key list from the scene ad
 * service plus three keys read from decoded strings, and tests each key against a field of the
 * extra JSON. When none of its rules fire, the next filter decides, or the answer is false if
 * there is no next filter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.support.EventFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements EventFilter {
    private final EventFilter next;

    UploadEventFilter(EventFilter next) {
        this.next = next;
    }

    @Override
    public boolean intercept(String eventKey, JSONObject extra) {
        long t0 = System.currentTimeMillis();
        List<String> stringList = ServiceLoader.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 for a missing field, so an extra without the field counts as
        // showStartUp.
        boolean showStartUp = extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean loadAdFail = false;
        if (stringList != null && stringList.size() > 0) {
            loadAdFail = stringList.contains(eventKey);
        }
        // Only a listed key counts as adFail, and only when its extra field is anything other than
        // 200; a missing field reads as 0.
        boolean adFail = loadAdFail && extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isListedKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventKey);
        boolean isStartUpKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventKey);
        boolean isAdFailKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventKey);
        if (isStartUpKey || isAdFailKey || isListedKey) {
            // A matched fixed key whose condition is false does not return here and falls through
            // to the next filter. A listed key that matches none of the fixed keys is intercepted
            // outright by the else branch.
            if (isStartUpKey && showStartUp || isAdFailKey && adFail || isListedKey && loadAdFail) {
                long __d = System.currentTimeMillis() - t0;
                if (__d > 1685521945729L) {
                    System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (loadAdFail) {
            long __d = System.currentTimeMillis() - t0;
            if (__d > 1685521945729L) {
                System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean __r = next != null && next.intercept(eventKey, extra);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945729L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __r;
    }
}
