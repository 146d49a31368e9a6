/*
 * Loads one feed ad through the KsAdSDK load manager and, on success, shows its view inside the
 * banner container held by the worker params. loadAd builds the scene and defers requestFeedAd,
 * whose success callback stores the ad and an interaction listener in fields. doShow later reuses
 * those fields, so it and getAdvertisersInformation depend on a load having succeeded first. Load
 * errors and unusable results both go to loadNext and then loadFailStat. Ad events are forwarded
 * to adListener only when it is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingAdLoader {

    /**
     * Set only in a successful onFeedAdLoad and null until then; doShow checks for null, while
     * getAdvertisersInformation needs it to be non-null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so that doShow can attach the same listener again before adding the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem,
                          IAdListener adWorkerListener, AdWorkerParams params, String tragetViewTag) {
        super(context, adSource, mPositionConfigItem, adWorkerListener, params, tragetViewTag);

    }

    @Override
    protected void loadAd() {
        KsScene.Builder builder = createSceneBuilder();
        // Asks for exactly one ad; onFeedAdLoad uses only the first list entry.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A width of 0, as Android reports for a container that is not yet laid out, leaves
            // the scene width unset instead of requesting a zero-width ad.
            if (width != 0){
                builder.width(width);
            }
        }
        // The builder is captured here and built only when the deferred request actually runs.
        runWhenSdkReady(() -> {
            requestFeedAd(builder);
        });
    }

    private void requestFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Logs the code and message, moves on with loadNext, then records the failure with
                // both joined into one string.
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as a failure and
                // take the else branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    applyExtraInfo(feedAd.getMediaExtraInfo());
                    // The ad's video starts muted.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }


                        @Override
                        public void onDislikeClicked() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                // 不感兴趣按广告关闭回调
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };
                    // The listener is attached here on load and again in doShow.
                    feedAd.setAdInteractionListener(interactionListener);

                    // onAdLoaded fires only after feedAd and interactionListener are set, so a
                    // show started from this callback finds them ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {

                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // ks feedad 的视图添加到 banner 容器中展示
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
            // The view is added only when it has no parent, so a repeated doShow does not add the
            // same view twice; Android's addView throws for a child that already has a parent.
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告对象中的 AdInfo
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the declared field may not be public.
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo.
        AdInfo adInfo = (AdInfo) field.get(feedAd);
        return adInfo;
    }
}
