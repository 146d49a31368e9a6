/*
 * Posts the activation method and the channel to the core's server URL. When the answer's code is
 * 200, it stores the answer's nature flag in the preferences named core_device_activate. The
 * listener then gets the parsed result, or a failed one on a request error. isNature reads the
 * stored flag, which is false until some activation has stored it.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device activation: reports the device to the server once per start and keeps whether the user came in
 * through the organic ("nature") channel.
 */
public final class DeviceActivation {

    private static final String PREFS = "core_device_activate";
    private static final String KEY_NATURE = "is_nature";

    private static final DeviceActivation INSTANCE = new DeviceActivation();

    private DeviceActivation() {
    }

    public static DeviceActivation getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the last activation said the user is organic.
     */
    public boolean isNature() {
        // A non-200 answer leaves the earlier stored value in place.
        return prefs().getBoolean(KEY_NATURE, false);
    }

    public void activate(int method, final DeviceActivateListener listener) {
        Context context = AdCoreManager.getApplicationContext();
        JSONObject body = new JSONObject();
        try {
            body.put("method", method);
            body.put("channel", AdCoreManager.getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, AdCoreManager.getServerUrl(), body,
                response -> {
                    DeviceActivateResult result = DeviceActivateResult.fromJson(response);
                    // Only code 200 updates the flag. Any other code still reaches the listener
                    // with the parsed fields.
                    if (result.code == 200) {
                        prefs().edit().putBoolean(KEY_NATURE, result.isNature()).apply();
                    }
                    if (listener != null) {
                        listener.onResult(result);
                    }
                },
                error -> {
                    // Any Volley error, including a network failure or a non-2xx status, gives the
                    // listener a result with code -1 and every other field at its default.
                    if (listener != null) {
                        listener.onResult(DeviceActivateResult.failed());
                    }
                });
        // Each call creates and starts its own Volley queue, separate from the one
        // RequestQueueProvider gives. Volley delivers both callbacks on the main thread.
        Volley.newRequestQueue(context).add(request);
    }

    private SharedPreferences prefs() {
        return AdCoreManager.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
