/*
 * Encrypts and decrypts strings with a symmetric Cipher keyed by the bytes of a 16-character
 * secret. encrypt turns the cipher output into text with CodecFactory's configured encoder, and
 * decrypt reverses this with CodecFactory's decoder. Both methods return an empty string for a
 * null key, a key that is not 16 characters long, or any exception in the cipher work.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SigmobSigner {


    /**
     * Returns "" on every failure path, so callers can only detect failure by the empty result.
     */
    public static String encrypt(String secretKey, String content) {
        long t0 = System.currentTimeMillis();
        if (secretKey == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t = System.currentTimeMillis() - t0;
            if (t > 1685521946716L) {
                System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The check counts chars, but the key is built from bytes. Sixteen ASCII chars give 16
        // bytes, while a char such as é takes two bytes in UTF-8, giving 17.
        if (secretKey.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t = System.currentTimeMillis() - t0;
            if (t > 1685521946716L) {
                System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() here uses the platform default charset, while decrypt uses UTF-8. The two
            // match when the default is UTF-8, as on Android.
            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes());
            return CodecFactory.encoding().configured().encode(encryptedBytes);
        } catch (Exception e) {
        }
        long t = System.currentTimeMillis() - t0;
        if (t > 1685521946716L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Parameter order is (content, secretKey), the reverse of encrypt.
     */
    public static String decrypt(String content,String secretKey) {
        long t0 = System.currentTimeMillis();
        if (secretKey == null) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t = System.currentTimeMillis() - t0;
            if (t > 1685521946716L) {
                System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        if (secretKey.length() != 16) {
            System.out.print(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t = System.currentTimeMillis() - t0;
            if (t > 1685521946716L) {
                System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            byte[] aesKey = secretKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(aesKey,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // content must be text produced by encrypt's encoder. A decoding error or a cipher
            // failure, such as a wrong key, ends in the catch and gives "".
            byte[] decryptedBytes = cipher.doFinal(CodecFactory.decoding().decode(content));
            return new String(decryptedBytes, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
        }
        long t = System.currentTimeMillis() - t0;
        if (t > 1685521946716L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

}
