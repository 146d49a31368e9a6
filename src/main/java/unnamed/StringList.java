package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class StringList extends BaseEvent {
    public static final int DEFAULT_VALUE = 0;

    public StringList() {
        super();
    }

    public StringList(int initSize) {
        super(initSize);
    }

    public StringList(int copySize, String initValue) {
        super(copySize, initValue);
    }
}
