/*
 * Shows banner ads for a feed container, keeping one AdWorker per ad id and reporting each ad
 * event to a caller as a JSON string. loadAd creates or reuses the worker, attaches a listener and
 * starts loading. When the ad loads, the listener sizes the worker's banner container, hands it to
 * the container view and shows it, then reports the measured height. updateLayout moves a loaded
 * banner, hideAd hides and pauses it, and the track methods forward tracking calls to the worker.
 * Three maps keyed by ad id hold the shared state, and destroy sets a flag that the load, fail,
 * layout and hide paths check.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.TimingAdListener;

public class FeedAdBannerController {

    /**
     * Tag for the debug logs in loadAd, trackGet and trackPrepare; the info logs pass their own
     * decoded tag.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private Activity activity;
    private FeedAdContainerView containerView;
    /**
     * Holds the container's window position, read once in the constructor; updateLayout adds it to
     * every requested coordinate.
     */
    private final int[] windowLocation;

    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Set to false at the start of each loadAd and to true in onAdLoaded; updateLayout acts only
     * on ids that map to true.
     */
    private HashMap<String, Boolean> adLoaded = new HashMap<>();
    /**
     * Written by updateLayout and read by hideAd and onAdClosed; an id with no entry counts as
     * false.
     */
    private HashMap<String, Boolean> visibilityFlags = new HashMap<>();
    /**
     * Once set, onAdLoaded, onAdFailed, updateLayout and hideAd return early; the click, show and
     * close callbacks do not check it.
     */
    private boolean destroyed;

    public FeedAdBannerController(FeedAdContainerView containerView,
                                  Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        containerView.getLocationInWindow(windowLocation);
    }

    /**
     * Returns null without loading when data or activity is null; otherwise returns the worker
     * after load has been called, so results arrive later through callback.
     */
    public AdWorker loadAd(JSONObject data, final AdCallback callback) throws JSONException {
        if (data == null || activity == null) return null;
        final String adId = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        final int width = DensityUtils.convertToPixels((float)
                data.optDouble(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
        // One result object serves every callback of this call; each event overwrites the same
        // status key, so each string sent reflects the latest event plus any fields added before
        // it.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), adId);
        AdWorker adWorker = adWorkers.get(adId);
        // Reset before loading so updateLayout ignores this id until onAdLoaded fires again, even
        // if an earlier load for the same id succeeded.
        adLoaded.put(adId, false);
        // A second loadAd with the same id reuses the worker and its original FrameLayout; only
        // the listener is replaced and load is called again.
        if (adWorker == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            // Gives the new frame a horizontal extent of width pixels before any layout; a width
            // of zero or less leaves the bounds untouched.
            if (width > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);
            adWorker = new AdWorker(activity, new SceneAdRequest(adId),
                    adWorkerParams);
            adWorkers.put(adId, adWorker);
            LogUtils.debug(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + adId);
        }

        // Replaces any listener from an earlier loadAd on this worker, so only the newest callback
        // receives events.
        adWorker.setAdListener(new TimingAdListener() {

            @Override
            public void onAdLoaded() {
                if (destroyed) return;
                adLoaded.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (callback != null) {
                    callback.call(result.toString());
                }
                // Looks the worker up again rather than using the local, so that after destroy
                // clears the map the method stops here.
                AdWorker adWorker = adWorkers.get(adId);
                if (adWorker == null) {
                    return;
                }
                AdWorkerParams adWorkerParams2 = adWorker.getParams();
                if (containerView == null) return;
                if (adWorkerParams2 != null) {
                    final ViewGroup bannerContainer =
                            adWorkerParams2.getBannerContainer();
                    if (bannerContainer != null) {
                        // The container view receives the banner container before its old children
                        // are removed and its width is set.
                        containerView.prepareBanner(width, bannerContainer);
                        bannerContainer.removeAllViews();
                        ViewGroup.LayoutParams layoutParam =
                                bannerContainer.getLayoutParams();
                        // A positive width is used as a pixel width, for example 320 stays 320,
                        // while 0 or a negative width gives MATCH_PARENT.
                        layoutParam.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                        bannerContainer.setLayoutParams(layoutParam);
                        adWorker.show(activity);
                        // Posted so the height is read on a later pass of the UI thread, after
                        // show has had a chance to add the ad to the container.
                        bannerContainer.post(
                                () -> reportHeight(result, width, bannerContainer, adId, callback));
                    }
                }
            }

            // Adds the status 9 and the width in dp to result, then reports the height at once if
            // the container already has one, or otherwise defers the report to onLayoutReady.
            private static void reportHeight(JSONObject result, int width, ViewGroup bannerContainer,
                                             String adId, AdCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            DisplayUtils.pxToDp(width));
                    int h = bannerContainer.getHeight();
                    if (h <= 0) {
                        LogUtils.info(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        // Height not known yet: wait for the next layout pass
                        ViewTreeObserver.OnGlobalLayoutListener onLayoutChangeListener =
                                () -> onLayoutReady(bannerContainer, result, adId, width, callback);
                        // The container's tag holds the pending layout listener; removing the old
                        // one first keeps at most one such listener registered per container.
                        Object tag = bannerContainer.getTag();
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        }
                        bannerContainer.setTag(onLayoutChangeListener);
                        bannerContainer.getViewTreeObserver()
                                .addOnGlobalLayoutListener(onLayoutChangeListener);
                    } else {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                DisplayUtils.pxToDp(h));
                        LogUtils.info(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + adId + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h);
                        if (callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // Runs on a global layout pass and reports the height read then, even if it is still
            // 0, then unregisters itself through the tag, so the deferred report is sent once.
            private static void onLayoutReady(ViewGroup bannerContainer,
                                              JSONObject result, String adId, int width, AdCallback callback) {
                int h = bannerContainer.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            DisplayUtils.pxToDp(h));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h);
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object tag = bannerContainer.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    bannerContainer.setTag(null);
                }
            }

            // Leaves adLoaded false for this id, so updateLayout keeps ignoring the banner after a
            // failure.
            @Override
            public void onAdFailed(String msg) {
                if (destroyed) return;
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + msg);
            }

            // Sends status 3 on the shared result; unlike load and fail, this runs even after
            // destroy.
            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // Hides the banner using the visibility last recorded by updateLayout, or false if
                // none was recorded; containerView is not null-checked here.
                AdWorker adWorker = adWorkers.get(adId);
                if (adWorker != null) {
                    ViewGroup bannerContainer =
                            adWorker.getParams().getBannerContainer();
                    Boolean vis = visibilityFlags.get(adId);
                    boolean visibility = vis != null && vis;
                    containerView.hideBanner(bannerContainer, visibility);
                }
            }
        });
        adWorker.load();
        return adWorker;
    }

    /**
     * Converts x and y from dp to pixels and offsets them by the window position saved at
     * construction; for example with windowLocation (0, 120), pixel values 30 and 50 are passed to
     * layoutBanner as 30 and 170.
     */
    public void updateLayout(JSONObject data) {
        if (data == null) return;
        final int x = DisplayUtils.dpToPx((float) data.optDouble(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        final int y = DisplayUtils.dpToPx((float) data.optDouble(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        final String adId = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        final boolean visibility =
                data.optBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        final boolean updatePosition = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Recorded before the worker and loaded checks, so a later hide or close uses the
        // requested visibility even when this call moves nothing.
        visibilityFlags.put(adId, visibility);

        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker == null) {
            return;
        }
        Boolean adLoadValue = adLoaded.get(adId);
        boolean loadedValue = false;
        if (adLoadValue != null) {
            loadedValue = adLoadValue;
        }
        // Positions only banners whose latest load has completed; an unknown id or one still
        // loading is skipped.
        if (!loadedValue) return;

        if (destroyed) return;
        AdWorkerParams adWorkerParams = adWorker.getParams();
        if (adWorkerParams != null) {
            ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
            if (bannerContainer != null) {
                containerView.layoutBanner(bannerContainer, x + windowLocation[0],
                        y + windowLocation[1], visibility, updatePosition);
            }
        }

    }

    /**
     * Hides the banner with the recorded visibility and pauses the worker; the worker stays in the
     * map, so a later loadAd with the same id reuses it.
     */
    public void hideAd(JSONObject data) {
        if (destroyed) return;
        if (adWorkers == null) return;
        String adId = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker == null) {
            return;
        }
        ViewGroup bannerContainer =
                adWorker.getParams().getBannerContainer();
        Boolean vis = visibilityFlags.get(adId);
        boolean visibility = vis != null && vis;
        containerView.hideBanner(bannerContainer, visibility);

        adWorker.pause();
    }

    /**
     * Returns true only when the id is non-empty and a worker exists for it, after calling its
     * trackMGet; any other case returns false without side effects.
     */
    public boolean trackGet(JSONObject data) {
        if (data == null) return false;
        String adId = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(adId)) return false;
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker != null) {
            adWorker.trackMGet();
            LogUtils.debug(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return true;
        }
        return false;
    }

    /**
     * Same rules as trackGet, but calls trackMPrepare on the worker.
     */
    public boolean trackPrepare(JSONObject data) {
        if (data == null) return false;
        String adId = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(adId)) return false;
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker != null) {
            adWorker.trackMPrepare();
            LogUtils.debug(logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return true;
        }
        return false;
    }

    /**
     * Sets the flag first so callbacks that arrive afterwards stop early, then empties the
     * container view and the worker map; adLoaded and visibilityFlags keep their entries.
     */
    public void destroy() {
        destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (adWorkers != null) {
            adWorkers.clear();
        }
    }

}
