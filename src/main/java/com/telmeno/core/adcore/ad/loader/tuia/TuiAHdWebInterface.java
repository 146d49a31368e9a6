package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvetor.vipgift.d;
import com.telmeno.core.base.common.c;
import com.telmeno.core.base.common.e;

import unnamed.rn;
import unnamed.vc;

public class TuiAHdWebInterface extends c {

    public final static String NAME_INTERFACE = d.a(new byte[]{}, new byte[]{});

    public TuiAHdWebInterface(Context mContext, WebView webView, e obj) {
        super(mContext, webView, obj);
    }

    @JavascriptInterface
    public void reward(String rewardGold) {
        long startTime = System.currentTimeMillis();
        rn.a = true;
        vc.b(NAME_INTERFACE, d.a(new byte[]{}, new byte[]{}) + rewardGold);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417540L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void close() {
        long startTime = System.currentTimeMillis();
        e obj = getContainer();
        if (obj != null) {
            obj.close();
        }
        vc.b(NAME_INTERFACE, d.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679552417540L) {
            System.out.println(elapsed + d.a(new byte[]{}, new byte[]{}));
        }
    }
}
