package com.telmeno.core.base.net;

/**
 * Answer of an ad-core server call under its short names: {@code a(T)} the parsed data,
 * {@code a(String)} the error's message (as {@link NetCallback}).
 */
public interface d<T> {
    void a(T data);

    void a(String msg);
}
