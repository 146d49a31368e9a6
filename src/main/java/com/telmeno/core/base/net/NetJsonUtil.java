package com.telmeno.core.base.net;

import com.syvetor.business.utils.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import unnamed.AppLog;

/**
 * Readies a JSON body for the ad core's server: the common request header's fields
 * ({@link RequestHeaderHelper}) are added where the body does not already carry them.
 */
public class NetJsonUtil {

    private static final String TAG = NetJsonUtil.class.getSimpleName();

    private NetJsonUtil() {
    }

    public static JSONObject prepare(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject header = RequestHeaderHelper.buildHeader(AppUtils2.getApplication());
        Iterator<String> keys = header.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (!json.has(key)) {
                    json.put(key, header.get(key));
                }
            }
        } catch (JSONException e) {
            AppLog.logThrowable(TAG, e);
        }
        return json;
    }
}
