package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * A link of the upload event filter chain: true when the event is intercepted (not uploaded).
 */
public interface EventFilter extends StatFilter {

    boolean intercept(String eventName, JSONObject content);

    @Override
    default boolean isFiltered(String eventName, JSONObject content) {
        return intercept(eventName, content);
    }
}
