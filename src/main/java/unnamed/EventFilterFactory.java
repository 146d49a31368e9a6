/*
 * Builds the upload event filter: an UploadEventFilter with a null next filter, so its own rules
 * alone decide interception.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

public class EventFilterFactory {
    public EventFilter createFilter() {
        long t0 = System.currentTimeMillis();
        UploadEventFilter uploadEventFilter = new UploadEventFilter( null);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945729L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uploadEventFilter;
    }
}
