package com.telmeno.core.adcore.installReminder.data;

import java.io.Serializable;

/**
 * An app the install reminder keeps (in InstallAppCache, under its package name) until it is installed.
 */
public class InstallAppData implements Serializable {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
