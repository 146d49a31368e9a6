package com.telmeno.core.deviceActivate;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;

/**
 * Reports an ad behaviour value (the id of the ad handler that measured it and its value) to the activation server,
 * where the device's activation is attributed.
 */
public final class DeviceActivator {

    private static final String TAG = "DeviceActivator";

    private static final DeviceActivator INSTANCE = new DeviceActivator();

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    public void activate(int id, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", id);
            body.put("value", value);
            body.put("channel", AdCoreManager.getChannel());
        } catch (JSONException e) {
            AppLog.logThrowable(TAG, e);
        }
        NetRequest.requestBuilder(AdCoreManager.getApplicationContext()).url(AdCoreManager.getServerUrl())
                .json(body).method(Request.Method.POST)
                .success(response -> AppLog.logDebug(TAG, "activated " + id + ": " + value))
                .fail(error -> AppLog.logError(TAG, "activation of " + id + " failed: " + error))
                .build().request();
    }
}
