/*
 * Plain Serializable holder for the app an ad offers, filled through setters. Strings stay null
 * and needNotify stays false until they are set.
 */
package com.telmeno.core.common;

import java.io.Serializable;

/**
 * The app an ad offers for download: name, package, download link and whether to notify.
 */
public class CommonAdDownloadInfo implements Serializable {

    private String appName;

    private String packageName;

    private String downloadUrl;

    /**
     * As a Serializable object it can travel whole in an Intent or Bundle extra.
     */
    private boolean needNotify;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
