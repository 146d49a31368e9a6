package com.telmeno.core.encode;

import com.syvetor.base.utils.Md5Utils;

import org.json.JSONObject;

import unnamed.AppLog;

/**
 * Signing and the body cipher of the ad core's signed calls: the signature is the MD5 of the header,
 * the body is encrypted with {@link AESUtils}; where the cipher cannot be made the text goes as it is.
 */
public final class EncodeUtils {

    private static final String TAG = EncodeUtils.class.getSimpleName();

    private EncodeUtils() {
    }

    public static String sign(JSONObject header) {
        return Md5Utils.md5(header.toString());
    }

    public static String encode(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            AppLog.logThrowable(TAG, e);
            return text;
        }
    }

    public static String decode(String text) {
        try {
            return AESUtils.decrypt(text);
        } catch (Exception e) {
            AppLog.logThrowable(TAG, e);
            return text;
        }
    }
}
