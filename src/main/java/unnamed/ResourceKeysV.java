/*
 * Holds two string constants, each fixed by one StringDecoder.decode call when the interface
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeysV {

    public static final String valueA = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String valueB = StringDecoder.decode(new byte[]{}, new byte[]{});

}
