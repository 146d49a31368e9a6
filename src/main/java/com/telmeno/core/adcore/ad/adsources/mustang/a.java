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
public final class a {

    private static volatile a instance;

    private final Context context;

    private final List<MustangDownloadBean> downloads = new CopyOnWriteArrayList<>();

    private a(Context context) {
        this.context = context.getApplicationContext();
    }

    public static a a(Context context) {
        if (instance == null) {
            synchronized (a.class) {
                if (instance == null) {
                    instance = new a(context);
                }
            }
        }
        return instance;
    }

    public void a(AdPlanDto adPlanDto) {
        CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
        MustangDownloadBean bean = new MustangDownloadBean(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), adPlanDto);
        if (downloads.contains(bean)) {
            return;
        }
        bean.setLastUpdateTime(System.currentTimeMillis());
        downloads.add(bean);
        DownloadTaskManager.getInstance(context).startDownload(bean.getAppName(), bean.getDownloadUrl(), bean.getPackageName(), true);
    }

    public void a(String packageName) {
        for (MustangDownloadBean bean : downloads) {
            if (packageName != null && packageName.equals(bean.getPackageName())) {
                downloads.remove(bean);
            }
        }
    }
}
