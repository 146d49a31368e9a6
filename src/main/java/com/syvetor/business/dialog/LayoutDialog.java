/*
 * A dialog whose content view is inflated from a layout resource at construction and installed in
 * onCreate, so callers can reach its views through getContentView before showing it. It records
 * once it has been stopped. show and dismiss swallow window exceptions instead of passing them to
 * the caller.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ApiSecrets;
import unnamed.ErrorLogger;

public class LayoutDialog extends Dialog {

    private int layoutId;

    protected View contentView;

    public LayoutDialog(Activity activity, int layoutId) {
        this(activity, R.style.customDialog, layoutId);
    }

    public LayoutDialog(Activity activity, int dialogStyleId, int layoutId) {
        super(activity,dialogStyleId);
        this.layoutId = layoutId;
        // Inflated with no parent, so the root view's own layout parameters are not applied here.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    private boolean stopped;

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Set once and never cleared here, so isStopped stays true after the first stop even if
        // the dialog is shown again.
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The failure is logged only when ApiSecrets.isDebug() is true and is otherwise
            // dropped.
            if (ApiSecrets.isDebug()) {
                ErrorLogger.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e.getMessage());
            }
        }
    }
}
