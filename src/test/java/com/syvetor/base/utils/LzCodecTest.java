/*
 * Checks that LzCodec at levels 1 and 3 restores data exactly, empty input included. It also
 * checks that the header sizes match and that a cut-off body is rejected.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The app's request-body codec: both levels give back what went in, and say their sizes in the header.
 */
public class LzCodecTest {

    /**
     * Seven keys repeat across 200 entries, so the JSON has many repeated substrings for the codec
     * to work on.
     */
    private static byte[] sampleBody() {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < 200; i++) {
            json.append("\"key").append(i % 7).append("\":\"value-").append(i).append("\",");
        }
        return json.append("\"end\":true}").toString().getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void bothLevelsRoundTrip() {
        byte[] data = sampleBody();
        for (int level : new int[]{1, 3}) {
            byte[] packed = LzCodec.compress(data, level);
            // The compressed size in the header must equal the whole packed array, header
            // included.
            assertEquals(packed.length, LzCodec.getCompressedSize(packed));
            assertEquals(data.length, LzCodec.getDecompressedSize(packed));
            assertArrayEquals("level " + level, data, LzCodec.decompress(packed));
            assertArrayEquals("empty, level " + level, new byte[0], LzCodec.decompress(LzCodec.compress(new byte[0], level)));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void aTruncatedBodyIsRefusedAsMalformed() {
        // Keeping only the first half of the packed bytes must make decompress throw
        // IllegalArgumentException instead of returning data.
        byte[] packed = LzCodec.compress(sampleBody(), 3);
        LzCodec.decompress(Arrays.copyOf(packed, packed.length / 2));
    }
}
