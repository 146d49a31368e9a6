/*
 * Lazy singleton that wraps a version code in a JSON object and hands it to ApiClient together
 * with the caller's listeners. The response and any request error arrive only through those
 * listeners.
 */
package com.syvetor.business.statistics;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.ApiClient;

/**
 * Reports the app's version-sync code to the server through the shared business client.
 */
public class RequestQueueHolder {
    private static final String KEY_VERSION_CODE = "versionCode";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RequestQueueHolder instance = null;

    private RequestQueueHolder() {
    }

    public static RequestQueueHolder getInstance() {
        if (instance == null) {
            synchronized (RequestQueueHolder.class) {
                if (instance == null) {
                    instance = new RequestQueueHolder();
                }
            }
        }
        return instance;
    }

    public void reportVersion(int versionCode,
                              Response.Listener<JSONObject> responseListener,
                              Response.ErrorListener errorListener) throws Exception {
        JSONObject body = new JSONObject();
        body.put(KEY_VERSION_CODE, versionCode);
        ApiClient.getInstance().sendRequest(body, responseListener, errorListener);
    }
}
