/*
 * Builds a text summary of the current process's memory use, and offers a static helper that tries
 * to clear InputMethodManager references held for an activity. The constructor fetches a system
 * service, the current pid and, through reflection, a method that takes an int array. If any of
 * that fails the method stays null, and describeMemory then returns null. Otherwise describeMemory
 * invokes the method for this pid and appends Dalvik, native and other PSS and dirty figures, Java
 * runtime heap sizes and native heap sizes. clearInputMethodLeak does not use the instance state.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Helper class for memory usage.
 * 
 */
public class MemoryUtil {

    /**
     * Stays null if the lookup in the constructor failed; fetchProcessMemoryInfo checks it before
     * each use.
     */
    private Method processMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * One-element array holding this process id; it is both the invocation argument and, through
     * getClass, the parameter type used in the lookup.
     */
    private int[] pids = null;

    public MemoryUtil(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pids = new int[] { android.os.Process.myPid() };
            Class<?> clzz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // pids.getClass() is int[].class, so only a declared method with a single int[]
            // parameter matches.
            processMemoryInfoMethod = clzz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), pids.getClass());
        } catch (Exception e) {
            // no handler
        }
    }

    /**
     * Fetch process memory info of current process.
     * 
     * @return Debug.MemoryInfo instance of current process.
     */
    private Debug.MemoryInfo fetchProcessMemoryInfo() {
        if (processMemoryInfoMethod != null) {
            try {
                // The cast makes the int array the single argument of the invoked method.
                Object result = processMemoryInfoMethod.invoke(activityManager, (Object) pids);
                if (result != null) {
                    // Only element 0 is read because one pid was asked for; a wrong result type or
                    // an empty array throws into the catch, and the method returns null.
                    Debug.MemoryInfo memoryInfo = ((Debug.MemoryInfo[]) result)[0];
                    return memoryInfo;
                }
            } catch (Exception e) {
                // no handler
            }
        }
        return null;
    }

    /**
     * Describe the device memory usage.
     * 
     * @return string message of device memory usage.
     */
    public String describeMemory() {
        // Stays null when no process memory info was obtained, so callers must handle a null
        // result.
        String desMessage = null;
        Debug.MemoryInfo currProcMemInfo = fetchProcessMemoryInfo();
        if (currProcMemInfo != null) {
            desMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.dalvikPss
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.dalvikSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.dalvikPrivateDirty;
            desMessage += StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.nativePss
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.nativeSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.nativePrivateDirty;
            desMessage += StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.otherPss
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.otherSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currProcMemInfo.otherPrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

            long total = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();
            // Bytes divided twice by 1024 give MiB as a float; for example, 8388608 bytes gives
            // 8.0.
            desMessage += StringDecoder.decode(new byte[]{}, new byte[]{}) + (total / 1024.0f / 1024.0f)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Used memory is total minus free, in the same MiB units.
            desMessage += StringDecoder.decode(new byte[]{}, new byte[]{}) + ((total - free) / 1024.0f / 1024.0f)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Divided only once, so this figure is in KiB; for example, 524288 bytes gives 512.0.
            desMessage += StringDecoder.decode(new byte[]{}, new byte[]{}) + (free / 1024.0f)
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 converts bytes to whole KiB and truncates; for example, 3000000
            // >> 10 = 2929.
            long NMTotalMem = (Debug.getNativeHeapSize() >> 10);
            long NMAllocated = (Debug.getNativeHeapAllocatedSize() >> 10);
            long NMFree = (Debug.getNativeHeapFreeSize() >> 10);

            desMessage += StringDecoder.decode(new byte[]{}, new byte[]{}) + NMTotalMem
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + NMAllocated
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + NMFree
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

        }
        return desMessage;
    }

    /**
     * 清除输入法内存泄漏
     */
    public static void clearInputMethodLeak(Activity context) {
        if (context == null) {
            return;
        }
        // The pre-increment in the condition runs the body with i = 1 to 4 and stops when i
        // reaches 5.
        for (int i = 0; ++i != 5;) {// 最多尝试四次清除
            try {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null manager neither throws nor breaks, so every remaining attempt repeats the
                // lookup.
                if (imm != null) {
                    Method mClose = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            IBinder.class);
                    if (mClose != null) {
                        // The method is called with the window token of the activity's decor view.
                        mClose.invoke(
                                imm,
                                context.getWindow().getDecorView().getWindowToken());
                    }
                    Field mViewField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (mViewField != null) {
                        // getDeclaredField sees only fields declared on InputMethodManager itself;
                        // setAccessible allows writing the field even when it is private, and the
                        // field is then cleared to null.
                        mViewField.setAccessible(true);
                        mViewField.set(imm, null);
                        // The loop stops only after the field write succeeds; an exception at any
                        // step goes to continue and starts a fresh attempt.
                        break;
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

}
