/*
 * Groups two string constants under a nested interface, each taken from StringDecoder.decode with
 * two-byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConstantGroups {

    public interface NestedKeys {

        public static final String nestedA = StringDecoder.decode(new byte[]{65, 122}, new byte[]{0, 75});

        public static final String nestedB = StringDecoder.decode(new byte[]{9, 100}, new byte[]{72, 86});

    }

}
