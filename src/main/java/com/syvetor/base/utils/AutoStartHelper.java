/*
 * Opens a device settings screen for the running app, choosing the target from the manufacturer
 * string that Build.MANUFACTURER reports. openAutoStartSettings builds one Intent, has the first
 * matching manufacturer branch set either an explicit component or an action, starts it, then
 * shows a toast. Any exception thrown along the way moves control to a second Intent built from a
 * decoded action string. Every string literal for intents, log lines and the toast comes from
 * StringDecoder.decode, and the class keeps no state.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * Has only static methods and no fields, so callers never need an instance.
 */
public class AutoStartHelper {

    /**
     * Returns the raw Build.MANUFACTURER value, and the branches below compare it with equals, so
     * a match must be exact and case-sensitive.
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * Picks a settings screen by device manufacturer and opens it; if that fails,
     * opens a fallback settings action instead.
     */
    public static void openAutoStartSettings(Context context) {
        // Each manufacturer branch fills this one Intent, while the catch block builds a separate
        // Intent of its own.
        Intent intent = new Intent();
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the given context is not an
            // Activity, such as an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Logs a decoded message followed by the manufacturer, so device logs show which value
            // the branches were tested against.
            Log.e(StringDecoder.decode( new byte[]{}, new byte[]{}),  StringDecoder.decode( new byte[]{-35, 55, -35, 55, -35, 55, -35, 55, -35, 55, -35, 55, -35, 55, -35, 55, -35, 55, 18, -96, 100, -8, 126, -112, 17, -108, 124, -5, 107, -89, 18, -125, 124, -8, 120, -86, 19, -91, 77, -14, 75, -121}, new byte[]{}) + getManufacturer());
            // Branches are tested top to bottom and the first equals match wins; getManufacturer
            // is read again for each test instead of being held in a local.
            if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                // The two-argument ComponentName takes a package name and a class name, both
                // decoded here.
                intent.setComponent(new ComponentName( StringDecoder.decode(new byte[]{80, -74, 94, -9, 94, -80, 70, -80, 29, -86, 86, -70, 70, -85, 90, -83, 74, -70, 86, -73, 71, -68, 65}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                intent.setAction( StringDecoder.decode(new byte[]{-35, 122, -45, 59, -46, 112, -54, 99, -112, 116, -48, 113, -52, 122, -41, 113, -112, 101, -37, 103, -45, 124, -51, 102, -41, 122, -48, 116, -53, 97, -47, 119, -47, 122, -54}, new byte[]{}));
            } else if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                String cmp = StringDecoder.decode( new byte[]{106, 70, 100, 7, 122, 72, 100, 90, 124, 71, 110, 7, 104, 71, 109, 91, 102, 64, 109, 7, 122, 68, 38, 7, 104, 89, 121, 7, 109, 72, 122, 65, 107, 70, 104, 91, 109, 7, 90, 68, 104, 91, 125, 100, 104, 71, 104, 78, 108, 91, 77, 72, 122, 65, 75, 70, 104, 91, 109, 104, 106, 93, 96, 95, 96, 93, 112}, new byte[]{});
                // unflattenFromString expects "package/class" text and returns null when the text
                // has no slash, which leaves the intent without a component.
                intent.setComponent(ComponentName.unflattenFromString(cmp));
            } else if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                String cmp = StringDecoder.decode( new byte[]{123, -68, 117, -3, 112, -90, 121, -92, 125, -70, 54, -96, 97, -96, 108, -74, 117, -66, 121, -67, 121, -76, 125, -95, 55, -3, 107, -89, 121, -95, 108, -90, 104, -66, 127, -95, 54, -90, 113, -3, 75, -89, 121, -95, 108, -90, 104, -99, 119, -95, 117, -78, 116, -110, 104, -93, 84, -70, 107, -89, 89, -80, 108, -70, 110, -70, 108, -86}, new byte[]{});
                intent.setComponent(ComponentName.unflattenFromString(cmp));
            } else if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                String cmp = StringDecoder.decode( new byte[]{-64, 74, -50, 11, -43, 76, -43, 74, -115, 85, -58, 87, -50, 76, -48, 86, -54, 74, -51, 72, -62, 75, -62, 66, -58, 87, -116, 11, -62, 70, -41, 76, -43, 76, -41, 92, -115, 103, -60, 118, -41, 68, -47, 81, -10, 85, -18, 68, -51, 68, -60, 64, -47, 100, -64, 81, -54, 83, -54, 81, -38}, new byte[]{});
                intent.setComponent(ComponentName.unflattenFromString(cmp));

            } else if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                String cmp = StringDecoder.decode( new byte[]{-108, -43, -102, -108, -102, -33, -98, -64, -126, -108, -124, -37, -111, -33, -40, -108, -121, -33, -123, -41, -98, -55, -124, -45, -104, -44, -39, -23, -102, -37, -123, -50, -75, -3, -74, -39, -125, -45, -127, -45, -125, -61}, new byte[]{});
                intent.setComponent(ComponentName.unflattenFromString(cmp));
            } else if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                String cmp = StringDecoder.decode( new byte[]{98, 26, 108, 91, 98, 26, 109, 26, 115, 26, 114, 91, 114, 20, 103, 16, 98, 16, 111, 1, 100, 7, 46, 91, 114, 1, 96, 7, 117, 0, 113, 20, 113, 5, 47, 38, 117, 20, 115, 1, 116, 5, 64, 5, 113, 57, 104, 6, 117, 52, 98, 1, 104, 3, 104, 1, 120}, new byte[]{});
                intent.setComponent(ComponentName.unflattenFromString(cmp));
            } else if (getManufacturer().equals( StringDecoder.decode( new byte[]{}, new byte[]{}))) {
                intent.setComponent(new ComponentName( StringDecoder.decode(new byte[]{-91, 95, -85, 30, -65, 69, -86, 95, -88, 87, -24, 81, -88, 84, -76, 95, -81, 84, -24, 83, -87, 95, -86, 67, -89, 86, -93}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                // No manufacturer matched, so the fallback uses an action plus a URI instead of an
                // explicit component.
                Log.e( StringDecoder.decode( new byte[]{111, -79, 118, -94, 116, -119, 85, -120, 64, -102, 75, -104}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction( StringDecoder.decode(new byte[]{-32, -1, -27, -29, -18, -8, -27, -65, -14, -12, -11, -27, -24, -1, -26, -30, -81, -48, -47, -63, -51, -40, -62, -48, -43, -40, -50, -33, -34, -43, -60, -59, -64, -40, -51, -62, -34, -62, -60, -59, -43, -40, -49, -42, -46}, new byte[]{}));
                // Uri.fromParts puts this app's package name in the scheme-specific part with no
                // fragment, tying the opened screen to this app.
                intent.setData(Uri.fromParts( StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));

            }
            // Throws ActivityNotFoundException when nothing resolves the intent, or
            // SecurityException when the target is not exported. Either one jumps to the catch
            // block and skips the toast.
            context.startActivity(intent);

            ToastUtils.show(context,  StringDecoder.decode(new byte[]{-43, -88, -114, -54, -80, -86, -42, -86, -93, -58, -116, -93, -40, -92, -102, -58, -96, -116, -43, -87, -104, 93}, new byte[]{}));
        } catch (Exception e) {
            // Logs the exception's localized message under a decoded tag before retrying.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            String srttt = StringDecoder.decode(new byte[]{}, new byte[]{});
            Intent intt = new Intent(srttt);
            // This second startActivity sits outside any try, so an exception it throws reaches
            // the caller of openAutoStartSettings.
            context.startActivity(intt);
        }
    }
}
