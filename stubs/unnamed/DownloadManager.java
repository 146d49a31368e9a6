// Stand-in for UpdatePlugin's download runner (org.lzh.framework.updatepluginlib): an HTTP download of the task's URL
// to the temp file the strategy names, moved to the APK file when done; start, progress, success and error go to the
// listeners of the config's factories on the main thread.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(DownloadTask task, DownloadConfig config) {
        try {
            if (config.updateTask != null && config.updateTask.check()) {
                config.updateTask.execute();
                return;
            }
        } catch (Exception e) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        List<DownloadListener> listeners = new ArrayList<>();
        for (DownloadFactory factory : new DownloadFactory[]{config.notificationFactory, config.downloadFactory}) {
            if (factory != null) {
                factory.downloader = config;
                listeners.add(factory.createListener(task, activity));
            }
        }
        new Thread(() -> run(task, config, listeners)).start();
    }

    private void run(DownloadTask task, DownloadConfig config, List<DownloadListener> listeners) {
        post(listeners, l -> l.onStart());
        HttpURLConnection connection = null;
        try {
            File temp = config.fileStrategy.createTempFile(task);
            File apk = config.fileStrategy.createApkFile(task);
            connection = (HttpURLConnection) new URL(task.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + task.getDownloadUrl());
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    long done = current;
                    post(listeners, l -> l.onProgress(done, total > 0 ? total : done));
                }
            }
            if (!temp.equals(apk) && (apk.exists() && !apk.delete() || !temp.renameTo(apk))) {
                throw new IOException("cannot move " + temp + " to " + apk);
            }
            if (config.installCreator != null) {
                config.installCreator.apkFile = apk;
            }
            post(listeners, l -> l.onSuccess(apk));
        } catch (Exception e) {
            post(listeners, l -> l.onError(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(List<DownloadListener> listeners, Call call) {
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners) {
                call.on(listener);
            }
        });
    }
}
