package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * A JSON object that writes its members in the order they were put (the platform's
 * JSONObject keeps insertion order).
 */
public class OrderJsonObject extends JSONObject {

    public OrderJsonObject() {
        super();
    }
}
