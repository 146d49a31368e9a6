package com.telmeno.core.base.net;

/**
 * Answer of an ad-core server call: the parsed data, or the error's message.
 */
public interface NetCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
