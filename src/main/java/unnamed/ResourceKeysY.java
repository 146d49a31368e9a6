/*
 * Holds five string constants, each set by one StringDecoder.decode call when the interface
 * initializes; callers read them at run time rather than having them inlined.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeysY {

    public static final String valueA4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueB4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueC4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueD4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueE4 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
