/*
 * Holds one shared string constant, computed once, when the interface is first initialized, by
 * decoding two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiConstants {
    String DECODED_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
