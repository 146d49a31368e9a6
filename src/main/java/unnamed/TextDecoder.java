package unnamed;

/**
 * Decodes a text made by {@link CipherUtil#encryptToString(String)}.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(String input) {
        return CipherUtil.decryptFromString(input);
    }
}
