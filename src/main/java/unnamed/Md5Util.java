package unnamed;

import com.syvetor.base.utils.Md5Utils;

/**
 * Another name for the string digest in {@link Md5Utils}.
 */
public class Md5Util {

    private Md5Util() {
    }

    public static String md5OfString(String input) {
        return Md5Utils.md5(input);
    }
}
