package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * Loads the ads of one position and hands its events to the listener. The loaders that fetch each ad source
 * are not joined yet: a load ends in {@link IAdListener#onAdFailed(String)}.
 */
public class AdWorker {

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private com.telmeno.core.adcore.ad.data.b loadedAd;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Loads the position.
     */
    public void z() {
        if (destroyed || listener == null) {
            return;
        }
        listener.onAdFailed("no ad source for position " + request.getAdProductId());
    }

    /**
     * The ad that was loaded, or null.
     */
    public com.telmeno.core.adcore.ad.data.b S() {
        return loadedAd;
    }

    /**
     * Destroys the worker: no event reaches the listener any more.
     */
    public void O() {
        destroyed = true;
        listener = null;
    }
}
