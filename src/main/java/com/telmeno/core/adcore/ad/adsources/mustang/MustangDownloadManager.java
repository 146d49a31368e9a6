/*
 * Keeps a process-wide list of app downloads started from ad plans, so a plan whose download is
 * already listed is not started again. download hands the app name, URL and package to
 * DownloadTaskManager. Entries leave the list when onInstalled reports their package.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Context;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DownloadTaskManager;

/**
 * The mustang ad download manager: downloads a plan's app once (by link) and opens it when installed.
 */
public final class MustangDownloadManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile MustangDownloadManager instance;

    private final Context context;

    /**
     * A copy-on-write list lets onInstalled remove entries while it iterates.
     */
    private final List<MustangDownloadBean> downloads = new CopyOnWriteArrayList<>();

    private MustangDownloadManager(Context context) {
        // Holds the application context, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static MustangDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangDownloadManager.class) {
                if (instance == null) {
                    instance = new MustangDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void download(AdPlanDto adPlanDto) {
        CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
        MustangDownloadBean bean = new MustangDownloadBean(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), adPlanDto);
        // The duplicate test relies on MustangDownloadBean's equals.
        if (downloads.contains(bean)) {
            return;
        }
        // Only a new entry is stamped; a duplicate returns before this.
        bean.setLastUpdateTime(System.currentTimeMillis());
        downloads.add(bean);
        DownloadTaskManager.getInstance(context).startDownload(bean.getAppName(), bean.getDownloadUrl(), bean.getPackageName(), true);
    }

    public void onInstalled(String packageName) {
        for (MustangDownloadBean bean : downloads) {
            // A null package matches nothing. Every entry with that package is removed, not just
            // the first.
            if (packageName != null && packageName.equals(bean.getPackageName())) {
                downloads.remove(bean);
            }
        }
    }
}
