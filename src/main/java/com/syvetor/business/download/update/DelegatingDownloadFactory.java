/*
 * Adapts a single DownloadListener into a DownloadFactory: each listener it creates forwards every
 * callback, unchanged and in the same order, to the delegate given at construction.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadFactory;
import unnamed.DownloadListener;
import unnamed.DownloadTask;

public class DelegatingDownloadFactory extends DownloadFactory {

    private DownloadListener delegate;

    public DelegatingDownloadFactory(DownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity context) {
        // The task and activity arguments are ignored, so every task created through this factory
        // reports to the same delegate, which must be non-null before any callback fires.
        return new DownloadListener() {
            @Override
            public void onStart() {
                delegate.onStart();
            }

            @Override
            public void onSuccess(File apkFile) {
                delegate.onSuccess(apkFile);
            }

            @Override
            public void onProgress(long progress, long total) {
                delegate.onProgress(progress, total);
            }

            @Override
            public void onError(Throwable e) {
                delegate.onError(e);
            }
        };
    }
}
