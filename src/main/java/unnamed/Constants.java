/*
 * Groups integer states and string keys as constants; fields declared in an interface are
 * implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {

    /**
     * These are plain int codes, so any int compiles where a state is expected; only 0, 1 and 2
     * are defined.
     */
    interface StateMachine {
        int STATE_IDLE = 0;
        int STATE_ACTIVE = 1;
        int STATE_DONE = 2;
    }

    /**
     * Each key is decoded once, when Keys is first initialized, and is then shared.
     */
    interface Keys {
        String KEY_01 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_02 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_03 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_04 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_05 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_06 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_07 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_08 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_09 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
