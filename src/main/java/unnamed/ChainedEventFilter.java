/*
 * An EventFilter that passes each intercept call to a wrapped filter and returns that filter's
 * answer unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

class ChainedEventFilter implements EventFilter {
    private final EventFilter delegate;

    ChainedEventFilter(EventFilter next) {
        this.delegate = next;
    }

    @Override
    public boolean intercept(String eventKey, JSONObject extra) {
        long t0 = System.currentTimeMillis();
        // With a null delegate the short-circuit returns false without calling anything, so the
        // event is not intercepted.
        boolean __r = delegate != null && delegate.intercept(eventKey, extra);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945728L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __r;
    }
}
