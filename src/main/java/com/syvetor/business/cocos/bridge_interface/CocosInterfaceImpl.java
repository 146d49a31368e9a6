/*
 * Exposes bridge methods in the shape CocosBridgeHandle looks up by reflection, each taking a
 * JSONObject and sometimes a CompletionHandler. Most work is delegated to static helpers on
 * ICocosBridgeHandle. UI work is posted to the main thread through ThreadHelper. Ad results are
 * wrapped in a script and sent back on the game thread through the Cocos service. The two ad
 * helpers are created lazily on their first load and kept until destroy; show and hide calls do
 * nothing until the matching load has created its helper.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.AdFeedManager;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerController;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.GamePage;
import unnamed.LaunchStatusEvent;
import unnamed.ServiceRouter;
import unnamed.ThreadHelper;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends GameBridgeBase implements ICocosBridgeHandle {
    /**
     * Created on the UI thread by the first loadAdView; showAdView and hideAdView return early
     * while it is null.
     */
    private FeedAdBannerController mFeedAdDisplaySupport;//游戏banner条广告
    /**
     * Holds the dialog returned by sShowLoading, which also receives the previous one, so
     * hideLoading acts on the latest instance.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Created by the first loadAdSdk; showAd does nothing until then, and destroy releases it.
     */
    private AdFeedManager mVideoAdSupport;//视频广告


    public CocosInterfaceImpl(GamePage gamePage) {
        super(gamePage);
    }

    /**
     * Field initializers run after the super constructor returns; this service carries ad results
     * back into the game.
     */
    private final ICocosService cocosService = ServiceRouter.getInstance().getCocosService();

    @Override
    public String getPheadString(JSONObject jsonObject) {
        // The JSON argument is ignored; request parameters are rebuilt from the application on
        // each call.
        return RequestParams.getParams(AppUtils2.getApplication(), true).toString();
    }

    public String getHost(JSONObject jsonObject) {
        return RequestParams.getDefaultCode(AppContextHolder.get());
    }

    @Override
    public void loadAdView(JSONObject json) {
        if (json == null || mGamePage == null)
            return;
        // Needs the game page for its container view; the controller is built on the UI thread,
        // its result is wrapped into a script run on the game thread, and any exception from
        // loading is dropped.
        ThreadHelper.runInUIThread(() -> {
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdBannerController(mGamePage.getContainerView(), getActivity());
            }
            try {
                mFeedAdDisplaySupport.loadAd(json, result -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGameThread(() -> cocosService.evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void showAdView(JSONObject json) {
        if (mFeedAdDisplaySupport == null || json == null)
            return;
        // The null check runs on the caller's thread before the post, so a helper still waiting in
        // a pending loadAdView post is not yet seen and the call returns.
        ThreadHelper.runInUIThread(() -> mFeedAdDisplaySupport.updateLayout(json));
    }

    @Override
    public void hideAdView(JSONObject json) {
        if (mFeedAdDisplaySupport == null || json == null)
            return;
        ThreadHelper.runInUIThread(() -> {
            try {
                mFeedAdDisplaySupport.hideAd(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void loadAdSdk(JSONObject json, CompletionHandler completeCallback) {
        // Returns without touching completeCallback when there is no activity or JSON; load
        // results reach the game as an evaluated script rather than through the handler.
        if (getActivity() == null || json == null) return;

        ThreadHelper.runInUIThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new AdFeedManager(getActivity());
            }
            try {
                mVideoAdSupport.loadAd(json, result -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGameThread(() -> cocosService.evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                });
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public void showAd(JSONObject json) {
        if (mVideoAdSupport == null || json == null)
            return;
        ThreadHelper.runInUIThread(() -> {
            try {
                mVideoAdSupport.showAd(json);
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public String getNetworkState(JSONObject json) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject json, CompletionHandler completionHandler) {
        // Answers through the handler with the same value getNetworkState returns.
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }


    @Override
    public void openByBrowser(JSONObject json, CompletionHandler completeCb) {
        // Runs on the caller's thread and dereferences mGamePage, so it must be set.
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), json, completeCb);

    }

    @Override
    public void showNoNetworkDialog(JSONObject json, CompletionHandler completeCb) {
        ThreadHelper.runInUIThread(() ->
                ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), completeCb)
        );
    }

    @Override
    public void getLaunchStatus(JSONObject json, CompletionHandler completionHandler) {
        // The handler travels inside the event, so whichever subscriber receives LaunchStatusEvent
        // must complete it; this method never replies itself.
        EventBus.getDefault().post(new LaunchStatusEvent(completionHandler));
    }

    @Override
    public void close(JSONObject json) {
        ThreadHelper.runInUIThread(() ->
                mGamePage.getActivity().finish()
        );
    }

    @Override
    public void enableOnBackpressed(JSONObject json) {
        if (json == null) return;
        // A missing key yields false, which is passed on to enableOnBackPressed.
        boolean enable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadHelper.runInUIThread(() ->
                mGamePage.enableOnBackPressed(enable), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject json) {
        if (json == null) return;
        boolean enable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadHelper.runInUIThread(() ->
                mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject json) {
        return ICocosBridgeHandle.sIsAppinstall(json);
    }

    @Override
    public void toast(JSONObject json) {
        ICocosBridgeHandle.sTosat(json);
    }

    @Override
    public void launch(JSONObject json) {
        ICocosBridgeHandle.sLaunch(json, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Finishes the activity once navigation arrives; close ignores its argument, so
                // null is allowed.
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject json) {
        // The assignment happens inside the UI post, so loadingV2Dialog changes only when the post
        // executes.
        ThreadHelper.runInUIThread(() ->
                loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, json)
        );
    }

    @Override
    public void hideLoading(JSONObject json) {
        ThreadHelper.runInUIThread(() ->
                ICocosBridgeHandle.sHideLoading(loadingV2Dialog)
        );
    }

    @Override
    public String getItem(JSONObject json) {
        return ICocosBridgeHandle.sGetItem(json);
    }

    @Override
    public boolean setItem(JSONObject json) {
        return ICocosBridgeHandle.sSetItem(json);
    }

    @Override
    public void removeItem(JSONObject json) {
        ICocosBridgeHandle.sRemoveItem(json);
    }

    @Override
    public double notchHeight(JSONObject json) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject json) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject json) {
        return SettingsManager.getInstance().consumeOnceFlag();
    }

    @Override
    public void downloadApk(JSONObject json) {
        ICocosBridgeHandle.sDownloadApk(json);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject json, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(json, completionHandler);
    }

    @Override
    public void downloadedApkFileList(JSONObject json, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(json, completionHandler);
    }
    @Override
    public String saveDateForCompress(JSONObject json) {
        return ICocosBridgeHandle.sSaveDateForCompress(json);
    }
    @Override
    public void vibrate(JSONObject json) {
        ICocosBridgeHandle.sVibrate(json);
    }

    public void track(JSONObject json) {
        // Sends an analytics event named by one decoded key with properties from another; an
        // absent name gives an empty string, absent properties give null, and a null json throws.
        SensorsDataAPI.sharedInstance().track(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each ad helper that was created is torn down; helpers
        // never loaded stay null and are skipped.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }
        if (mVideoAdSupport != null) {
            mVideoAdSupport.release();
        }
    }
}
