package com.syvetor.business.push;

/**
 * Posted on EventBus when a push message arrives; the main web page keeps its id for the page to read.
 */
public class PushRouteHandler {

    public final String pushArriveId;

    public PushRouteHandler(String pushArriveId) {
        this.pushArriveId = pushArriveId;
    }
}
