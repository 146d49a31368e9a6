/*
 * Starts at most one app download per package name. download adds the package to a synchronized
 * set and starts a DownloadTaskManager task only if the package was not already in it. It can also
 * register the package for an install notification. onInstalled removes the package, so a later
 * download can start again.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The direct-ad download manager: one download per package until that package is installed.
 */
public final class DirectAdDownloadManager {

    /**
     * Created lazily with double-checked locking. volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile DirectAdDownloadManager instance;

    private final Context context;

    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private DirectAdDownloadManager(Context context) {
        // The application context is kept, so the singleton holds no activity. A context passed on
        // a later getInstance call is ignored.
        this.context = context.getApplicationContext();
    }

    public static DirectAdDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DirectAdDownloadManager.class) {
                if (instance == null) {
                    instance = new DirectAdDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void download(String downloadUrl, String appName, String packageName, boolean needNotify) {
        // add returns false for a package already in the set, so the call returns early. For
        // example, a second download("pkg.a", ...) before onInstalled("pkg.a") is dropped, even
        // with a different URL. Only onInstalled clears an entry, so a download that never
        // installs keeps its package blocked for the life of the process.
        if (!downloading.add(packageName)) {
            return;
        }
        if (needNotify) {
            InstallNotifyPackages.getInstance().add(packageName);
        }
        DownloadTaskManager.getInstance(context).startDownload(appName, downloadUrl, packageName, false);
    }

    public void onInstalled(String packageName) {
        downloading.remove(packageName);
    }
}
