package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The direct-ad download manager: one download per package until that package is installed.
 */
public final class pz {

    private static volatile pz instance;

    private final Context context;

    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private pz(Context context) {
        this.context = context.getApplicationContext();
    }

    public static pz a(Context context) {
        if (instance == null) {
            synchronized (pz.class) {
                if (instance == null) {
                    instance = new pz(context);
                }
            }
        }
        return instance;
    }

    public void a(String downloadUrl, String appName, String packageName, boolean needNotify) {
        if (!downloading.add(packageName)) {
            return;
        }
        if (needNotify) {
            qa.a().a(packageName);
        }
        DownloadTaskManager.getInstance(context).startDownload(appName, downloadUrl, packageName, false);
    }

    public void a(String packageName) {
        downloading.remove(packageName);
    }
}
