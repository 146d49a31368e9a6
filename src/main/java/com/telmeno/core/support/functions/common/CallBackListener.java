package com.telmeno.core.support.functions.common;

/**
 * Answer of a server call made for the app, delivered on the main thread.
 */
public interface CallBackListener<T> {
    void onSuccess(T data);
}
