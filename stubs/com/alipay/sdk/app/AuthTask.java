// Stand-in for the Alipay SDK's sign-in (com.alipay.sdk.app), which no registry serves.
// There is no payment or sign-in service behind it: every authorisation answers as failed
// (resultStatus 4000), with no auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static final String STATUS_FAILED = "4000";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "authorisation service unavailable");
        return result;
    }
}
