/*
 * Holds eight String constants, each produced once by StringDecoder.decode when the interface is
 * first initialized, so any class can refer to them by name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    String CONFIG_VALUE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_VALUE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_VALUE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_VALUE_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_VALUE_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_VALUE_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_VALUE_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CONFIG_VALUE_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
