/*
 * Encrypts and decrypts strings with a symmetric javax.crypto Cipher and carries the ciphertext as
 * Base64 text. Both public methods pass the key and IV through padKey, so callers may supply
 * strings of any length, before they build the SecretKeySpec and IvParameterSpec. The algorithm
 * and transformation names come from StringDecoder.decode. A round trip needs the same key, IV and
 * names on both sides.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String encrypt(String content, String key, String iv) throws Exception{
        String newIv =padKey(iv);
        byte[] bytes = padKey(key).getBytes();
        SecretKeySpec spec = new SecretKeySpec(bytes, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher  = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(newIv.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on one line without line breaks, and decrypt's
        // Base64.DEFAULT decoding accepts that form.
        String ret = new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
        return ret;
    }


    public static String decrypt(String content, String key, String iv) throws Exception{
        String newIv =padKey(iv);
        byte[] bytes = padKey(key).getBytes();
        SecretKeySpec spec = new SecretKeySpec(bytes, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher  = Cipher.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(newIv.getBytes()));
        byte[] result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        String ret = new String(result, StandardCharsets.UTF_8);
        return ret;
    }


    // 不足16位时在前面补齐，超过16位时截取前16位
    private static String padKey(String key){
        // n is the distance from 16 characters. "abc" gives n = -13, so 13 copies of the decoded
        // pad string are prepended. A 20-character key gives n = 4 and keeps only its first 16
        // characters. A 16-character key is returned unchanged.
        int n = key.length() - 16;
        if(n < 0){
            StringBuilder sb = new StringBuilder("");
            for(int i=0;i< -n;i++){
                sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            key = sb.append(key).toString();
        }else if(n > 0){
            key = key.substring(0, 16);
        }
        return key;
    }

}
