/*
 * Exposes methods that ad page JavaScript can call. reward sets the static
 * InteractiveAdReward.granted flag, which other code shares, and close asks the hosting container
 * to close. Both methods log under NAME_INTERFACE as the tag.
 */
package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvetor.vipgift.d;
import com.telmeno.core.base.common.AdWebInterface;
import com.telmeno.core.base.common.AdWebContainer;

import unnamed.AppLog;
import unnamed.InteractiveAdReward;

public class TuiAHdWebInterface extends AdWebInterface {

    public final static String NAME_INTERFACE = d.a(new byte[]{}, new byte[]{});

    public TuiAHdWebInterface(Context mContext, WebView webView, AdWebContainer obj) {
        super(mContext, webView, obj);
    }

    @JavascriptInterface
    public void reward(String rewardGold) {
        long startTime = System.currentTimeMillis();
        // rewardGold is only logged and never parsed, so any string is accepted and the flag is
        // set regardless of the amount.
        InteractiveAdReward.granted = true;
        AppLog.logDebug(NAME_INTERFACE, d.a(new byte[]{}, new byte[]{}) + rewardGold);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417540L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void close() {
        long startTime = System.currentTimeMillis();
        // When the container is null, close does nothing but write its log line.
        AdWebContainer obj = getContainer();
        if (obj != null) {
            obj.close();
        }
        AppLog.logDebug(NAME_INTERFACE, d.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417540L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }
}
