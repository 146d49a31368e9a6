/*
 * Opens a named MMKV key-value store through MMKV's static ID lookup.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {

    public static MMKV openStore(String name) {

        return MMKV.mmkvWithID(name);
    }
}
