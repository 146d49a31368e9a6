/*
 * Built either by fromJson from the server's answer or by failed for a request error. code carries
 * the answer's code, with CODE_FAILED standing in when there is none.
 */
package com.telmeno.core.deviceActivate;

import org.json.JSONObject;

/**
 * The server's answer to a device activation. A request that fails is answered with {@link #CODE_FAILED}.
 */
public class DeviceActivateResult {

    public static final int CODE_FAILED = -1;

    public int code;
    public String activityChannel;
    public int attributionCount;
    private boolean nature;

    public boolean isNature() {
        return nature;
    }

    static DeviceActivateResult failed() {
        DeviceActivateResult result = new DeviceActivateResult();
        result.code = CODE_FAILED;
        return result;
    }

    static DeviceActivateResult fromJson(JSONObject json) {
        DeviceActivateResult result = new DeviceActivateResult();
        // An answer without a code field also gets CODE_FAILED. For example, {"data":{...}} yields
        // code -1 even though its data is still read.
        result.code = json.optInt("code", CODE_FAILED);
        JSONObject data = json.optJSONObject("data");
        // Without a data object, nature stays false, activityChannel null and attributionCount 0.
        // Inside data, missing fields give false, "" and 0.
        if (data != null) {
            result.nature = data.optBoolean("isNature");
            result.activityChannel = data.optString("activityChannel");
            result.attributionCount = data.optInt("attributionCount");
        }
        return result;
    }
}
