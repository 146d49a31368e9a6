/*
 * Listens to an app download's lifecycle but acts on one event only: on install it logs the file
 * name and app name, joined by a decoded separator, at error level. The AdLoader given to the
 * constructor is not stored, and the other callbacks do nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AppDownloadTracker implements TTAppDownloadListener {
    public AppDownloadTracker(AdLoader adLoader) {

    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // The log tag and the separator between fileName and appName both come from StringDecoder.
        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
    }
}
