/*
 * Maps a config item to a concrete loader by trying builders in a fixed order. KsAdLoaderFactory
 * goes first, then two AdLoaderFactory calls (the second with a Sigmob source that also carries
 * the app key). AdWorkerFactory follows with a GDT source, and last comes a switch on the item's
 * ad type. The first non-null loader wins.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import unnamed.AdLoaderFactory;
import unnamed.KsAdLoaderFactory;
import unnamed.AdWorkerFactory;
import unnamed.BannerNativeExpressAd;
import unnamed.BiddingAdWorker;
import unnamed.BiddingNativeAdWorker;
import unnamed.ExpressBannerAd;
import unnamed.FeedAdLoader;
import unnamed.FixedAdWorker;
import unnamed.FullScreenVideoAdWorker;
import unnamed.FullScreenVideoAdapter;
import unnamed.FullScreenVideoSource;
import unnamed.FullScreenVideoWorker;
import unnamed.NativeInteractionAdWorker;
import unnamed.CsjRewardVideoAdWorker;
import unnamed.SplashAdWorker;
import unnamed.SplashBannerAdWorker;
import unnamed.TTBannerAd;
import unnamed.TTDrawFeedAdWorker;
import unnamed.TTNativeAdWorker;
import unnamed.TtNativeExpressAdWorker;

/**
 * Chooses the loader of a configured source: each network's factory answers for its own sources (by the source
 * type); the CSJ network, which has no factory, takes the rest, by the item's ad type.
 */
public final class AdLoaderCreator {

    /**
     * Private, so the class is never instantiated.
     */
    private AdLoaderCreator() {
    }

    /**
     * The loader of {@code item}: each network's factory is asked with that network's source; the first that
     * takes the item builds it; CSJ takes what none takes.
     */
    public static AdLoader create(Context context, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The platform string becomes the source type of every source object tried below; item
        // must be non-null, since it is read before any check.
        String type = item.getAdPlatform();
        AdLoader loader = KsAdLoaderFactory.create(context, new AdSource(type, item.getAdAppId()), item, listener,
                params, sceneAdId);
        // Each later builder runs only while every earlier one returned null, so this order
        // decides which one wins when several could take the same item.
        if (loader == null) {
            loader = AdLoaderFactory.createLoader(context, new AdSource(type, item.getAdAppId()), item, listener,
                    params, sceneAdId);
        }
        if (loader == null) {
            // Only this attempt passes the app key, through the Sigmob source.
            loader = AdLoaderFactory.createAdLoader(context, new SigmobSource(type, item.getAdAppId(),
                    item.getAdAppKey()), item, listener, params, sceneAdId);
        }
        if (loader == null) {
            // The GDT source object goes to AdWorkerFactory; a null here leaves only the ad-type
            // switch.
            loader = AdWorkerFactory.createAdWorker(context, new GDTSource(type, item.getAdAppId()), item, listener,
                    params, sceneAdId);
        }
        if (loader == null) {
            // Last resort: an item that no factory took is built by its ad type, which may still
            // give null.
            loader = createCsjLoader(context, new AdSource(type, item.getAdAppId()), item, listener, params, sceneAdId);
        }
        // Null when neither a factory nor the ad-type switch produced a loader.
        return loader;
    }

    /**
     * The CSJ loader of {@code item}'s ad type, or null.
     */
    static AdLoader createCsjLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The ad type is matched as a bare number with no further check of the platform; for
        // example, an item of ad type 14 that no factory took becomes a FullScreenVideoAdWorker.
        switch (item.getAdType()) {
            case 1:
                return new SplashAdWorker(context, source, item, listener, params, sceneAdId);
            case 2:
                return new SplashBannerAdWorker(context, source, item, listener, params, sceneAdId);
            case 3:
                return new FeedAdLoader(context, source, item, listener, params, sceneAdId);
            case 4:
                return new NativeInteractionAdWorker(context, source, item, listener, params, sceneAdId);
            case 5:
                return new TTBannerAd(context, source, item, listener, params, sceneAdId);
            case 6:
                return new FixedAdWorker(context, source, item, listener, params, sceneAdId);
            case 7:
                return new BannerNativeExpressAd(context, source, item, listener, params, sceneAdId);
            case 8:
                return new ExpressBannerAd(context, source, item, listener, params, sceneAdId);
            case 9:
                return new BiddingAdWorker(context, source, item, listener, params, sceneAdId);
            case 10:
                return new BiddingNativeAdWorker(context, source, item, listener, params, sceneAdId);
            case 11:
                return new TTNativeAdWorker(context, source, item, listener, params, sceneAdId);
            case 12:
                return new TTDrawFeedAdWorker(context, source, item, listener, params, sceneAdId);
            case 13:
                return new TtNativeExpressAdWorker(context, source, item, listener, params, sceneAdId);
            case 14:
                return new FullScreenVideoAdWorker(context, source, item, listener, params, sceneAdId);
            case 15:
                return new FullScreenVideoAdapter(context, source, item, listener, params, sceneAdId);
            case 16:
                return new FullScreenVideoSource(context, source, item, listener, params, sceneAdId);
            case 17:
                return new FullScreenVideoWorker(context, source, item, listener, params, sceneAdId);
            case 18:
                return new CsjRewardVideoAdWorker(context, source, item, listener, params, sceneAdId);
            // Types outside 1 to 18, including 0 for an item whose type was never set, give null.
            default:
                return null;
        }
    }
}
