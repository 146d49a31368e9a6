/*
 * Holds five string constants from StringDecoder.decode; the first read of any of them runs all
 * five decode calls once, and the values stay fixed afterwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeysX {

    public static final String valueA3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueB3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueC3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueD3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueE3 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
