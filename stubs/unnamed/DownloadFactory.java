// Stand-in for UpdatePlugin's DownloadNotifier (org.lzh.framework.updatepluginlib): makes the listener of one download.
package unnamed;

import android.app.Activity;

public abstract class DownloadFactory {

    /** the download this factory serves, set by {@link DownloadManager} before the listener is made */
    protected DownloadConfig downloader;

    public abstract DownloadListener createListener(DownloadTask task, Activity activity);
}
