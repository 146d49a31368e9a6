/*
 * Holds three public string constants, each decoded once from its two byte arrays when the class
 * is initialized, so later reads do no decoding.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class Settings2 {
    public static final String VALUE_A = StringDecoder.decode(
            new byte[]{-18},
            new byte[]{-33, 6});

    public static final String VALUE_B = StringDecoder.decode(
            new byte[]{-24},
            new byte[]{});
    public static final String VALUE_C = StringDecoder.decode(
            new byte[]{78},
            new byte[]{});
}
