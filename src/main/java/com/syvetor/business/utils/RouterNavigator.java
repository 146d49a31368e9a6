package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiSecrets;
import unnamed.ThreadHelper;

public class RouterNavigator {

    public static void navigate(String route, Context context) {
        if (ApiSecrets.isDebug()) {
            Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), "" + route);
        }

        if (TextUtils.isEmpty(route)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(route)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    trackLostRoute(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (ApiSecrets.isDebug()) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        ToastUtils.show(context, e.getMessage());
                    }
                });
            } else {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        ToastUtils.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                });
            }
        }
    }

    public static void navigateWithTransition(String route, Activity activity, int enterAnim,
            int exitAnim) {
        if (ApiSecrets.isDebug()) {
            Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), "" + route);
        }

        if (TextUtils.isEmpty(route)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(route)).withTransition(enterAnim, exitAnim)
                    .navigation(activity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            trackLostRoute(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            final Context context = activity.getApplicationContext();
            if (ApiSecrets.isDebug()) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        ToastUtils.show(context, e.getMessage());
                    }
                });
            } else {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        ToastUtils.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                });
            }
        }
    }

    // Reports a route that could not be found (release builds only)
    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();

        if (ApiSecrets.isDebug() || uri == null) {
            return;
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), uri.toString());
            properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {},
                    new byte[] {}), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void navigateWithArgs(String key, String args) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .withString(StringDecoder.decode(new byte[] {}, new byte[] {}), args)
                .withString(StringDecoder.decode(new byte[] {}, new byte[] {}), key)
                .navigation();
    }

    public static Fragment getFragment(String route) {
        return (Fragment) ARouter.getInstance().build(route).navigation();
    }
}
