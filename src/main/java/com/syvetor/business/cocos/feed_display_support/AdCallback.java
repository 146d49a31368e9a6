package com.syvetor.business.cocos.feed_display_support;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives an ad's status changes as JSON: the managers report them with call(String), a listener takes them in onAdEvent.
 */
public interface AdCallback {

    void onAdEvent(JSONObject adEvent);

    default void call(String result) {
        try {
            onAdEvent(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
