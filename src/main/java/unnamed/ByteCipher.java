package unnamed;

import com.syvetor.base.utils.LzCodec;

/**
 * The byte codec under {@link CipherUtil}: the app's {@link LzCodec} (level 1 or 3).
 */
public final class ByteCipher {

    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] data, int level) {
        return LzCodec.compress(data, level);
    }

    public static byte[] decrypt(byte[] data) {
        return LzCodec.decompress(data);
    }
}
