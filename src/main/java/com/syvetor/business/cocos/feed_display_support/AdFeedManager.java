/*
 * Manages ads keyed by an id read from caller JSON. The first loadAd for an id creates an AdWorker
 * with a listener and caches it in workers; every loadAd starts a load. loadedStates records
 * whether the latest load for an id has completed. showAd displays only a worker whose latest load
 * succeeded, posting the call through ThreadHelper and skipping it once release has run. trackGet
 * and trackPrepare forward tracking calls to a cached worker, while listener events go back to the
 * caller as JSON strings and, for clicks, shows and closes, also to AdStatsTracker.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdStatsTracker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadHelper;

public class AdFeedManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Nothing in this class removes entries, so a worker created once stays cached and is reused
     * by every later loadAd for the same id.
     */
    HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Set false at the start of every loadAd and true only in onAdLoaded, so a failed or pending
     * load leaves the id unshowable.
     */
    HashMap<String, Boolean> loadedStates = new HashMap<>();
    private Activity activity;

    public AdFeedManager(Activity activity) {
        this.activity = activity;

    }

    // Each ad lifecycle event is reported to the callback as JSON carrying the ad id and a numeric status.
    public AdWorker loadAd(JSONObject data, final AdCallback callback) throws JSONException {

        if (data == null || workers == null) {
            return null;
        }

        // optString returns an empty string when the key is absent, so a missing id still goes on
        // and is used as the map key.
        final String adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // One object is built per call but captured only by a newly created listener. Each event
        // overwrites the same status key, so every callback string carries the id plus the newest
        // status only.
        final JSONObject responseData = new JSONObject();
        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdWorker worker = workers.get(adId);
        // Reset before loading so showAd refuses this id until the new load reports onAdLoaded.
        loadedStates.put(adId, false);
        // The listener, callback and responseData are bound only here. A later loadAd for a cached
        // id reloads the worker, but its events still reach the callback from the first call.
        if (worker == null) {

            worker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    loadedStates.put(adId, true);
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Status 1 marks a completed load. The listener's other codes are 2
                        // failed, 3 clicked, 4 shown, 5 show failed, 6 closed, 7 video finished, 8
                        // stimulate success, 9 reward finished and 10 skipped.
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    // The failure reason is appended to the logged text only; the callback
                    // receives just the status code.
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The local worker variable is reassigned, so it cannot be captured here. The
                    // map lookup returns the same instance, which is stored once construction
                    // finishes.
                    AdStatsTracker.Companion.getInstance().recordClick(workers.get(adId));
                }


                @Override
                public void onAdShowed() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The show is recorded before the delayed ad info report, both against the
                    // cached worker for this id.
                    AdStatsTracker.Companion.getInstance().recordShow(workers.get(adId));
                    AdStatsTracker.Companion.getInstance().reportDelayedAdInfo(workers.get(adId),adId);
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Closing reports the event with both the worker and the id, after the caller
                    // has been told status 6.
                    AdStatsTracker.Companion.getInstance().reportAdEvent(workers.get(adId),adId);
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        responseData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(responseData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            workers.put(adId, worker);
        }
        // Runs for new and cached workers alike, so each loadAd call triggers a fresh load.
        worker.load();
        // The result is null only when data is null; otherwise it is the cached or newly created
        // worker.
        return worker;
    }


    public void showAd(JSONObject data) throws JSONException {
        if (workers == null) {
            return;
        }
        String adId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = workers.get(adId);
        // Needs a cached worker whose last load succeeded; otherwise the call does nothing and no
        // callback is sent.
        if (worker != null && loadedStates.get(adId)) {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs rather than when it is posted, so a
                    // release between posting and running still stops the show.
                    if(released){
                        return;
                    }
                    worker.show(activity);
                }
            }, false);

        }

    }

    /**
     * Written by release and read only by showAd's posted task; loading and tracking keep working
     * after release.
     */
    private boolean released;
    /**
     * Returns true only when the id is non-empty and loadAd has created a worker for it. It does
     * not require that load to have succeeded.
     */
    public boolean trackGet(JSONObject data) {
        if(data == null){
            return false;
        }

        String adId = (data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if(!TextUtils.isEmpty(adId)){
            AdWorker adWorker = workers.get(adId);
            if(adWorker != null){
                adWorker.trackMGet();
                LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same lookup and return rules as trackGet, forwarding to trackMPrepare instead.
     */
    public boolean trackPrepare(JSONObject data) {
        if(data == null){
            return false;
        }

        String adId = (data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if(!TextUtils.isEmpty(adId)){
            AdWorker adWorker = workers.get(adId);
            if(adWorker != null){
                adWorker.trackMPrepare();
                LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * A one-way flag with no reset. Cached workers and load states remain in their maps
     * afterwards.
     */
    public void release() {
        this.released = true;
    }
}
