/*
 * BaseEvent subclass that adds three mode constants, valued 1 to 3, and forwards its no-argument,
 * tag and tag-plus-payload constructors unchanged to BaseEvent.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class ModeEvent extends BaseEvent {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;

    public ModeEvent() {
        super();
    }

    public ModeEvent(int tag) {
        super(tag);
    }

    public ModeEvent(int tag, Object msg) {
        super(tag, msg);
    }
}
