/*
 * Supplies EventBus with precomputed subscriber data for two web view classes, so handler methods
 * can be found without scanning those classes. A static initializer builds one
 * SimpleSubscriberInfo per class, listing each handler method's decoded name, the event type it
 * takes and MAIN thread mode, and stores it keyed by class. getSubscriberInfo then answers
 * EventBus lookups from that map.
 */
package unnamed;

import com.syvetor.business.router.account.AccountRouteHandler;
import com.syvetor.business.push.PushRouteHandler;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class CommonWebSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled only by the static block during class initialization and only read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_MAP = new HashMap<>();

    static {
        // The true argument asks EventBus to also look at the superclass for further subscriber
        // data.
        register(new SimpleSubscriberInfo(CommonWebViewActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountRouteHandler.class, ThreadMode.MAIN)
        }));
        register(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountRouteHandler.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PushRouteHandler.class, ThreadMode.MAIN)
        }));
    }

    private static void register(SubscriberInfo info) {
        // A second registration for the same class would replace the first, since put overwrites
        // the key.
        SUBSCRIBER_MAP.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class not registered above yields null, which tells EventBus this index holds nothing
        // for it.
        SubscriberInfo info = SUBSCRIBER_MAP.get(subscriberClass);
        if (info != null) {
            return info;
        }
        return null;
    }
}
