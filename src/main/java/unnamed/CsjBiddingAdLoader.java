/*
 * Loads CSJ ads through TTAdSdk, optionally driven by a server-to-server bid that this class
 * fetches itself. In bidding mode, loadAfterInit fetches a token from the subclass and asks
 * BiddingNetClient for a bid. The reply is handled on the main thread: its adm goes into bidAdm,
 * and its price and win/loss URL lists go to onBid. loadWithBid may write a price into bidAdm
 * before delegating, and createAdSlot attaches bidAdm to the request. Win, loss and no-ad notices
 * are HTTP requests built from JSON arrays of URLs, and every late callback checks the shared
 * isTimeOut flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply the bidding token and may set renderControlEnabled or override
 * configureAdSlotBuilder and getAdInstance to shape the request and statistics.
 */
public abstract class CsjBiddingAdLoader extends com.telmeno.core.adcore.ad.loader.CsjS2sBiddingLoader {
    /**
     * Holds the ad markup from the bid reply; applyResponse sets it, loadWithBid may rewrite it,
     * and createAdSlot sends it only when non-empty. loadWithBid calls replace on it, so it must
     * already be set when that method runs with the price macro not kept.
     */
    protected String bidAdm;
    //渲染控制开关
    protected boolean renderControlEnabled;
    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadWithBid() {
        long startTime = System.currentTimeMillis();
        // The cast to double before dividing keeps the fraction: a bidPrice of 250000 gives 250000
        // / 1000.0 = 250, then / 100 = 2.5, and 1234 gives 0.01234 rather than 0.
        double d = (double) bidPrice / 1000.0 / 100;
        // When the config does not keep the price macro, every occurrence of a fixed token in
        // bidAdm becomes the computed price. Otherwise bidAdm is passed on unchanged and only a
        // log line is written.
        if(!com.telmeno.core.adcore.ad.loader.config.CsjLoaderConfig.getInstance().isKeepPriceMacro()){
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),String.valueOf(d));
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()+StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()+StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs after the rewrite, so anything reading bidAdm from here on sees the priced markup.
        super.loadWithBid();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Builds a single-ad request sized to the app screen: image size in pixels, express size in dp
     * through px2dp. Later builder calls override earlier ones, so the subclass hook runs first
     * and the splash size override runs last.
     */
    protected AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // Default hook adds the prime rit and load sequence when configured; subclasses may add
        // their own settings here.
        configureAdSlotBuilder(adSlotBuilder);
        if (renderControlEnabled) {
            adSlotBuilder.supportRenderControl();
        }
        // Without bid markup the slot is a plain request, which keeps the non-bidding path
        // working.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        //开屏广告按容器尺寸请求
        if (getAdSourceType() == AdSourceType.SPLASH && params != null){
            // If there is no container, the screen size set in the initial chain stays in effect.
            ViewGroup bannerAD = params.getBannerContainer();
            if (bannerAD != null) {
                int bannerAdWidth = bannerAD.getWidth();
                int bannerAdHeight = bannerAD.getHeight();
                // A container not yet laid out reports 0 width or height, so the screen size is
                // used instead. A 1080x1920 px container on a density-3 screen asks for 360x640
                // dp.
                if (bannerAdWidth > 0 && bannerAdHeight > 0){
                    adSlotBuilder.setImageAcceptedSize(bannerAdWidth, bannerAdHeight);
                    adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) bannerAdWidth), SizeUtils.px2dp((float) bannerAdHeight));
                }else {
                    adSlotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                    adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp((float) screenWidth), SizeUtils.px2dp((float) screenHeight));
                }
            }
        }
        AdSlot adSlot = adSlotBuilder.build();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSlot;
    }

    /**
     * Adds targetCSJPrimeId and randomCsjSeqId, both inherited fields, only when the loader config
     * enables prime rit; either way the position is logged.
     */
    protected void configureAdSlotBuilder(AdSlot.Builder adSlotBuilder) {
        long startTime = System.currentTimeMillis();
        if(com.telmeno.core.adcore.ad.loader.config.CsjLoaderConfig.getInstance().isUsePrimeRit()){
            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            adSlotBuilder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        }else{
            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Asks the SDK's ad manager for a native request handle bound to this loader's context.
     */
    protected TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ttAdNative;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportECPM = true;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return supportECPM;
    }

    @Override
    protected void sendLossNotices() {
        long startTime = System.currentTimeMillis();
        if (lossUrlsJson != null && isBiddingMode()) {
            List<String> lossUrls = JSON.parseArray(lossUrlsJson, String.class);
            if (lossUrls != null) {
                for (String url : lossUrls) {
                    // Requests use the application from AdCoreManager, not the loader's context.
                    // Results only reach the logging handlers below, so one failed URL does not
                    // stop the others.
                    com.telmeno.core.base.net.BaseNetRequest request = com.telmeno.core.base.net.NetStringRequest.newBuilder(com.telmeno.core.adcore.core.AdCoreManager.getApplication()).setUrl(url).setResponseListener((Response.Listener<String>) response -> {
                        onLossReportSuccess(response);
                    }).setErrorListener((Response.ErrorListener) error -> {
                        onLossReportError(error);
                    }).build();
                    request.send();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Only logs; the response body is not inspected.
     */
    private void onLossReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Only logs; the error details are not recorded.
     */
    private void onLossReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void sendWinNotices() {
        long startTime = System.currentTimeMillis();
        if (winUrlsJson != null && isBiddingMode()) {
            // Stays empty when there is no ranked loader or its source type matches none of the
            // six compared strings.
            String adt = "";
            if (rankedLoader != null) {
                // The comparisons are checked in order and the first equal one wins.
                String sourceType = rankedLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adt = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adt = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adt = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adt = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adt = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adt = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> winUrls = JSON.parseArray(winUrlsJson, String.class);
            if (winUrls != null) {
                for (String url : winUrls) {
                    // String.replace swaps every occurrence of each token, in order: a fixed
                    // value, then rankedEcpm as String.valueOf renders it, then the source code
                    // chosen above.
                    String newUrl = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(rankedEcpm))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adt);
                    AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rankedEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + adt);
                    com.telmeno.core.base.net.BaseNetRequest request = com.telmeno.core.base.net.NetStringRequest.newBuilder(com.telmeno.core.adcore.core.AdCoreManager.getApplication()).setUrl(newUrl).setResponseListener((Response.Listener<String>) response -> {
                        onWinReportSuccess(response);
                    }).setErrorListener((Response.ErrorListener) error -> {
                        onWinReportError(error);
                    }).build();
                    request.send();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void onWinReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void onWinReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Called when the bid won but loading returned no ad. After the base handling, each win URL
     * gets one token replaced with a fixed value and is sent. This path has no bidding-mode check,
     * unlike sendWinNotices.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        List<String> winUrls = JSON.parseArray(winUrlsJson, String.class);
        if (winUrls != null) {
            for (String url : winUrls) {
                String newUrl = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newUrl);
                com.telmeno.core.base.net.BaseNetRequest request = com.telmeno.core.base.net.NetStringRequest.newBuilder(com.telmeno.core.adcore.core.AdCoreManager.getApplication()).setUrl(newUrl).setResponseListener((Response.Listener<String>) response -> {
                    onNoAdReportSuccess(response);
                }).setErrorListener((Response.ErrorListener) error -> {
                    onNoAdReportError(error);
                }).build();
                request.send();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Only logs the successful no-ad report.
     */
    private void onNoAdReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Only logs the failed no-ad report.
     */
    private void onNoAdReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Token sent with the bid request. It is read twice in loadAfterInit, so it should return the
     * same value both times; an empty result fails the load with code 504.
     */
    protected abstract String getBiddingToken2();

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        //s2s 请求参数
        if (isBiddingMode()) {
            // An empty token fails the load through the main-thread failure path and returns
            // before any network call.
            if (TextUtils.isEmpty(getBiddingToken2())) {
                handleLoadFailureAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            // The callback may arrive off the main thread, so every branch below hands its work to
            // the main thread before touching loader state.
            BiddingNetClient.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId, new com.telmeno.core.base.net.NetCallback<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    handleResponse(resp);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1685521947556L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                public void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    // All response state is applied on the main thread, the same thread the
                    // failure path uses.
                    ThreadHelper.runOnMainThread(() -> applyResponse(resp));
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1685521947556L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                private void applyResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    // Once the loader has timed out, a late bid is dropped and neither onBid nor a
                    // failure report runs.
                    if (isTimeOut) {
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685521947556L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        return;
                    }
                    // Stored even when empty; the empty case reports failure, and createAdSlot
                    // skips withBid for it.
                    bidAdm = resp.getAdm();
                    if (!TextUtils.isEmpty(bidAdm)) {
                        try {
                            // The price goes through its string form, so a reply price of 250000
                            // becomes 250000.0. Any exception here or inside onBid turns into a
                            // load failure carrying the reply's status code.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winUrlList = resp.getWinNoticeUrlList_2();
                            ProtocolStringList lossUrlList = resp.getLossNoticeUrlList_2();
                            // Both URL lists are serialized with fastjson as string arrays, the
                            // same shape the notice senders read back with JSON.parseArray.
                            CsjBiddingAdLoader.this.onBid(bidAdm, price, JSON.toJSONString(winUrlList), JSON.toJSONString(lossUrlList));
                            long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1685521947556L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        } catch (Exception e) {
                            String code = String.valueOf(resp.getStatusCode());
                            String msg = resp.getDesc();
                            // An empty description is replaced by a fixed fallback message so the
                            // failure stat always has text.
                            handleLoadFailureAsync(code, TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg);
                            long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1685521947556L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
                    } else {
                        // A reply with no markup counts as no bid and is reported with the reply's
                        // own status code and description.
                        String code = String.valueOf(resp.getStatusCode());
                        String msg = resp.getDesc();
                        handleLoadFailureAsync(code, TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685521947556L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                }

                @Override
                public void onFail(String error) {
                    long startTime = System.currentTimeMillis();
                    // Transport failures reuse code 504 and pass the client's error text through
                    // unchanged.
                    handleLoadFailureAsync(String.valueOf(504), error);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1685521947556L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        } else {
            loadWithoutBid();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Moves failure handling onto the main thread so it runs on the same thread as applyResponse,
     * whichever thread reported the failure.
     */
    private void handleLoadFailureAsync(String code, String msg) {
        long startTime = System.currentTimeMillis();
        ThreadHelper.runOnMainThread(() -> {
            handleLoadFailure(code, msg);
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Ignored after timeout. Otherwise it advances to the next loader, records the code and
     * message joined by a fixed separator, and then sends the win notices.
     */
    private void handleLoadFailure(String code, String msg) {
        long startTime = System.currentTimeMillis();
        if (isTimeOut) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        // Sends nothing unless winUrlsJson is set and the loader is in bidding mode, because
        // sendWinNotices checks both.
        sendWinNotices();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Copies two request ids from the SDK's extra map into the statistics bean. A null map does
     * nothing, and values that are not Strings are logged but not stored.
     */
    protected void setRequestIds(Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        if (extraMap != null) {
            Object requestId = extraMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object xRequestId = extraMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + xRequestId);
            if (requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
            if (xRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) xRequestId);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = null;
        try {
            // A result that is not a JSONObject throws ClassCastException, which the catch below
            // handles like a parse error.
            JSONObject json = (JSONObject) getAdvertisersInformation();
            if (json != null && json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A missing nested string falls back to a fixed default text before parsing.
                jsonObject = new JSONObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // With org.json, putting a null value removes the key, so an outer object that
                // lacks these fields leaves them absent from the inner object.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // Any failure is logged and, when an ad instance exists, its class name is recorded
            // for diagnosis.
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // Runs even after an exception, so an inner object parsed before a later failure still
            // fills the five statistics fields; each missing field is set to null.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns null here, so the exception path in setAdvertisersEvent records no class name unless
     * a subclass returns its SDK ad object.
     */
    protected Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521947557L) {System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

}
