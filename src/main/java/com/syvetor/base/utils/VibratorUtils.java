/*
 * Looks up the Vibrator service by a name from StringDecoder.decode on every call, then runs
 * either a single vibration for a given duration or a timed pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

    /*震动的实现*/
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(milliseconds);
    }

    /**
     * @param pattern 静止-震动、静止-震动、静止常量数组
     * @param isRepeat 时间是否多次，是设定true的话会一直重复这段操作
     * **/
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int i) {
        Vibrator vibrator = (Vibrator) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The repeat argument is an index into pattern. -1 plays it once, while i restarts from
         // that index until the vibration is cancelled.
         vibrator.vibrate(pattern, isRepeat ? i : -1);
    }

}
