package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class TextPairList extends BaseEvent<TextPair> {
    public static final int DEFAULT_VALUE = 0;

    public TextPairList() {
    }

    public TextPairList(int initSize) {
        super(initSize);
    }

    public TextPairList(int copySize, TextPair initValues) {
        super(copySize, initValues);
    }
}
