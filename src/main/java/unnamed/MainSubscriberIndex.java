/*
 * Gives EventBus precomputed subscriber data for MainActivity, naming five handler methods and the
 * event type each accepts, all delivered on the main thread. The static block builds the entry
 * once and stores it by class; getSubscriberInfo serves lookups from that map and returns null for
 * any other class.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MainSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_MAP = new HashMap<>();

    static {
        // The LoginEvent entry uses the longer constructor: priority 0 and sticky true, so a
        // LoginEvent posted sticky before MainActivity registers is delivered on registration.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), VipEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), MainEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardEvent.class, ThreadMode.MAIN)
        }));
    }

    private static void register(SubscriberInfo info) {
        SUBSCRIBER_MAP.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Null for any class other than MainActivity, meaning this index has no data for it.
        SubscriberInfo info = SUBSCRIBER_MAP.get(subscriberClass);
        if (info != null) {
            return info;
        }
        return null;
    }
}
