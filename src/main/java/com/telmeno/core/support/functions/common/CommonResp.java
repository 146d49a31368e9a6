package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.syvetor.business.net.CommonServerError;

/**
 * Result code and message of a server call.
 */
public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The server's own error code and message where the server answered with one; -1 and the error's text otherwise.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof CommonServerError) {
            CommonServerError serverError = (CommonServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }
}
