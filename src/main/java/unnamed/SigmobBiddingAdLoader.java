/*
 * Base for loaders that bid through the WindAds SDK before loading. In bidding mode, loadAfterInit
 * sends the SDK token, app id and position id to BidRequestManager. The reply is handled on the
 * main thread: the first price of the first seat group marks a bidding success with its win and
 * loss URLs, and anything else moves on to the next loader, records the failure and sends the loss
 * notice. Outside bidding mode the subclass's doLoad runs directly. sendWinNotice and
 * sendLossNotice fill placeholders in those URLs with an encrypted price (and, for losses, a
 * reason code and the winner's channel code) and fire them with NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

public abstract class SigmobBiddingAdLoader extends AdLoader {

    /**
     * Placeholders in the notice URLs: keyPlaceholder is replaced by the encrypted price in both
     * notices, while intervalPlaceholder and codePlaceholder are replaced only in the loss notice.
     */
    private static final String keyPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String intervalPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String codePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SigmobBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Asks the WindAds shared instance for the SDK token on each call; the token travels with the
     * bid request.
     */
    private String fetchSdkToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String sDKToken = WindAds.sharedAds().getSDKToken();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sDKToken;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // isBiddingMode is checked on every call. The cast of getSource() to SigmobSource requires
        // each subclass to be built with that source type; any other type throws
        // ClassCastException here.
        if (isBiddingMode()) {
            BidRequestManager.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), this.positionId, fetchSdkToken(), new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // The response is cast straight to SigmobBidResponse, so the NetCallback has
                    // to deliver that type; a null response would fail later inside
                    // handleBidResponse.
                    postBidResponse((SigmobBidResponse) response);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521946709L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void postBidResponse(SigmobBidResponse bidResponse2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Handling is posted to the main thread, so no parsing happens on the thread
                    // that delivered the reply.
                    ThreadHelper.runOnMainThread(() -> handleBidResponse(bidResponse2));
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521946709L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleBidResponse(SigmobBidResponse bidResponse2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // A reply that arrives after the loader timed out is dropped entirely: no
                    // success, no failure and no loss notice.
                    if (SigmobBiddingAdLoader.this.isTimeOut) {
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1685521946709L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    String str = bidResponse2.bidId;
                    List<SigmobBidResponse.BidGroup> list = bidResponse2.seatBids;
                    // Falls through to the failure path when no usable price is found
                    parse:
                    {
                        if (list != null && !list.isEmpty()) {
                            // Only seatBids[0].bids[0] is read; every other group and bid is
                            // ignored.
                            List<SigmobBidResponse.BidGroup.BidItem> list2 = list.get(0).bids;
                            if (list2 != null && !list2.isEmpty()) {
                                SigmobBidResponse.BidGroup.BidItem bidItem = list2.get(0);
                                String price = bidItem.price;
                                if (!TextUtils.isEmpty(price)) {
                                    try {
                                        // Example: price "2.5" parses to 2.5 and reports success
                                        // with that ECPM and the bid's notice and loss URLs. Price
                                        // "abc" throws NumberFormatException, the break leaves the
                                        // block, and the bid is treated as failed with
                                        // noBidReason. An exception thrown inside onBiddingSuccess
                                        // ends up the same way.
                                        Double ecpm = Double.parseDouble(price);
                                        SigmobBiddingAdLoader.this.onBiddingSuccess(str, ecpm, bidItem.noticeUrl, bidItem.lossUrl);
                                    } catch (Exception e) {
                                        break parse;
                                    }
                                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                                    if (currentTimeMillis3 > 1685521946709L) {
                                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    // Reached for a null or empty seat list, an empty bid list, an empty price, or
                    // any exception above. postBidFail posts again to the main thread, even though
                    // this code already runs there.
                    postBidFail(bidResponse2.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521946709L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void postBidFail(String str, String str2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    ThreadHelper.runOnMainThread(() -> handleBidFail(str, str2));
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521946709L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleBidFail(String str, String str2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // A failure that arrives after a timeout is dropped too, so it neither
                    // advances the chain nor sends a loss notice.
                    if (SigmobBiddingAdLoader.this.isTimeOut) {
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1685521946709L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Order: the core moves to the next loader first, then records the failure
                    // with both strings joined, then sends the loss notice, which only goes out if
                    // lossNoticeUrl was set.
                    SigmobBiddingAdLoader.this.loadNext();
                    SigmobBiddingAdLoader.this.loadFailStat(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                    SigmobBiddingAdLoader.this.sendLossNotice();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521946709L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String str) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // A transport failure is reported with code 504 and the error text, taking the
                    // same path as a no-bid answer.
                    postBidFail(String.valueOf(504), str);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521946709L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Without bidding, the subclass's doLoad is called straight away and no bid is
            // requested.
            doLoad();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sent only when a win URL was stored and bidding mode is on; otherwise this method does
        // nothing.
        if (this.winNoticeUrl != null && isBiddingMode()) {
            AppLog.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            double ecpmByProperty = getEcpmByProperty();
            // The ECPM is multiplied by 100 before conversion. Example: 2.5 becomes 250.0, and
            // BigDecimal.valueOf turns that into the string "250.0".
            String bigDecimal = BigDecimal.valueOf(ecpmByProperty * 100.0d).toString();
            AppLog.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal);
            // The price string is encrypted with the source's app key by SigmobSigner before it
            // replaces keyPlaceholder.
            String encryptedPrice = SigmobSigner.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), bigDecimal);
            // winNoticeUrl itself is overwritten, so a second call finds no placeholder left and
            // sends the already filled URL again.
            this.winNoticeUrl = this.winNoticeUrl.replace(keyPlaceholder, encryptedPrice);
            AppLog.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winNoticeUrl);
            // Sent asynchronously; success and failure are only logged, and the loader's state is
            // not changed.
            NetRequest.builder(AdCoreManager.getContext()).url(this.winNoticeUrl)
                    .success((Response.Listener<String>) response -> onWinNoticeSuccess(response))
                    .fail((Response.ErrorListener) error -> onWinNoticeError(error)).build().execute();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinNoticeSuccess(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinNoticeError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sent only when a loss URL was stored and bidding mode is on.
        if (this.lossNoticeUrl != null && isBiddingMode()) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            int i;
            // Reason code: 2000 when the parent stratify group has finished or this loader timed
            // out, otherwise 2. Because && binds tighter than ||, isTimeOut alone is enough even
            // when there is no parent group.
            if (parentAdLoaderStratifyGroup != null && parentAdLoaderStratifyGroup.isFinished() || isTimeOut) {
                i = 2000;
            } else {
                i = 2;
            }
            // Channel code of the winning source, reported in the loss notice
            int i2 = 10001;
            // i2 stays 10001 when there is no winnerLoader or when its source type matches none of
            // the six strings.
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                int c = -1;
                // Switches on hashCode first and then confirms with equals, so a different string
                // that shares a hash still leaves c at -1.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 5;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 4;
                        }
                        break;
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 0;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 2;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 3;
                        }
                        break;
                    default:
                        break;
                }
                // Mapping from c to channel code: 0→2, 1→3, 2→5, 3→4, 4→6, 5→1. Example: a winner
                // whose type matched the case with hash 70423 gets c = 1 and channel 3.
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c == 5) {
                                        i2 = 1;
                                    }
                                } else {
                                    i2 = 6;
                                }
                            } else {
                                i2 = 4;
                            }
                        } else {
                            i2 = 5;
                        }
                    } else {
                        i2 = 3;
                    }
                } else {
                    i2 = 2;
                }
            }
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + codePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
            // The winner's ECPM goes in as the whole number it is; unlike the win notice, it is
            // not multiplied by 100.
            int i3 = this.winnerEcpm;
            AppLog.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + i3);
            String encryptedPrice = SigmobSigner.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(i3));
            // All three placeholders are replaced in lossNoticeUrl itself, so, as with the win
            // URL, a repeat call sends the already filled URL.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(keyPlaceholder, encryptedPrice).replace(intervalPlaceholder, String.valueOf(i)).replace(codePlaceholder, String.valueOf(i2));
            AppLog.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            NetRequest.builder(AdCoreManager.getContext()).url(this.lossNoticeUrl)
                    .success((Response.Listener<String>) response -> onLossNoticeSuccess(response))
                    .fail((Response.ErrorListener) error -> onLossNoticeError(error)).build().execute();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The loss notice's result is only logged, whether it succeeds or fails.
     */
    private void onLossNoticeSuccess(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ECPM support follows bidding mode: true only while isBiddingMode returns true.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isBiddingMode = isBiddingMode();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521946709L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBiddingMode;
    }
}
