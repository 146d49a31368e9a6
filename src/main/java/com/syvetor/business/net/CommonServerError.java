/*
 * A VolleyError that carries a server's status, error code and message, each set after
 * construction. getMessage prefers the set message over the constructor's text.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * Error delivered when the server answers with a failure status or error code.
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;

    public CommonServerError() {
        super();
    }

    public CommonServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // With no message set, this falls back to the text given to the constructor, or null for
        // the no-argument form.
        return message != null ? message : super.getMessage();
    }
}
