/*
 * Parses the map returned by the auth call. resultStatus is copied as it is, and the result string
 * is split on '&' into key=value pieces, of which only result_code, auth_code and user_id are
 * kept. A null map leaves all four fields null, and an empty result leaves only the status set.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the Alipay SDK's authorisation answer: the status, and from its result string the result code,
 * the auth code and the Alipay user id (keys as the Alipay SDK documents them).
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String value : result.split("&")) {
            int eq = value.indexOf('=');
            // A piece with no '=' or an empty key is skipped. Only the first '=' splits, so a
            // value may itself contain '=', and a repeated key keeps its last value.
            if (eq <= 0) {
                continue;
            }
            String key = value.substring(0, eq);
            String content = value.substring(eq + 1);
            // With removeBrackets, one pair of surrounding double quotes is stripped, so
            // auth_code="A1" gives A1. A lone quote character has length 1 and is kept as it is.
            if (removeBrackets && content.length() > 1 && content.charAt(0) == '"' && content.charAt(content.length() - 1) == '"') {
                content = content.substring(1, content.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = content;
            } else if (key.equals("auth_code")) {
                authCode = content;
            } else if (key.equals("user_id")) {
                userId = content;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
