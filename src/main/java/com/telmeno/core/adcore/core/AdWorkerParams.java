package com.telmeno.core.adcore.core;

/**
 * Options of an {@link AdWorker}.
 */
public class AdWorkerParams {
}
