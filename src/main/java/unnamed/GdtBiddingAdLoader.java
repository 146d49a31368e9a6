/*
 * Abstract BaseAdLoader for GDT ad sources. loadAfterInit decides whether to load directly or to
 * run a server-to-server bid first. When property is 5 and the configured bidding mode is
 * STATE_ONE, it gets a buyer id from the GDT SDK and sends it through GdtBiddingClient. It then
 * either records the price with onBiddingSuccess or reports a no-bid and moves to the next loader.
 * Both results are posted to the main thread and dropped once isTimeOut is set. The win and loss
 * notice methods fill placeholders in the notice URLs and send them with NetRequest. Subclasses
 * supply onBidPriceReady and reportBiddingWin for client-side bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通激励视频广告
 */
public abstract class GdtBiddingAdLoader extends BaseAdLoader {

    /**
     * These are the placeholder tokens that sendWinNotice and sendTrackingRequest replace in the
     * notice URLs. String.replace swaps every occurrence of a token, not just the first.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Resolved once in the constructor. isSupportCache reports caching as supported only while
     * this is non-null.
     */
    protected Activity activity;
    /**
     * Read once from the LoaderConfig singleton when the loader is built, so a later config change
     * does not reach an existing loader.
     */
    protected final int biddingMode = LoaderConfig.getInstance().getBiddingMode();


