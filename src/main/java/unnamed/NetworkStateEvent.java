package unnamed;

import com.telmeno.core.base.common.BaseEvent;

/**
 * Posted on EventBus by the network-change receiver: 0 while a network is available, 1 when none is.
 */
public class NetworkStateEvent extends BaseEvent<Object> {

    public NetworkStateEvent(int state) {
        super(state);
    }
}
