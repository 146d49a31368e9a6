/*
 * Turns the crash reporter on or off from a boolean switch kept in the app's default shared
 * preferences. init must run first: it stores the context and preferences, registers this object
 * as a change listener, and starts reporting when the switch reads true. Starting pushes a report
 * URI, the notification interaction mode, a bundle of notification and dialog resource ids and the
 * application context into the CrashReporter singleton, then calls start. After that, each change
 * to the switch key either starts reporting again or stops the singleton.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Reads the crash reporting switch from the default preferences and
 * configures and starts or stops the crash reporter accordingly.
 */
public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Tag passed to Logger.debug for the start and disabled messages.
     */
    protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /*
     * List of notification extras
     */

    public static final String KEY_NOTIF_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIF_TICKER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIF_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NOTIF_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_EXTRA_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_EXTRA_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_EXTRA_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key of the on/off switch; both readers pass true as the default, so reporting stays on until
     * false is stored under this key.
     */
    private static final String KEY_ENABLE_REPORT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Context context = null;
    /**
     * Null until init assigns it; onSharedPreferenceChanged reads the switch through this field,
     * not through its parameter.
     */
    SharedPreferences preferences = null;

    public void init(Context ctx) {
        context = ctx;
        // Registering right after the lookup means later edits of the switch reach
        // onSharedPreferenceChanged.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this);
        boolean active = false;
        try {
            // If the stored value is not a boolean, getBoolean throws; active then stays false and
            // reporting is not started.
            active = preferences.getBoolean(KEY_ENABLE_REPORT, true);
        } catch (Exception e) {
            // no handler
        }
        // Enable crash reporting
        if (active) {
            // When the switch is false, init only logs and does not call stop on the reporter.
            startReporting();
        } else {
            // Disable crash reporting
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Launch crash reporting
     */
    private void startReporting() {
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each call reconfigures the same singleton, so a repeated start after the switch flips
        // overwrites the earlier settings before start runs.
        CrashReporter mCrashReporter = CrashReporter.getInstance();
        mCrashReporter.setReportUri(getReportUri());
        mCrashReporter.setInteractionMode(getReportMode());
        mCrashReporter.setNotificationConfig(getNotificationConfig());
        mCrashReporter.setContext(context.getApplicationContext());
        mCrashReporter.start();
    }

    /**
     * @return the reportUri
     */
    public Uri getReportUri() {
        // The URI is the report path placed between two fixed pieces; Uri.parse does not validate,
        // so the result is whatever string the concatenation forms.
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getReportPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * @return the interactionMode
     */
    ReportingInteractionMode getReportMode() {
        // Fixed mode; startReporting hands it to the reporter every time.
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * @return the notificationBundle
     */
    public Bundle getNotificationConfig() {
        // A new Bundle on each call; the values are resource ids, not resolved text or drawables.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NOTIF_ICON, android.R.drawable.stat_notify_error);
        bundle.putInt(KEY_NOTIF_TICKER, R.string.crash_notif_ticker_text);
        bundle.putInt(KEY_NOTIF_TITLE, R.string.crash_notif_title);
        bundle.putInt(KEY_NOTIF_TEXT, R.string.crash_notif_text);
        bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return bundle;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key in the default preferences are ignored.
        if (KEY_ENABLE_REPORT.equals(key)) {
            // Boxed, but assigned only from a primitive, so it is never null when unboxed in the
            // if below.
            Boolean active = false;
            try {
                active = preferences.getBoolean(KEY_ENABLE_REPORT, true);
            } catch (Exception e) {
                // no handler
            }
            if (active) {
                startReporting();
            } else {
                // Unlike init, a false value here actively stops the running reporter.
                CrashReporter.getInstance().stop();
            }
        }
    }

}
