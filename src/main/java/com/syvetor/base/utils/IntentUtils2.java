/*
 * Starts activities from a Context or an Activity and reports success as a boolean instead of
 * throwing. openUri and openUriIfValid build intents whose action string comes from
 * StringDecoder.decode. openAppStore tries one intent and falls back to openUri when that intent
 * cannot be started.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentUtils2 {

    /**
     * Any exception raised while resolving or starting the launch intent is printed and returned
     * as false.
     */
    public static boolean launchPackage(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean openUri(Context context, String data) {
        if (context != null && !TextUtils.isEmpty(data)) {
            // The data is appended to a decoded prefix before parsing, so callers pass only the
            // part that follows that prefix.
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent start from a
            // context that is not an Activity.
            intent.setFlags(268435456);
            return startActivitySafely(context, intent);
        }
        return false;
    }

    public static boolean openUriIfValid(Context context, String data) {
        if (context != null && !TextUtils.isEmpty(data)) {
            // Unlike openUri, this method parses data as a complete URI with no prefix added.
            Uri uri = Uri.parse(data);

            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                intent.setFlags(268435456);
                return startActivitySafely(context, intent);
            }
        }
        return false;
    }

    public static void openAppStore(Context context) {
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The fallback string is opened through openUri, which adds its own prefix, and only when
        // the first intent cannot be started.
        boolean ok = startActivitySafely(context, new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uri)));
        if (!ok) {
            openUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException when nothing handles the
     * intent, is turned into false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void reportStartup() {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static void reportShutdown() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Fills a decoded format string with cpid, URL-encoded under a decoded charset name, followed
     * by the other arguments in order. The formatted string is not returned, and any exception,
     * such as one from a null cpid, is swallowed.
     */
    public static void formatRequest(String cpid, String mdid, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
        String codeString = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(codeString
                    , URLEncoder.encode(cpid, StringDecoder.decode(new byte[]{}, new byte[]{})), mdid, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag);
        } catch (Exception ex) {

        }
    }
}
