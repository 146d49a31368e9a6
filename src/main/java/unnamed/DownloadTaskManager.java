/*
 * Queues file downloads with the system DownloadManager on background threads, hands each finished
 * file to PackageUtils.installApk, and, for tasks marked for auto-install, launches the app whose
 * package name equals the task name when a matching package broadcast arrives. One shared instance
 * registers two broadcast receivers in its constructor. enqueueDownload fills two synchronized
 * task-name lists and an id-to-name map, and the receivers drain them. Once both lists are empty,
 * releaseIfIdle unregisters the receivers, clears all state and drops the instance, so the next
 * getInstance call starts over with fresh receivers.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DownloadTaskManager instance;
    /**
     * A path relative to the app's external files directory, used both for the existing-file check
     * and as the download destination.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator
            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private Context context;
    private DownloadManager downloadManager;

    private BroadcastReceiver packageRemovedReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    // 记录所有正在下载的任务名
    private List<String> pendingTaskNames;
    // 记录所有需要在收到广播后处理的任务名
    private List<String> installTaskNames;

    // 下载任务 Id 到任务名映射
    private ConcurrentHashMap<Long, String> taskNamesById;

    /**
     * The context is used only when a new instance is created; while an instance exists, later
     * arguments are ignored.
     */
    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        return instance;
    }

    private DownloadTaskManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold the caller's
        // context.
        this.context = context.getApplicationContext();
        // Synchronized because worker threads from startDownload add entries while the receivers
        // remove them.
        pendingTaskNames = Collections.synchronizedList(new ArrayList<>());
        installTaskNames = Collections.synchronizedList(new ArrayList<>());
        taskNamesById = new ConcurrentHashMap<>();
        registerReceivers();
    }

    private void registerReceivers() {

        packageRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Task names are compared with the broadcast's package name, so an auto-launch
                    // happens only when the task name was the package name.
                    if (installTaskNames.contains(packageName)) {
                        AppUtils2.launchApp(ctx, packageName);
                        installTaskNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageRemovedReceiver, packageFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    // With the default of -1 the query matches no row, so localPath stays null and
                    // nothing is installed.
                    long downloadId = intent.getLongExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);

                    String localPath = null;
                    Cursor cursor = null;
                    try {
                        // downloadManager is only set by enqueueDownload; before the first enqueue
                        // this call throws inside the try, and the exception is caught with
                        // localPath still null.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            localPath = cursor.getString(cursor.getColumnIndex(
                                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released even when reading the column
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (localPath != null) {
                        PackageUtils.installApk(context, new File(localPath));
                    }

                    // A download queued without a task name has no entry here, so get returns
                    // null, remove(null) changes nothing, and the idle check below still runs.
                    String taskName = taskNamesById.get(downloadId);
                    pendingTaskNames.remove(taskName);

                    // Any completion, even one for an untracked download, can unregister the
                    // receivers if no tracked task remains.
                    releaseIfIdle();
                }
            }
        };
        IntentFilter downloadFilter = new IntentFilter(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        context.registerReceiver(downloadCompleteReceiver, downloadFilter);
    }

    /**
     * 开启下载任务（新建线程，实际下载逻辑在 enqueueDownload 中执行）。
     *
     * @param fileName      下载到本地的文件名称，为 null 时以时间戳命名；下载出错时用于 Toast 提示。
     * @param downloadUrl   要下载的文件的 url。
     * @param taskName      任务名称，非空时记录该任务的下载状态。
     * @param autoInstall   为 true 时，同时将任务名记录到待处理列表。
     */
    public void startDownload(String fileName, String downloadUrl, String taskName, boolean autoInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(fileName, downloadUrl, taskName, autoInstall);
            }
        }).start();
    }

    /**
     * Runs on the worker thread from startDownload, so UI work in the catch block must be posted
     * to the main looper.
     */
    private void enqueueDownload(String fileName, String downloadUrl, String taskName, boolean autoInstall) {
        if (downloadManager == null) {
            // Fetched lazily on the first enqueue and reused afterwards, including by the
            // completion receiver.
            downloadManager = (DownloadManager) context.getSystemService(
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // 没有指定下载到本地的文件名，以时间戳来命名。
            String localName;
            if (fileName == null) {
                // For example, a call at 1700000000000 ms gets the local name "1700000000000"
                // before the suffix is added.
                localName = String.valueOf(System.currentTimeMillis());
            } else {
                localName = fileName;
            }

            // 下载的文件名没有所需后缀时，添加后缀。
            if (!localName.endsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                localName = localName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }

            File localFile = context.getExternalFilesDir(downloadDir + File.separator + localName);

            // 本地原来有同名文件，删除。
            if (localFile.exists()) {
                localFile.delete();
            }

            request.setDestinationInExternalFilesDir(context, downloadDir, localName);
            request.setDescription((fileName == null ? "" : fileName)
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The returned id is the key that the completion broadcast carries back to
            // downloadCompleteReceiver.
            long downloadId = downloadManager.enqueue(request);

            // Tracking happens only after enqueue succeeds; an empty task name is never tracked,
            // so it never keeps the receivers registered.
            if (!TextUtils.isEmpty(taskName)) {
                taskNamesById.put(downloadId, taskName);
                pendingTaskNames.add(taskName);
                if (autoInstall) {
                    installTaskNames.add(taskName);
                }
            }
        } catch (Exception e) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context,
                            fileName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void releaseIfIdle() {
        if (pendingTaskNames.isEmpty() && installTaskNames.isEmpty()) {
            unregisterAndReset();
        }
    }

    /**
     * After this, instance is null, so release() cannot unregister the same receivers a second
     * time.
     */
    private void unregisterAndReset() {
        context.unregisterReceiver(packageRemovedReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingTaskNames.clear();
        installTaskNames.clear();
        taskNamesById.clear();

        instance = null;
    }

    /**
     * 手动释放所有资源
     */
    public static void release() {
        // Does nothing when the manager has already torn itself down or was never created.
        if (instance != null) {
            instance.unregisterAndReset();
        }
    }
}
