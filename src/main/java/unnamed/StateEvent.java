/*
 * BaseEvent subclass typed to Object that adds state constants 0 to 2. Its single-int constructor
 * passes the value as BaseEvent's lone argument.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class StateEvent extends BaseEvent<Object> {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;

    public StateEvent(int msg) {
        super(msg);
    }

    public StateEvent(int tag, Object msg) {
        super(tag, msg);
    }
}
