/*
 * Gates the app on privacy consent, which is stored as one boolean in private shared preferences.
 * check answers at once when consent is already stored. Otherwise it shows a non-cancelable
 * dialog: agree stores consent and calls onAgreed, while disagree reports ACTION_DISAGREE and
 * opens a second dialog. That second dialog either reports ACTION_READ_AGAIN and runs check again,
 * or reports ACTION_EXIT and finishes the activity. The two dialogs can therefore alternate until
 * the user agrees or exits.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.R;

/**
 * Asks the user once for consent to the privacy agreement and remembers the answer.
 */
public final class PrivacyAgreementGate {

    /**
     * These are the codes passed to PrivacyAgreementCallback.onAction.
     */
    public static final int ACTION_DISAGREE = 0;
    public static final int ACTION_READ_AGAIN = 1;
    public static final int ACTION_EXIT = 2;

    private static final String PREFS = "core_privacy_agreement";
    private static final String KEY_AGREED = "agreed";

    private PrivacyAgreementGate() {
    }

    public static boolean hasAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void check(final Activity activity, final PrivacyAgreementCallback callback) {
        if (hasAgreed(activity)) {
            callback.onAgreed();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.core_privacy_title)
                .setMessage(R.string.core_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.core_privacy_agree, (dialog, which) -> {
                    // apply writes to disk in the background, but the in-memory preferences
                    // already hold true, so hasAgreed returns true straight after this.
                    prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAgreed();
                })
                .setNegativeButton(R.string.core_privacy_disagree, (dialog, which) -> {
                    callback.onAction(ACTION_DISAGREE);
                    askAgain(activity, callback);
                })
                .show();
    }

    private static void askAgain(final Activity activity, final PrivacyAgreementCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.core_privacy_required)
                .setCancelable(false)
                .setPositiveButton(R.string.core_privacy_read_again, (dialog, which) -> {
                    callback.onAction(ACTION_READ_AGAIN);
                    check(activity, callback);
                })
                .setNegativeButton(R.string.core_privacy_exit, (dialog, which) -> {
                    callback.onAction(ACTION_EXIT);
                    activity.finish();
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context gives every activity the same preferences file and keeps no
        // reference to the passed activity.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
