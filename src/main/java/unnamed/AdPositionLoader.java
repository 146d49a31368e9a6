/*
 * Turns a position configuration into a single ad id and hands it to a PositionLoadCallback on the
 * main thread. onPositionConfig uses the first entry of the config's ad list. A missing or empty
 * config goes through notifyFailure, and so does onError, which also reports to statistics first.
 * notifyFailure gives the caller adIdOverride, when one is set, instead of the error. Set the
 * override before a failure is handled, because it is read only when the posted runnable runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public final class AdPositionLoader implements AdPositionListener {

    /**
     * Callers subclass this and receive only onAdReady and onError, because onPositionConfig is
     * final and does nothing.
     */
    public static abstract class PositionLoadCallback implements AdPositionListener {

        public abstract void onAdReady(String adId);

        @Override
        @Deprecated
        public final void onPositionConfig(PositionConfigBean s) {

        }

        @Override
        public void onError(int code, String error) {

        }
    }

    private final String positionId;
    private final PositionLoadCallback callback;

    private String tag;
    private String adIdOverride;

    public AdPositionLoader(String positionId, PositionLoadCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onPositionConfig(PositionConfigBean positionConfig) {
        // A null config, a null ad list or an empty list all count as failure with code -1, and no
        // ad id is read.
        if (positionConfig == null || positionConfig.getAdConfig() == null || positionConfig.getAdConfig().isEmpty()) {
            AppLog.logError(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.logDebug(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only element 0 is used; a list of three ad configs yields the first one's id and ignores
        // the others.
        final String adId = positionConfig.getAdConfig().get(0).getAdId();
        // With no callback the config is logged but nobody is told.
        if(callback != null){
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAdReady(adId);
                }
            });
        }
    }

    @Override
    public void onError(int code, String msg) {
        AppLog.logError(tag, positionId + msg);
        // The failure is sent to the statistics singleton before the callback is notified, so it
        // is recorded even when no callback exists.
        com.telmeno.core.statistics.AdPositionStatistics.getInstance(com.telmeno.core.adcore.core.AdCoreManager.getApplication()).report(3, positionId, "", "", msg);
        notifyFailure(code, msg);
    }

    /**
     * Returns at once without a callback. Otherwise it posts to the main thread, where a non-empty
     * adIdOverride turns the failure into onAdReady(adIdOverride), and code and msg are dropped.
     */
    private void notifyFailure(final int code, final String msg){
        if(callback == null){
            return;
        }
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adIdOverride)) {//配置拉取失败
                    callback.onError(code, msg);
                } else {
                    callback.onAdReady(adIdOverride);
                }
            }
        });
    }


    public void setTag(String log) {
        this.tag = log;
    }

    public void setAdIdOverride(String adIdOverride) {
        this.adIdOverride = adIdOverride;
    }
}
