package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {

    public static MMKV openStore(String name) {

        return com.telmeno.core.base.utils.d.a(name);
    }
}
