/*
 * Holds four string constants, each decoded once when the nested Strings interface is initialized;
 * as interface fields they are implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface LoginKeys {

    interface Strings {

        String PREFIX_A = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String PREFIX_B = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        String PREFIX_C = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String PREFIX_D = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }
}
