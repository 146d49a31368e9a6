/*
 * Answers a yes/no capability check by reflection. On API 21 or later it loads a class named by a
 * decoded string, calls a static no-argument factory method on it, then calls a no-argument method
 * on the returned object and reports that Boolean. A missing step, a non-Boolean result or any
 * thrown error gives false.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ApiSecrets;

public class ReflectionChecker {
    public static boolean isSupported() {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cls == null) {
                return false;
            }
            Method createMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (createMethod == null) {
                return false;
            }
            Object manager = createMethod.invoke(null);
            if (manager == null) {
                return false;
            }
            Method compareMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (compareMethod == null) {
                return false;
            }
            Object result = compareMethod.invoke(manager);
            if (result instanceof Boolean) {
                return (boolean) result;
            } else {
                return false;
            }
        } catch (Throwable e) {
            if (ApiSecrets.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
