/*
 * Shows a permission statement screen and asks for one of two permission sets through
 * PermissionRequester, reporting stage statistics on each outcome. Which set is asked for depends
 * on isNotNeedImeiPermission: when it is true, only the phone-state set is requested and its tip
 * is hidden; otherwise the storage set is requested. A denial is stored as a timestamp in the
 * settings prefs and suppresses the screen for 24 hours, both in needRequestPermission and in
 * onCreate. Every callback path ends in finish(), which reports stage 3 and returns RESULT_OK
 * whatever the outcome.
 */
package com.syvetor.business.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 必须检测权限
 */
public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * Started from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
     * required or startActivity throws.
     */
    public static void checkPermission() {
        Context context = AppUtils2.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True only when the relevant set is missing and no denial was stored in the last 24 hours.
     */
    public static boolean needRequestPermission(Context context) {
        boolean needRequestPermission = false;
        if (!hasPermission(context)) {
            boolean cacheDenied = hasDenied();
            if (!cacheDenied) {
                needRequestPermission = true;
            }
        }
        return needRequestPermission;
    }

    /**
     * The set checked follows the same branch as onCreate, so this agrees with what the screen
     * would request.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closing here still runs the overridden finish(), so stage 3 is reported even when
        // nothing is asked.
        if (hasDenied()) {
            finish();
            return;
        }
        setContentView(R.layout.permission_statement);
        TextView tvStorageTip = findViewById(R.id.permission_storage);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Bolds the first five characters; the decoded text must be at least that long or setSpan
        // throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvStorageTip.setText(spannableString);

        TextView tvPhoneStateTip = findViewById(R.id.permission_phonestate);
        spannableString = new SpannableString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Bolds the first eight characters, with the same length requirement.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPhoneStateTip.setText(spannableString);

        if (isNotNeedImeiPermission()) {
            tvPhoneStateTip.setVisibility(View.GONE);
            // Stage 50 first is reported in both branches; stage 50 second only when storage is
            // requested.
            PermissionRequester.requestPhoneStatePermission(this);
            StatisticsReporter2.reportStage50First();
        } else {
            PermissionRequester.requestStoragePermission(this);
            StatisticsReporter2.reportStage50First();
            StatisticsReporter2.reportStage50Second();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requester picks one of the package-private callbacks below by request code.
        PermissionRequester.onPermissionResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppUtils2.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppUtils2.getApplication(), new String[]{});
    }

    /**
     * Storage set granted: both stage-51 reports are sent as true.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter2.reportStage51Primary(true);
        StatisticsReporter2.reportStage51Secondary(true);
        finish();
    }

    /**
     * Phone-state set granted: only the primary stage-51 report is sent.
     */
    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter2.reportStage51Primary(true);
        finish();
    }

    /**
     * Saves the denial first so the 24-hour suppression starts, then reports the actual current
     * state of each set.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter2.reportStage51Primary(hasStoragePermission());
        StatisticsReporter2.reportStage51Secondary(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter2.reportStage51Primary(false);
        finish();
    }

    /**
     * No rationale UI is shown; proceed immediately asks the system again.
     */
    void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike the denied callbacks, this one stores no denial timestamp, so hasDenied is not set by
     * this path.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter2.reportStage51Primary(hasStoragePermission());
        StatisticsReporter2.reportStage51Secondary(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter2.reportStage51Primary(false);
        finish();
    }

    /**
     * overridePendingTransition(0, 0) after super.finish() turns off the closing animation.
     */
    @Override
    public void finish() {
        StatisticsReporter2.reportStage3();
        setResult(RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        // commit writes synchronously, so hasDenied sees the new time right away.
        PrefsHelper prefsHelper = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        prefsHelper.putLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), System.currentTimeMillis());
        prefsHelper.commit();
    }

    private static boolean hasDenied() {
        long denyTime = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0L);
        long now = System.currentTimeMillis();
        // The window is 24 * 3600 * 1000 = 86,400,000 ms. With no stored time the default 0 makes
        // the difference huge, so the result is false. A stored time in the future gives a
        // negative difference and counts as denied.
        return now - denyTime < 24 * 3600 * 1000L;
    }

    private static boolean isNotNeedImeiPermission() {
        // True on Android 10 (API 29) and later, or whenever the policy is not unchecked.
        boolean isNeed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !SettingsManager.getInstance().isPolicyUnchecked();
        if (isNeed) {
            LogUtils.printLog(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isNeed;
    }

}
