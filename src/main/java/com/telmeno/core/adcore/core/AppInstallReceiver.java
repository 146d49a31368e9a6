/*
 * Handles package broadcasts. After null checks and a match on a single action, the work moves
 * onto CachedExecutor so onReceive can return quickly. The background task reads the package name
 * from the Intent data and removes it from InstallAppCache. It launches the app if
 * InstallNotifyPackages reports removing that name. It then tells both DirectAdDownloadManager and
 * MustangDownloadManager that the package is installed.
 */
package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.d;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.CachedExecutor;
import unnamed.DirectAdDownloadManager;
import unnamed.InstallAppCache;
import unnamed.InstallNotifyPackages;
import unnamed.PackageUtils;

/**
 * Notifies the ad modules when a package broadcast arrives.
 */
public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        long startTime = System.currentTimeMillis();
        // The tracking hook runs before the checks, so every broadcast is reported, including ones
        // rejected below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The Intent data holds the package URI, and without it no package name can be read.
        if (context == null || intent == null || intent.getData() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679552417601L) {
                System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only one action is handled, and any other broadcast returns with no work done.
        if (d.a(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
            CachedExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    // For a URI such as package:com.example.app, the scheme-specific part is
                    // com.example.app.
                    String dataString = intent.getData().getSchemeSpecificPart();
                    InstallAppCache.getInstance().removeInstallApp(dataString);
                    // The boolean from remove gates the launch, so the app starts only when that
                    // call reports the name was removed.
                    if (InstallNotifyPackages.getInstance().remove(dataString)) {
                        PackageUtils.launchApp(context, dataString);
                    }
                    // Both managers are notified whether or not a launch happened above.
                    DirectAdDownloadManager.getInstance(context).onInstalled(dataString);
                    com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager.getInstance(context).onInstalled(dataString);
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1679552417600L) {
                        System.out.println(runElapsed + d.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417601L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }
}
