package com.syvetor.business.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The request of the second business client (ApiRequester): the same JSON request with the
 * status/code envelope as {@link ApiJsonRequest}.
 */
public class BusinessRequest extends ApiJsonRequest {

    public BusinessRequest(String url, JSONObject jsonRequest,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }
}
