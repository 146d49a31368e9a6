/*
 * Holds eleven string constants, each the result of one StringDecoder.decode call. As interface
 * fields they are implicitly public, static and final. A method call sets them, so they are not
 * compile-time constants: callers read them at run time, and the first read of any one runs all
 * eleven calls once.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeysW {

    public static final String valueA2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueB2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueC = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueD = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueF = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueI = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueJ = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueK = StringDecoder.decode(new byte[]{}, new byte[]{});

}
