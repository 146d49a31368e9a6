package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AppLog;

/**
 * The server-side bidding base of the CSJ adapters: the bid's ad markup and price ({@link #i}, in cent*1000),
 * its loss ({@link #c_3}) and win ({@link #d_3}) notice url lists, and the other side of the ranking ({@link #g},
 * {@link #j_3}). {@link #b()} loads without a bid, {@link #a()} with one; {@link #e()} sends the win notice,
 * {@link #d()} the loss notice.
 */
public abstract class a extends AdLoader {

    protected int i;
    protected String c_3;
    protected String d_3;
    protected AdLoader g;
    protected int j_3;

    protected a(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * The bid answered with ad markup {@code adm} at {@code price} (cent) and its win/loss url lists (JSON).
     */
    protected void a(String adm, Double price, String winUrlsJson, String lossUrlsJson) {
        if (isTimeOut) {
            return;
        }
        biddingToken = adm;
        i = (int) Math.round(price * 1000);
        d_3 = winUrlsJson;
        c_3 = lossUrlsJson;
        setCurADSourceEcpmPrice(price / 100);
        a();
    }

    /**
     * Loads with the bid.
     */
    protected void a() {
        doLoad();
    }

    /**
     * Loads without a bid.
     */
    protected void b() {
        doLoad();
    }

    protected void d() {
    }

    protected void e() {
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
        g = lowerLoader;
        j_3 = winnerEcpm;
    }

    @Override
    protected void biddingECPMLoss(AdLoader higherLoader) {
        super.biddingECPMLoss(higherLoader);
        g = higherLoader;
        j_3 = winnerEcpm;
    }

    @Override
    protected void sendWinNotice() {
        e();
    }

    @Override
    protected void sendLossNotice() {
        d();
    }
}
