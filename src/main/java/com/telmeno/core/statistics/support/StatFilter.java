package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides whether a cached statistics event is dropped before it is stored.
 */
public interface StatFilter {

    boolean isFiltered(String eventName, JSONObject content);
}