    public GdtBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adData,
                                    IAdListener listener, AdWorkerParams adWorkerParams, String biddingResultUnionId) {
        super(context, adSource, adData, listener, adWorkerParams, biddingResultUnionId);
        // Activity
        activity = ActivityUtils.getActivityByContext(context);
        // If the context does not lead to an activity, the top activity is used instead. The field
        // can still end up null.
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Returns true only when the captured biddingMode equals STATE_ONE. biddingECPMWin and
     * biddingECPMLoss use this to skip client-side win and loss reporting.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        boolean boo = biddingMode == Codes.STATE_ONE;
        long endTimeEpoch = java.lang.System.currentTimeMillis();
        long executionTimeMs = endTimeEpoch - startTimeEpoch;
        if (executionTimeMs > 1685521947590L) {
            System.out.println(executionTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boo;
    }

    /**
     * There are three outcomes. Property other than 5 loads at once. Property 5 in a non-STATE_ONE
     * mode also loads at once. Property 5 in STATE_ONE starts an asynchronous bid and returns
     * without calling doLoad.
     */
    @Override
    protected void loadAfterInit() {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        if (property != 5) {
            // Clearing the token and price keeps values from an earlier bid out of this load.
            biddingToken = null;
            biddingPrice = null;
            doLoad();
        } else {
            if (biddingMode == Codes.STATE_ONE) {
                // 获取 buyerId
                HashMap map = new HashMap<>();
                // The SDK gets an empty map, so no extra parameters go with the buyer id request.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(map);
                // Without a buyer id no bid can be requested. The failure is recorded and the next
                // loader starts right away, with no tracking request, unlike the no-bid path in
                // handleNoBid.
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                    if( executionTime > 1685521947590L ) {
                        System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The request carries the GDT app id from the source, this loader's positionId and
                // the buyer id. Results come back through the callbacks below.
                GdtBiddingClient.getInstance().requestBidding(getAppId2(), positionId, buyerId, new NetCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        long startTimeEpoch = java.lang.System.currentTimeMillis();
                        // The payload is cast straight to the response bean, so a successful
                        // request must deliver a GDTS2SBiddingBean.Resp.
                        GDTS2SBiddingBean.Resp resp = ((GDTS2SBiddingBean.Resp) data);
                        onBidResponse(resp);
                        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                        if( executionTime > 1685521947590L ) {
                            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void onBidResponse(GDTS2SBiddingBean.Resp resp) {
                        long startTimeEpoch = java.lang.System.currentTimeMillis();
                        final GDTS2SBiddingBean.Resp r = resp;
                        // Handling is posted to the main thread. The response is captured in a
                        // final local for the lambda.
                        ThreadHelper.runOnMainThread(() -> {handleBidResponse(r);});
                        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                        if( executionTime > 1685521947590L ) {
                            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                        long startTimeEpoch = java.lang.System.currentTimeMillis();
                        // A response that arrives after the loader timed out is ignored: it
                        // neither records a price nor advances the chain.
                        if (isTimeOut) {
                            long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                            if( executionTime > 1685521947590L ) {
                                System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        boolean valid = false;
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();
                        // Only the first bid of the first seat is considered. An empty seat list
                        // or an empty bid list leaves valid false, which leads to the no-bid path.
                        if (!seatBidList.isEmpty()) {
                            GDTS2SBiddingBean.SeatBid seatBid = seatBidList.get(0);
                            List<GDTS2SBiddingBean.Bid> bidList = seatBid.getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                String price = String.valueOf(bid.getPrice());
                                if (price != null) {
                                    try {
                                        // The price is divided by 100, so a bid price of 1250 is
                                        // passed as 12.5. If onBiddingSuccess throws, the bid
                                        // counts as invalid and is reported as a no-bid.
                                        onBiddingSuccess(token, bid.getPrice() / 100D, bid.getNurl(), bid.getLurl());
                                        valid = true;
                                    } catch (Exception e) {
                                        valid = false;
                                    }
                                }
                            }
                        }
                        if (!valid) {
                            // 竞价失败回调
                            String nbr = String.valueOf(504);
                            String subNbr = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // Every comparison tests the same nbr, so at most one branch appends.
                            // An nbr that matches none keeps the starting sub-reason.
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                nbr = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                    subNbr = subNbr + StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            // 竞价失败，加载下一层。
                            // 上报服务端
                            notifyBidFailed(nbr, subNbr);
                        }
                        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                        if( executionTime > 1685521947590L ) {
                            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFail(String errmsg) {
                        long startTimeEpoch = java.lang.System.currentTimeMillis();
                        // 竞价失败 回调
                        String code = String.valueOf(504);
                        notifyBidFailed(code, errmsg);
                        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                        if( executionTime > 1685521947590L ) {
                            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void notifyBidFailed(String nbr2, String reason) {
                        long startTimeEpoch = java.lang.System.currentTimeMillis();
                        final String nbr = nbr2;
                        final String errmsg = reason;
                        // As on the success path, handleNoBid runs on the main thread rather than
                        // inside this callback.
                        ThreadHelper.runOnMainThread(() -> {handleNoBid(nbr, errmsg);});
                        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                        if( executionTime > 1685521947590L ) {
                            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleNoBid(String nbr, String errmsg) {
                        long startTimeEpoch = java.lang.System.currentTimeMillis();
                        // A failure that arrives after the timeout is dropped without advancing
                        // the chain or sending any report.
                        if (isTimeOut) {
                            long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                            if( executionTime > 1685521947590L ) {
                                System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The steps run in this order: advance to the next loader, record the
                        // failure as nbr and message joined by a separator, then send a type 4
                        // tracking request. That request has an empty rid and price 0, which
                        // leaves the price placeholder empty.
                        loadNext();
                        loadFailStat(nbr + StringDecoder.decode(new byte[]{}, new byte[]{}) + errmsg);
                        sendTrackingRequest("", 0, 4);
                        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                        if( executionTime > 1685521947590L ) {
                            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                biddingToken = null;
                biddingPrice = null;
                doLoad();
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from biddingECPMLoss during client-side bidding, with a source id chosen from the
     * winning loader and the winner's eCPM.
     */
    protected abstract void onBidPriceReady(String adtype, int ecpm);
    /**
     * Sets the eCPM recorded for this source. For property other than 5 it parses ecpmString, and
     * a parse failure or null leaves the price unchanged. In S2S mode it uses biddingPrice, but
     * only if a bid set one. Otherwise it uses biddingEcpm in cents unless that is STATE_NONE
     * (-1); for example, 850 becomes 8.5.
     */
    protected void applyEcpmPrice(int biddingEcpm, String ecpmString) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        if (property != 5) {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmString));
            } catch (Exception e) {
            }
        } else {
            if (biddingMode == Codes.STATE_ONE) {
                if (biddingPrice != null) {
                    setCurADSourceEcpmPrice(biddingPrice);
                }
            } else {
                if (biddingEcpm != Codes.STATE_NONE) {
                    setCurADSourceEcpmPrice(biddingEcpm / 100D);
                }
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands this loader to AdSourceTypeResolver. Subclasses may override this to pin a fixed type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        AdSourceType boo = AdSourceTypeResolver.resolve(this);
        long endTimeEpoch = java.lang.System.currentTimeMillis();
        long executionTimeMs = endTimeEpoch - startTimeEpoch;
        if (executionTimeMs > 1685521947590L) {
            System.out.println(executionTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boo;
    }

    /**
     * Casts the source to GDTSource, so this throws ClassCastException if the loader is built with
     * any other source type.
     */
    public String getAppId2() {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        String appId = ((GDTSource) getSource()).getAppId();
        long endTimeEpoch = java.lang.System.currentTimeMillis();
        long executionTimeMs = endTimeEpoch - startTimeEpoch;
        if (executionTimeMs > 1685521947590L) {
            System.out.println(executionTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }


    /**
     * Invoked from biddingECPMWin, and only when bidding mode is on but not S2S.
     */
    protected abstract void reportBiddingWin();

    @Override
    public boolean isSupportCache() {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        boolean boo = activity != null;
        long endTimeEpoch = java.lang.System.currentTimeMillis();
        long executionTimeMs = endTimeEpoch - startTimeEpoch;
        if (executionTimeMs > 1685521947590L) {
            System.out.println(executionTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boo;
    }

    /**
     * Each overload returns a new GDT-specific wrapper around the given render on every call.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        GdtNativeAdRenderWrapper wrapper = new GdtNativeAdRenderWrapper(render);
        long endTimeEpoch = java.lang.System.currentTimeMillis();
        long executionTimeMs = endTimeEpoch - startTimeEpoch;
        if (executionTimeMs > 1685521947590L) {
            System.out.println(executionTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        GdtInteractionAdRenderWrapper wrapper = new GdtInteractionAdRenderWrapper(render);
        long endTimeEpoch = java.lang.System.currentTimeMillis();
        long executionTimeMs = endTimeEpoch - startTimeEpoch;
        if (executionTimeMs > 1685521947590L) {
            System.out.println(executionTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    //------------------激励媒体相关---------------
    protected RewardVideoAD createRewardVideoAd(Context context, String placementId, RewardVideoADListener listener, String flowId) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        RewardVideoAD ttAd = null;
        // A mutedConfig of 0 leaves the override null, so the SDK default applies. A value of 1
        // gives false, and any other non-zero value, such as 2, gives true.
        Boolean mutedOverride = null;
        if (mutedConfig != 0) {
            mutedOverride = !(mutedConfig == 1);
        }
        // Without a flowId, the constructor with or without the boolean is chosen by whether an
        // override exists. The flowId constructor always needs the boolean, so true is passed when
        // there is no override.
        if (TextUtils.isEmpty(flowId)) {
            if (mutedOverride == null) {
                ttAd = new RewardVideoAD(context, placementId, listener);
            } else {
                ttAd = new RewardVideoAD(context, placementId, listener, mutedOverride.booleanValue());
            }
        } else {
            if (mutedOverride != null) {
                ttAd = new RewardVideoAD(context, placementId, listener, mutedOverride.booleanValue(), flowId);
            } else {
                ttAd = new RewardVideoAD(context, placementId, listener, true, flowId);
            }
        }
        // Server-side verification gets the reward callback user id and extra data from the
        // base-class helpers. They are set before the ad is returned, so callers receive an ad
        // that is already configured.
        ttAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().
                setUserId(makeRewardCallbackUserid()).
                setCustomData(makeRewardCallbackExtraData()).build());
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttAd;
    }

    /**
     * Copies a placement request id into the statistics bean only when the map is non-null and the
     * value under the lookup key is a String. Anything else leaves the bean unchanged.
     */
    protected void fillPlacementRequestId(Map<String, Object> advertisersInformation) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        if (advertisersInformation != null) {
            Object oId = advertisersInformation.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if ((oId instanceof String)) {
                String placementRequestId = (String)oId;
                mStatisticsAdBean.setPlacementRequestId(placementRequestId);
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    //------------------激励媒体相关---------------

    @Override
    protected void setAdvertisersEvent() {
        // Builds an intermediate JSON object from the advertiser information: three fields come
        // from the top level and two from a nested object parsed from one of its string fields. A
        // Throwable anywhere, including a failed cast, is logged and ends the method.
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        JSONObject jsonObject = null;
        try {
            JSONObject resultJson = (JSONObject) getAdvertisersInformation();
            if (resultJson != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                JSONObject thirdExtArr = new JSONObject(resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdExtArr.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdExtArr.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // jsonObject is still null only when there was no advertiser information. The method
            // then returns and the finally block has nothing to copy.
            if (jsonObject == null) {
                long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
                if( executionTime > 1685521947590L ) {
                    System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            DLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
            if( executionTime > 1685521947590L ) {
                System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } finally {
            // Runs on every exit, including the catch path. If the nested object fails to parse
            // after jsonObject was created, the fields already put into it are still copied.
            // optString with a null fallback gives null for keys that were never put.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After the base handling, only client-side bidding calls reportBiddingWin. sendWinNotice, by
     * contrast, sends only in S2S mode.
     */
    @Override
    protected void biddingECPMWin(AdLoader lowerPriorityLoader) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        super.biddingECPMWin(lowerPriorityLoader);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                reportBiddingWin();
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a client-side loss, one of two source ids is chosen by comparing the winner's source type
     * with a fixed value. That id and winnerEcpm go to onBidPriceReady. higherPriorityLoader and
     * its source must be non-null here.
     */
    @Override
    protected void biddingECPMLoss(AdLoader higherPriorityLoader) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        super.biddingECPMLoss(higherPriorityLoader);
        if (isBiddingMode()) {
            if (!isBiddingModeS2s()) {
                String sid = higherPriorityLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                onBidPriceReady(sid, winnerEcpm);
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win notice only when a URL exists, property is 5 and the mode is S2S. The index
     * placeholder becomes empty for index 0 and the index digits otherwise; for example, index 3
     * gives "3". The filled URL is written back to winNoticeUrl, so a later call finds no
     * placeholder left.
     */
    @Override
    protected void sendWinNotice() {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        if (winNoticeUrl != null) {
            if (property != 5) {
            } else {
                if (biddingMode == Codes.STATE_ONE) {
                    winNoticeUrl = winNoticeUrl.replace(indexPlaceholder, index == 0 ? "" : String.valueOf(index));
                    NetRequest.newBuilder(AdCoreManager.getContext())
                            .url(winNoticeUrl)
                            .success((Response.Listener<String>) (response) -> { logResponse(response); })
                            .fail((Response.ErrorListener) (error) -> { logVolleyError(error); })
                            .build()
                            .request();
                }
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both network callbacks only log; a failed notice is not retried here.
     */
    private void logResponse(String response) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        DLog.e(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logVolleyError(VolleyError error) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        DLog.e(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identifies the winning source by the MD5 of its source type and reports the winner's eCPM as
     * a type 1 tracking request. winnerLoader must be set before this runs.
     */
    @Override
    protected void sendLossNotice() {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        String rid = Md5Util.md5OfString(winnerLoader.getSource().getSourceType());
        sendTrackingRequest(rid, winnerEcpm, 1);
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the price, rid and type placeholders in lossNoticeUrl and sends the request, only for
     * property 5 in S2S mode. The filled URL overwrites the field, so its values stay in it for
     * any later call.
     */
    protected void sendTrackingRequest(String rid, int price, int type) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        if (lossNoticeUrl != null) {
            if (property != 5) {
            } else {
                if (biddingMode == Codes.STATE_ONE) {
                    // A price of 0 leaves the price slot empty, while a price of 1200 puts "1200"
                    // in it.
                    lossNoticeUrl = lossNoticeUrl.replace(indexPlaceholder, price == 0 ? "" : String.valueOf(price));
                    lossNoticeUrl = lossNoticeUrl.replace(stringPlaceholder, rid);
                    lossNoticeUrl = lossNoticeUrl.replace(countPlaceholder, String.valueOf( type ));
                    DLog.e(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
                    NetRequest.newBuilder(AdCoreManager.getContext())
                            .url(lossNoticeUrl)
                            .success((Response.Listener<String>) (response) -> { logTrackingResponse(response); })
                            .fail((Response.ErrorListener) (error) -> { logTrackingError(error); })
                            .build()
                            .request();
                }
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logTrackingResponse(String response) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        DLog.e(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logTrackingError(VolleyError error) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        DLog.e(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners that implement IAdListener2 receive an ErrorInfo with the code and message. Plain
     * listeners get the no-argument callback, and a null listener is skipped.
     */
    protected void notifyShowFailed(int code, String message) {
        long startTimeEpoch = java.lang.System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long executionTime = java.lang.System.currentTimeMillis() - startTimeEpoch;
        if( executionTime > 1685521947590L ) {
            System.out.println( executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * In this class, STATE_ONE marks the S2S bidding mode and STATE_NONE (-1) marks an absent eCPM
     * in applyEcpmPrice.
     */
    public interface Codes {
        int STATE_ONE = 1;
        int STATE_TWO = 2;
        int STATE_THREE = 3;
        int STATE_FOUR = 4;
        int STATE_FIVE = 5;
        int STATE_NONE = -1;
    }
}
