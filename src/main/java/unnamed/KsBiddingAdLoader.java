/*
 * Loads ads through the Ks ad SDK in two modes. In bidding mode, loadAfterInit gets a bid request
 * token from the SDK and sends it to BiddingApiClient. The first returned bid is rebuilt, stored
 * as JSON in bidResponse, and reported through onBiddingSuccess. In non-bidding mode it calls
 * doLoad directly. Bid failures go to the main thread, which moves to the next loader and sends
 * the loss notice. Win and loss notices are sent as plain URL requests whose results are only
 * logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base loader for Kuaishou (快手) ads; in bidding mode a server-side bid is fetched before loading.
 */
public abstract class KsBiddingAdLoader extends com.telmeno.core.adcore.ad.loader.AdLoader {

    /**
     * These two values are the mode number written into the loss-notice URL. It is 1 when the
     * winning loader's source type matches one fixed string and 2 otherwise.
     */
    private static final int MODE_BIDDING   = 1;
    private static final int MODE_NON_BIDDING = 2;

    /**
     * Holds the JSON form of the rebuilt first bid, written in handleResponse. Whenever it is
     * non-empty, createSceneBuilder attaches it to every scene it builds.
     */
    protected String bidResponse; //竞价数据
    public KsBiddingAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    /**
     * In bidding mode this returns right after starting the bid request, and the outcome arrives
     * later through the callback. Success hands the bid to onBiddingSuccess. Every failure path
     * ends in postBidFailure, so the caller never learns the result from this method itself.
     */
    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        if (isBiddingMode()) {
            //竞价模式
            final String requestToken = fetchBidRequestToken();
            // The token is null when the SDK load manager is missing, or it may come back empty.
            // Either way the load fails with code 504 and no network request is made.
            if (TextUtils.isEmpty(requestToken)) {
                postBidFailure(String.valueOf(504), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1685521945995L) {
                    System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The request is asynchronous. Failures from its callbacks go through postBidFailure
            // so they are handled on the main thread.
            BiddingApiClient.getInstance().requestBidding(requestToken, positionId, new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                    long start = System.currentTimeMillis();
                    handleResponse(resp);
                    long end = System.currentTimeMillis();
                    if (end - start > 1685521945995L) {
                        System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }

                // Only the bid at index 0 is used. Any exception while rebuilding or printing it
                // falls through to the failure report at the end.
                public void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    long start = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    if (!adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        String pid = String.valueOf(adBids.getBidEcpm());
                        if (!TextUtils.isEmpty(pid)) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            long ecpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Swaps a fixed marker text in the win URL for this bid's ecpm.
                                // For example, an ecpm of 1234 puts "1234" into the URL.
                                winNoticeUrl = winNoticeUrl.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),String.valueOf(ecpm));
                            }
                            try {
                                // The copy carries ecpm in its bidEcpm field and the patched win
                                // URL. It replaces index 0 of the response, so the JSON reflects
                                // those values rather than the ones the server sent.
                                KuaiShouS2SBiddingBean.AdBids bids = adBids.toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build();

                                KuaiShouS2SBiddingBean.KsOriginResponse surfaceResponse = ksOriginResponse.toBuilder()
                                        .setAdBids(0, bids)
                                        .build();
                                bidResponse = new JsonFormat().printToString(surfaceResponse);

                                // The ecpm is divided by 100 in double arithmetic, so an ecpm of
                                // 1234 gives a price of 12.34.
                                final double priceDouble = adBids.getEcpm() / 100D;
                                // Only the win URL has been patched here; the loss URL is passed
                                // on as received.
                                onBiddingSuccess(bidResponse, priceDouble
                                        , winNoticeUrl, adBids.getLossNoticeUrl());
                                long end = System.currentTimeMillis();
                                if (end - start > 1685521945995L) {
                                    System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                }
                                // Returning here keeps a successful bid from also reaching the
                                // failure report below.
                                return;
                            } catch (Exception e) {
                                // a bid that cannot be rebuilt is reported as a failure below
                            }
                        }
                    }
                    // Reached when the bid list is empty or the rebuild threw. The code stays 504
                    // when the server result is 1; any other result value becomes the code, so a
                    // result of 0 gives "0".
                    String errorCode = String.valueOf(504);
                    if (ksOriginResponse.getResult() != 1L) {
                        errorCode = String.valueOf(ksOriginResponse.getResult());
                    }
                    // The message starts with a fixed text. When the server sent an errorMsg, a
                    // separator and that message are appended.
                    String error = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    if (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg())) {
                        error += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + ksOriginResponse.getErrorMsg();
                    }
                    postBidFailure(errorCode, error);
                    long end = System.currentTimeMillis();
                    if (end - start > 1685521945995L) {
                        System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }

                // Transport-level failures always use code 504 with the callback's message.
                @Override
                public void onFail(String msg) {
                    long start = System.currentTimeMillis();
                    postBidFailure(String.valueOf(504), msg);
                    long end = System.currentTimeMillis();
                    if (end - start > 1685521945995L) {
                        System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            //非竞价模式
            doLoad();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses pass their SDK load call here. If the SDK load manager is missing, the runnable
     * is skipped, the next loader is tried and a load failure is recorded.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        long start = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }else {
            runnable.run();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Does nothing when winNoticeUrl is null. Otherwise it fills two markers, first with this
     * loader's ecpm from getEcpmByProperty and then with winnerEcpm, and fires the request.
     * Success and failure are only logged.
     */
    @Override
    protected void sendWinNotice() {
        long start = System.currentTimeMillis();
        if (winNoticeUrl != null){
            AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            String url  = winNoticeUrl.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),String.valueOf(getEcpmByProperty())).replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),String.valueOf(winnerEcpm));
            AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + url);
            NetRequest.requestBuilder(AdCoreManager.getContext()).url(url).success(this::onReportSuccess).fail(this::onReportError).build().request();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for the win-notice request; it only writes a debug log.
     */
    private void onReportSuccess(String resonse) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for the win-notice request; the error is not inspected, only logged.
     */
    private void onReportError(VolleyError volleyError){
        long start = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires winnerLoader and its source type to be non-null whenever lossNoticeUrl is set,
     * since both are dereferenced before any check. The URL gets winnerEcpm, the mode number and a
     * winner-source text, in that order of replacement.
     */
    @Override
    protected void  sendLossNotice() {
        long start = System.currentTimeMillis();
        if (lossNoticeUrl != null) {
            String s = winnerLoader.getSource().getSourceType();
            int mode;
            if (s.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))){
                mode = MODE_BIDDING;
            }else {
                mode = MODE_NON_BIDDING;
            }
            // In bidding mode the winner source keeps this default text. Only non-bidding mode
            // picks one of three texts by source type, or a fallback for any other type.
            String winnerSource = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            if (mode == MODE_NON_BIDDING){
                if (s.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    winnerSource = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (s.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    winnerSource = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (s.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    winnerSource = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else {
                    winnerSource = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                }
            }
            String reportUrl  = lossNoticeUrl
                    .replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),String.valueOf(winnerEcpm))
                    .replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),String.valueOf(mode))
                    .replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), winnerSource);
            AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + reportUrl);
            // As with the win notice, the outcome is only logged and nothing is retried.
            NetRequest.requestBuilder(AdCoreManager.getContext()).url(reportUrl)
                    .success(this::onNotifySuccess)
                    .fail(this::onNotifyError).build().request();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for the loss-notice request; it only writes a debug log.
     */
    private void onNotifySuccess(String resonse) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Error callback for the loss-notice request; the error is not inspected, only logged.
     */
    private void onNotifyError(VolleyError volleyError){
        long start = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ECPM is reported as calculable exactly when the loader is in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean ret = isBiddingMode();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Used both on the calling thread, when the token is empty, and from network callbacks.
     * Posting keeps handleBidFailure on the main thread in both cases.
     */
    private void postBidFailure(String errorCode, String message) {
        long start = System.currentTimeMillis();
        ThreadHelper.runOnMainThread(()-> handleBidFailure(errorCode,message));
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If isTimeOut is already set, the failure is dropped so the timed-out load is not advanced a
     * second time. Otherwise the next loader starts, the stat records code, separator and message
     * (for example "504" followed by the separator and the callback text), and the loss notice is
     * sent.
     */
    private void handleBidFailure(String errorCode, String message){
        long start = System.currentTimeMillis();
        if (isTimeOut) {
            long end = System.currentTimeMillis();
            if (end - start > 1685521945996L) {
                System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        loadFailStat(errorCode+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+message);
        sendLossNotice();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * positionId must parse as a long, or Long.parseLong throws NumberFormatException. The
     * reward-callback map gets two entries, built from makeRewardCallbackUserid and
     * makeRewardCallbackExtraData.
     */
    protected KsScene.Builder createSceneBuilder() {
        long start = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String>extraData = new HashMap<>();
        extraData.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        extraData.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        //竞价模式
        if (!TextUtils.isEmpty(bidResponse))
            builder.setBidResponse(bidResponse);
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null when the SDK load manager is missing; loadAfterInit treats that like an empty
     * token. Otherwise it asks for a token for a scene from createSceneBuilder.
     */
    private String fetchBidRequestToken() {
        long start = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1685521945996L) {
                System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String token = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Any failure from getAdvertisersInformation or the AdInfo cast is caught and logged, leaving
     * adInfo null, so nothing is recorded.
     */
    @Override
    protected void setAdvertisersEvent() {
        long start = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logError(null,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // When appName is present, the developer and package names are recorded with it.
            // Otherwise productName stands in as the app name and those two fields are left unset.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded whenever adBaseInfo exists, whichever name branch ran.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null map or a missing key leaves the placement request id unchanged. Any present value is
     * stored through its toString.
     */
    protected void applyExtraInfo(Map<String, Object> extraInfo) {
        long start = System.currentTimeMillis();
        if (extraInfo != null) {
            Object obj = extraInfo.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (obj != null) {
                mStatisticsAdBean.setPlacementRequestId(obj.toString());
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945996L) {
            System.out.println(end - start + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
