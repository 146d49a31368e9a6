package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/**
 * Tells the user the network is off; the callback hears when the dialog goes away.
 */
public final class NoNetworkDialog {

    private NoNetworkDialog() {
    }

    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.main_no_network)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(d -> {
                    if (callback != null) {
                        callback.onDismiss();
                    }
                })
                .show();
    }
}
