package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.main.R;

/**
 * Shown when the app could not start (the device activation failed); Retry hands on to the caller.
 */
public class LaunchAppFailDialog {

    public interface OnRetryListener {
        void onRetry();
    }

    private final AlertDialog dialog;

    public LaunchAppFailDialog(Activity activity, OnRetryListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.launch_fail_message)
                .setCancelable(false)
                .setPositiveButton(R.string.launch_fail_retry, (d, which) -> listener.onRetry())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
