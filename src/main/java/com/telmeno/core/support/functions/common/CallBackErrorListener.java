package com.telmeno.core.support.functions.common;

/**
 * Failure of a server call made for the app, delivered on the main thread.
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
