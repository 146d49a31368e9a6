package com.telmeno.core.base.common;

/**
 * The page that hosts an ad's web content: its script interface can close it.
 */
public interface AdWebContainer {

    void close();
}
