/*
 * Gives a screen one loading dialog, made lazily, reused on every show call and dismissed when the
 * screen is destroyed.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * A screen that can show a loading dialog over itself; its routed extras are injected on creation.
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    public void showLoadingDialog() {
        // The dialog is created on the first show and kept, so later calls show the same dialog
        // again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so a showing dialog does not
        // outlive its window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
