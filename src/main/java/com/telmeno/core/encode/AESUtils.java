/*
 * Encrypts and decrypts strings with AesUtil, using AppConstants.deviceKey and deviceSecret.
 * Failures are thrown to the caller, and EncodeUtils catches them.
 */
package com.telmeno.core.encode;

import com.syvetor.base.utils.AesUtil;
import com.syvetor.vipgift.AppConstants;

/**
 * AES with the app's device key and secret.
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String content) throws Exception {
        return AesUtil.encrypt(content, AppConstants.deviceKey, AppConstants.deviceSecret);
    }

    public static String decrypt(String content) throws Exception {
        return AesUtil.decrypt(content, AppConstants.deviceKey, AppConstants.deviceSecret);
    }
}
