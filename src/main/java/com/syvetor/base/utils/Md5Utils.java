package com.syvetor.base.utils;

import unnamed.DigestUtil;

/**
 * Another name for the string digest in {@link DigestUtil}.
 */
public class Md5Utils {

    private Md5Utils() {
    }

    public static String md5(String input) {
        return DigestUtil.digestOfString(input);
    }
}
