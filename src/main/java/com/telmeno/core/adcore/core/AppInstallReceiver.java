package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.d;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.pz;
import unnamed.qa;
import unnamed.tc;
import unnamed.uz;
import unnamed.vj;

/**
 * Notifies the ad modules when a package broadcast arrives.
 */
public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        long startTime = System.currentTimeMillis();
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (context == null || intent == null || intent.getData() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679552417601L) {
                System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (d.a(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
            vj.b(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    String dataString = intent.getData().getSchemeSpecificPart();
                    tc.a().a(dataString);
                    if (qa.a().b(dataString)) {
                        uz.f(context, dataString);
                    }
                    pz.a(context).a(dataString);
                    com.telmeno.core.adcore.ad.adsources.mustang.a.a(context).a(dataString);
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
