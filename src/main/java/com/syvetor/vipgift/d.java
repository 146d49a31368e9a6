package com.syvetor.vipgift;

/**
 * The short name of {@link StringDecoder}.
 */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
