/*
 * Loads and shows a splash ad through the CSJ ad SDK as one source of a larger ad loader. loadAd
 * builds an AdSlot with buildAdSlot and requests it. On render success it stores the ad, reports
 * onAdLoaded and attaches a listener that forwards show, click and close events to adListener. On
 * render or load failure it calls loadNext and records the error. doShow puts the splash view into
 * the banner container from params and, when useIcon is set, wires a SplashClickEyeHandler and the
 * shared SplashClickEyeManager singleton so the view can animate into the small click-eye view.
 * Showing needs a successful render first, because doShow does nothing while splashAd is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Splash-type loader on top of CsjBiddingAdLoader; the base class supplies context, params,
 * adListener, positionId, bidAdm and the load-chain and statistics helpers used below.
 */
public class SplashAdWorker extends CsjBiddingAdLoader {
    /**
     * Read once from the position config in the constructor. It decides both how the AdSlot is
     * built and whether click-eye handling is set up on show and cleaned up on close.
     */
    private final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it, so getAdInstance returns null and doShow does
     * nothing before a render succeeds.
     */
    private CSJSplashAd splashAd;

    /**
     * Listener that setupClickEye registers on the ad; it drives the click-eye animation through
     * the SplashClickEyeManager singleton it shares with the outer worker.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener{
        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Held softly so this handler does not keep the activity alive; the collector may clear
         * it, which is why each use checks get() for null.
         */
        private SoftReference<Activity> activityRef;
        /**
         * Copied from params.isShouldShowTTSplashAnim(); when false, showClickEye returns before
         * starting any animation even though the ready flag was already set.
         */
        private boolean shouldShowAnim = false;
        private ViewGroup container;
        private View view;
        private CSJSplashAd splashAd;
        public SplashClickEyeHandler(Activity activity, CSJSplashAd splashAd
                , ViewGroup container, View view, boolean shouldShowAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container =  container;
            this.view = view;
            this.shouldShowAnim = shouldShowAnim;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long starttime = System.currentTimeMillis();
            AppLog.logDebug(TAG
                            , StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The ready flag is set before showClickEye runs, so the worker's onSplashAdClose
            // later sees the click-eye as ready and does not clear the manager's resources.
            SplashClickEyeManager.getInstance().setClickEyeReady(true);
            showClickEye(ad);
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1685521947570l) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long starttime = System.currentTimeMillis();
            AppLog.logDebug(TAG
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1685521947570l) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long starttime = System.currentTimeMillis();
            AppLog.logDebug(TAG
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            // The returned flag is not used here; only the following clearResources call changes
            // state.
            splashClickEyeManager.isClickEyeReady();
            // 清除SplashClickEyeManager 持有的资源
            splashClickEyeManager.clearResources();
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1685521947570l) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        private void finishActivity() {
            long starttime = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1685521947570l) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1685521947570l) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Needs a live activity plus a non-null ad and container; otherwise nothing is animated
         * and the manager's resources stay as they are until another path clears them.
         */
        private void showClickEye(final CSJSplashAd ad) {
            long starttime = System.currentTimeMillis();
            if (activityRef.get() == null || splashAd == null || container == null) {
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1685521947570l) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (!shouldShowAnim) {
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1685521947570l) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();

            // The manager animates the splash view toward the container. Only when the animation
            // ends is the SDK's click-eye view shown in the container and the manager's held
            // resources released, so the ad passed in must stay usable until then.
            splashClickEyeManager.startClickEyeAnimation(view, container, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationStart(int state) {
                    long starttime = System.currentTimeMillis();
                    long endtime = System.currentTimeMillis();
                    if (endtime - starttime > 1685521947570l) {
                        System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAnimationEnd() {
                    long starttime = System.currentTimeMillis();
                    ad.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clearResources();
                    long endtime = System.currentTimeMillis();
                    if (endtime - starttime > 1685521947570l) {
                        System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1685521947570l) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * Created anew by each setupClickEye call, replacing any earlier handler; stays null when
     * useIcon is false.
     */
    private SplashClickEyeHandler clickEyeHandler;

    /**
     * positionItem must be non-null, since isUseIcon() is called on it right after the base
     * constructor runs.
     */
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener
    , AdWorkerParams params, String ADUnion) {
        super(ctx, adSource, positionItem, listener, params, ADUnion);
        this.useIcon = positionItem.isUseIcon();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long starttime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdInstance() {
        long starttime = System.currentTimeMillis();
        // May be null if no render has succeeded yet.
        CSJSplashAd ad = splashAd;
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Runs from onSplashAdClose before the close type is handled. It reports whether the click-eye
     * became ready. It relies on clickEyeManager, which only setupClickEye assigns.
     */
    private void checkAdState() {
        long starttime = System.currentTimeMillis();
        SplashClickEyeManager manager;
        // The assignment caches the field in a local. When useIcon is true but setupClickEye never
        // ran, manager is null and neither branch logs anything.
        if (useIcon && (manager = clickEyeManager) != null) {
            boolean click = manager.isClickEyeReady();
            // The message is the decoded prefix followed by true or false. In debug mode it is
            // also shown as a toast, but only when the click-eye is not ready.
            final String localStatus = StringDecoder.decode(new byte[]{}, new byte[]{}) + click;
            AppLog.logWarn(null, localStatus);
            if (AdCoreManager.isDebug()) {
                if (!click) {
                    Toast.makeText(context, localStatus, Toast.LENGTH_SHORT).show();
                }
            }
        } else if(!useIcon) {
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long starttime = System.currentTimeMillis();
        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot =buildAdSlot();
        // The last argument, 5000, is the load timeout in milliseconds that loadSplashAd takes.
        // Results arrive through the anonymous CSJSplashAdListener below.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                long starttime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
                // Stored before onAdLoaded fires, so a listener that calls show right away finds
                // splashAd set.
                splashAd = ad;
                setRequestIds(ad.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only download-type ads get an AppDownloadTracker bound to this worker for
                // download progress events.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ad.setDownloadListener(new AppDownloadTracker(SplashAdWorker.this));
                }
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long starttime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                                , new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1685521947570l) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long starttime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                                , new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1685521947570l) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        long starttime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // checkAdState logs the click-eye status before any close event reaches
                        // the listener.
                        checkAdState();
                        // Close types 1, 3 and any unlisted value all end in onAdClosed; types 2
                        // and 4 report onVideoFinish instead and do not call onAdClosed. For
                        // example, closeType 4 logs and calls onVideoFinish only.
                        switch (closeType) {
                            case 1:
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                                        , new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                                        , new byte[]{}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                                        , new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                        }
                        // With useIcon on, resources are released here only when the click-eye
                        // never became ready. When it is ready they are kept for the animation,
                        // and onAnimationEnd or onSplashClickEyeClose release them later.
                        boolean clickEyeReady = SplashClickEyeManager.getInstance().isClickEyeReady();
                        if (useIcon) {
                            if (!clickEyeReady) {
                                SplashClickEyeManager.getInstance().clearResources();
                            }
                        }
                        long endtime = System.currentTimeMillis();
                        if (endtime - starttime > 1685521947570l) {
                            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1685521947570l) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                long starttime = System.currentTimeMillis();
                // loadNext runs before the failure is recorded, so the next source is already
                // requested when loadFailStat logs the code and message joined by a decoded
                // separator. onSplashLoadFail below follows the same steps.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                        , new byte[]{}));

                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1685521947570l) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                long starttime = System.currentTimeMillis();
                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1685521947570l) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long starttime = System.currentTimeMillis();
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                        , new byte[]{}));

                long endtime = System.currentTimeMillis();
                if (endtime - starttime > 1685521947570l) {
                    System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);

        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBiddingToken2() {
        long starttime = System.currentTimeMillis();
        // The token is requested for the same slot that loadAd would build, so size, code id and
        // any bid markup match the later load.
        final String token = TTAdSdk.getAdManager()
                .getBiddingToken(buildAdSlot(), true, 3);
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void doShow(Activity activity) {
        long starttime = System.currentTimeMillis();
        // Nothing is shown, and no click-eye is wired, unless the ad has rendered and params
        // supplies a banner container.
        if(splashAd != null && params != null && params.getBannerContainer() != null){
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                AppLog.logWarn(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}
                                        , new byte[]{}));
                // Runs after showSplashView so getSplashView returns the view now placed in the
                // container, which the click-eye animation then moves.
                setupClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
        }
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses reflection to read a field, whose name is given by a decoded string, declared on the
     * superclass of the ad's runtime class. It then invokes a no-argument method on that field's
     * value and casts the result to JSONObject. It throws if splashAd is null, if the field or
     * method is absent, or if the result is not a JSONObject. Callers receive these as Throwable.
     */
    protected JSONObject getAdvertiserInfo() throws Throwable {
        long starttime = System.currentTimeMillis();
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(splashAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(obj);
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long starttime = System.currentTimeMillis();
        Object info = getAdvertiserInfo();
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Does nothing without both an ad and its splash view. The container comes from params and may
     * be null, in which case the handler's showClickEye later returns early.
     */
    private void setupClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        long starttime = System.currentTimeMillis();
        if (splashAd == null || splashView == null) {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1685521947571l) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 设置开屏点击眼回调
        clickEyeHandler = new SplashClickEyeHandler(activity, splashAd, params.getBannerContainer(), splashView
                , params.isShouldShowTTSplashAnim());
        // The handler must be registered on the ad before the SDK reports the click-eye ready, so
        // that onSplashClickEyeReadyToShow reaches it.
        splashAd.setSplashClickEyeListener(clickEyeHandler);

        // Storing the singleton in the field is what lets checkAdState report click-eye status on
        // close.
        clickEyeManager = SplashClickEyeManager.getInstance();
        // The manager receives the ad, its splash view and the activity's decor view; the activity
        // must still have a window here.
        clickEyeManager.setSplashInfo(splashAd, splashView, activity.getWindow().getDecorView());
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Set only by setupClickEye; null when useIcon is false or no show has reached the click-eye
     * setup.
     */
    private SplashClickEyeManager clickEyeManager;




    /**
     * With useIcon, the requested image size follows the container. A laid-out 720x1280 container
     * asks for 720x1280. A container not yet measured (0 width or height) asks for the app screen
     * size. A null container keeps the 1080x1920 default.
     */
    private AdSlot buildAdSlot() {
        long starttime = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920); // 开屏固定像素
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // Bid markup is attached only when the base class holds a non-empty bidAdm, so
            // non-bidding loads send a plain slot.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // The base-class hook runs on the builder after size and bid are set and before build.
            configureAdSlotBuilder(builder);
            adSlot = builder.build();
        } else {
            // Without useIcon the slot comes entirely from the base class's createAdSlot, so none
            // of the sizing or bid logic above applies.
            adSlot = createAdSlot();
        }
        long endtime = System.currentTimeMillis();
        if (endtime - starttime > 1685521947571l) {
            System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }
}
