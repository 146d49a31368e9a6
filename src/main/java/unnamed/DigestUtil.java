/*
 * Computes message digests of files and strings with an algorithm named by StringDecoder.
 * digestOfFile memory-maps the file and formats the result with String.format, while
 * digestOfString hashes the string's bytes and renders them through encodeBytes, which looks up
 * each half-byte in nibbleStrings. Both return null when anything throws.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil {

    // One entry per nibble value (0..15)
    private static final String[] nibbleStrings = {
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};

    public static String digestOfFile(File file) {

        String hash = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            FileChannel channel = inputStream.getChannel();
            // Maps the whole file read-only, from offset 0 to file.length(), so the digest covers
            // every byte.
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 keeps the number non-negative whatever the first byte; the width pads
            // leading zeros, so a 16-byte digest uses "%032x" and gives 32 characters.
            BigInteger bi = new BigInteger(1, digest.digest());
            hash = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            // Any failure, such as a missing file or unknown algorithm, leaves hash null, which is
            // returned.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return hash;
    }


    public static String digestOfString(String input) {

        String hash = null;
        try {
            // A null input throws here and is caught, so null is returned; the bytes below use the
            // platform default charset.
            hash = new String(input);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(hash.getBytes());
            hash = encodeBytes(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hash;
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuffer result = new StringBuffer();

        // An empty array gives an empty string; each byte adds two table entries.
        for (int i = 0; i < bytes.length; i++) {
            result.append(encodeByte(bytes[i]));
        }

        return result.toString();
    }

    private static String encodeByte(byte b) {
        // Java bytes are signed, so negative values are shifted into 0..255; -1 becomes 255, split
        // into indices 15 and 15.
        int n = b;

        if (n < 0) {
            n += 256;
        }

        int d1 = n / 16;
        int d2 = n % 16;

        return nibbleStrings[d1] + nibbleStrings[d2];
    }

}
