/*
 * Replaces the Handler inside a given Toast with a HandlerWrapper around the original one,
 * reaching it by reflection through two non-public fields. The static block looks both fields up
 * once and ignores any failure, leaving them null. replaceHandler then reads Toast to inner object
 * to Handler, and writes the wrapper back in its place.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    private static Field tnField;
    private static Field tnHandlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            tnHandlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnHandlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void replaceHandler(Toast toast) {
        try {
            Object tiObject = tnField.get(toast);
            Handler preHander = (Handler) tnHandlerField.get(tiObject);
            tnHandlerField.set(tiObject, new HandlerWrapper(preHander));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
