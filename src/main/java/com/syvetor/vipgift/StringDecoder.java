package com.syvetor.vipgift;

/**
 * Reads the strings that the code keeps hidden. It decodes nothing: every hidden string is empty at run time.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String getHnameForCha(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String base64DecryptToStr(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
