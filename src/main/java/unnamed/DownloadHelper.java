package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telmeno.core.base.common.config.PathConfig;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    private static volatile DownloadHelper instance;
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver packageReceiver;
    private List<String> fileNames;
    private List<String> persistentFileNames;
    private ConcurrentHashMap<Long, String> idToName;

    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        this.fileNames = Collections.synchronizedList(new ArrayList<>());
        this.persistentFileNames = Collections.synchronizedList(new ArrayList<>());
        this.idToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    public static DownloadHelper getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (DownloadHelper.class) {
                    if (instance == null) {
                        instance = new DownloadHelper(context);
                    }
                }
            }
            return instance;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1685521945540L) {
                System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void registerReceivers() {
        long startTime = System.currentTimeMillis();

        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long startTime = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    Uri data = intent.getData();
                    String pkg = data.getSchemeSpecificPart();
                    if (persistentFileNames.contains(pkg)) {
                        PackageUtils.launchApp(context, pkg);
                        persistentFileNames.remove(pkg);
                        releaseIfIdle();
                    }
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1685521945539L) {
                    System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter pkgFilter = new IntentFilter();
        pkgFilter.addAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        pkgFilter.addDataScheme(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, pkgFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long startTime = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    long id = intent.getLongExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = null;
                    String apkPath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT <= 23) {
                                apkPath = cursor.getString(cursor.getColumnIndex(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                            } else {
                                String uri = cursor.getString(cursor.getColumnIndex(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                                if (uri != null) {
                                    apkPath = Uri.parse(uri).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (apkPath != null) {
                        PackageUtils.installApk(DownloadHelper.this.context, new File(apkPath));
                    }
                    String pkg = idToName.get(id);
                    fileNames.remove(pkg);
                    releaseIfIdle();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1685521945539L) {
                    System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueueDownload(final String fileName, final String url, final String pkgName, final boolean autoInstall) {
        long startTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                startDownload(fileName, url, pkgName, autoInstall);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1685521945539L) {
                    System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void startDownload(final String fileName, String url, String pkgName, boolean autoInstall) {
        long startTime = System.currentTimeMillis();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String baseName = fileName != null ? fileName : String.valueOf(System.currentTimeMillis());
            String localFileName = baseName.endsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) ? baseName : baseName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            request.setDestinationInExternalPublicDir(((PathConfig) null).DOWNLOAD_DIR, localFileName);
            request.setDescription((fileName != null ? fileName : "") + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(1);
            request.setMimeType(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long id = downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(pkgName)) {
                this.idToName.put(id, pkgName);
                this.fileNames.add(pkgName);
                if (autoInstall) {
                    persistentFileNames.add(pkgName);
                }
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    ToastUtils.makeText(context, fileName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0).show();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1685521945540L) {
                        System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void releaseIfIdle() {
        long startTime = System.currentTimeMillis();
        if (this.fileNames.isEmpty() && this.persistentFileNames.isEmpty()) {
            unregisterAll();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private void unregisterAll() {
        long startTime = System.currentTimeMillis();
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        fileNames.clear();
        persistentFileNames.clear();
        idToName.clear();
        instance = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseInstance() {
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            instance.unregisterAll();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
