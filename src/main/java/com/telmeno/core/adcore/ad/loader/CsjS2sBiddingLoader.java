package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AppLog;

/**
 * The server-side bidding base of the CSJ adapters: the bid's ad markup and price ({@link #bidPrice}, in cent*1000),
 * its loss ({@link #lossUrlsJson}) and win ({@link #winUrlsJson}) notice url lists, and the other side of the ranking
 * ({@link #rankedLoader}, {@link #rankedEcpm}). {@link #loadWithoutBid()} loads without a bid, {@link #loadWithBid()}
 * with one; {@link #sendWinNotices()} sends the win notice, {@link #sendLossNotices()} the loss notice.
 */
public abstract class CsjS2sBiddingLoader extends AdLoader {

    protected int bidPrice;
    protected String lossUrlsJson;
    protected String winUrlsJson;
    protected AdLoader rankedLoader;
    protected int rankedEcpm;

    protected CsjS2sBiddingLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * The bid answered with ad markup {@code adm} at {@code price} (cent) and its win/loss url lists (JSON).
     */
    protected void onBid(String adm, Double price, String winUrlsJson, String lossUrlsJson) {
        if (isTimeOut) {
            return;
        }
        biddingToken = adm;
        bidPrice = (int) Math.round(price * 1000);
        this.winUrlsJson = winUrlsJson;
        this.lossUrlsJson = lossUrlsJson;
        setCurADSourceEcpmPrice(price / 100);
        loadWithBid();
    }

    /**
     * Loads with the bid.
     */
    protected void loadWithBid() {
        doLoad();
    }

    /**
     * Loads without a bid.
     */
    protected void loadWithoutBid() {
        doLoad();
    }

    protected void sendLossNotices() {
    }

    protected void sendWinNotices() {
    }

    /**
     * The bid won but the network then had no ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {
        AppLog.logDebug(AD_LOG_TAG, sceneAdId + " " + positionId + " bid won, no ad");
    }

    @Override
    protected void loadNext() {
        if (isBiddingMode() && biddingToken != null && !isFinished()) {
            biddingS2sHadLoadGetNoAD();
        }
        super.loadNext();
    }

    @Override
    protected void biddingECPMWin(AdLoader lowerLoader) {
        super.biddingECPMWin(lowerLoader);
        rankedLoader = lowerLoader;
        rankedEcpm = winnerEcpm;
    }

    @Override
    protected void biddingECPMLoss(AdLoader higherLoader) {
        super.biddingECPMLoss(higherLoader);
        rankedLoader = higherLoader;
        rankedEcpm = winnerEcpm;
    }

    @Override
    protected void sendWinNotice() {
        sendWinNotices();
    }

    @Override
    protected void sendLossNotice() {
        sendLossNotices();
    }
}
