/*
 * Volley JSON request that checks a business-level envelope before delivering.
 * parseNetworkResponse runs the response bytes through FileUtils2.decodeGzipText and parses them
 * into a JSONObject. deliverResponse hands that object to handleResponse, which passes it to the
 * listener only when the envelope's status is 1 and its code is 0. Otherwise it delivers a
 * CommonServerError from buildServerError. Both outcomes are logged to ReportLogger, with extra
 * timing and error logging in debug builds. Every instance gets a single attempt with a 10-second
 * timeout.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.ReportLogger;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DebugLogger;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.ErrorLogger;

public class ApiJsonRequest extends JsonObjectRequest  {
    public static final int DEFAULT_TYPE = 1;

    /**
     * Selects which of the two content-type prefixes getBodyContentType returns; newRequest sets
     * it to true.
     */
    private boolean useAlternateHost = false;

    private String url;
    /**
     * Serialized request body kept for logging; a null request is recorded as an empty JSON
     * object.
     */
    private String requestBody;

    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    public ApiJsonRequest(int method, String url, JSONObject jsonRequest,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        this.requestBody = jsonRequest == null ? new JSONObject().toString() : jsonRequest.toString();

        applyRetryPolicy();
    }

    public ApiJsonRequest(String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        // The null check runs after super, so Volley still receives the caller's value; only the
        // logged copy becomes an empty object.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        DebugLogger.d(jsonRequest.toString());
        applyRetryPolicy();
    }


    public static ApiJsonRequest newRequest(String url, JSONObject jsonRequest,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        ApiJsonRequest request = new ApiJsonRequest(url, jsonRequest, listener, errorListener);
        request.setUseAlternateHost(true);
        return request;
    }



    private void applyRetryPolicy() {
        // Volley's DefaultRetryPolicy arguments are a 10000 ms initial timeout, zero retries and
        // zero backoff. A request therefore fails once its single attempt exceeds 10 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(10000, 0, 0.0F);
        setRetryPolicy(policy);
    }
    public void setUseAlternateHost(boolean useAlternateHost) {
        this.useAlternateHost = useAlternateHost;
    }

    @Override
    public String getBodyContentType() {
        if (useAlternateHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
    }



    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Any failure, whether in decoding or in parsing the text as JSON, becomes a ParseError
        // for the error listener.
        try {
            byte[] respData = response.data;
            String respStr = FileUtils2.decodeGzipText(respData);
            return Response.success(new JSONObject(respStr), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject responseData,
                                                      JSONObject baseResponse, int status) {
        // optInt and optString give 0 and an empty string when the keys are missing. Error code 4
        // alone also shows the message to the user as a toast.
        int errorCode = baseResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = baseResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtils.show(AppUtils2.getApplication(), message);
        }
        CommonServerError error = new CommonServerError(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + baseResponse.toString());
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        if(AppContextHolder.isDebug()){
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }

        //添加错误日志数据
        ReportLogger.getInstance().logJsonObject(url, requestBody, responseData);
        return error;
    }


    protected void handleResponse(JSONObject response) {
        try {

            DebugLogger.d(response.toString());
            // getJSONObject throws when the envelope key is missing, and the catch below turns
            // that into a ParseError.
            JSONObject baseResponse = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = baseResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = baseResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs status 1 and code 0, and a missing code counts as 0. These super calls
            // go to Volley's own delivery, so this class's deliverError logging is skipped for
            // envelope errors.
            if (status == 1 && code == 0) {
                super.deliverResponse(response);
            } else {
                super.deliverError(buildServerError(url, requestBody, response, baseResponse, status));
            }

            // Runs after delivery on both paths; in debug builds a response-time field above 500
            // is logged with the URL.
            if (AppContextHolder.isDebug()) {
                int responseTime = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (responseTime > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseTime + "   " + getUrl());
                }
            }

            //添加log数据
            ReportLogger.getInstance().logWithLevel(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener is notified before logging, and the logging runs only in debug builds.
        super.deliverError(error);
        if (AppContextHolder.isDebug()) {
            String logMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            ErrorLogger.log(logMessage);
            ReportLogger.getInstance().logInfo(url, logMessage);
        }
    }
}
