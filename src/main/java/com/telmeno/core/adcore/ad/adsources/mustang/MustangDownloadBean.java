/*
 * Holds one download's app name, package name, URL, last update time and source AdPlanDto as a
 * Serializable value. Identity rests on the download URL alone: equals compares URLs with
 * TextUtils.equals and hashCode uses the URL's hash. Two beans for the same URL therefore count as
 * the same key in hash sets and maps, even when their other fields differ. Each getter and setter
 * wraps a plain field access in the same elapsed-time check used by the confirmation screen.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.syvetor.vipgift.d;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

/**
 * Serializing this bean also serializes its non-transient adPlanDto field, so that type must be
 * Serializable as well, as it already is for the Intent extra.
 */
public class MustangDownloadBean implements Serializable {
    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * This value is assigned only through setLastUpdateTime. Neither constructor sets it, so it
     * starts at 0.
     */
    private long lastUpdateTime;
    /**
     * This is the ad plan the download came from, and it takes no part in equals or hashCode.
     */
    private AdPlanDto adPlanDto;

    public void setAdPlanDto(AdPlanDto adPlanDto) {
        long methodStart = System.currentTimeMillis();
        this.adPlanDto = adPlanDto;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppName(String appName) {
        long methodStart = System.currentTimeMillis();
        this.appName = appName;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }

    public void setDownloadUrl(String downloadUrl) {
        long methodStart = System.currentTimeMillis();
        this.downloadUrl = downloadUrl;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value is stored exactly as given, with no unit or range check.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        long methodStart = System.currentTimeMillis();
        this.lastUpdateTime = lastUpdateTime;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }

    public void setPackageName(String packageName) {
        long methodStart = System.currentTimeMillis();
        this.packageName = packageName;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppName() {
        long methodStart = System.currentTimeMillis();
        String methodReturn = appName;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
        return methodReturn;
    }

    public String getPackageName() {
        long methodStart = System.currentTimeMillis();
        String methodReturn = packageName;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
        return methodReturn;
    }

    public String getDownloadUrl() {
        long methodStart = System.currentTimeMillis();
        String methodReturn = downloadUrl;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
        return methodReturn;
    }

    public long getLastUpdateTime() {
        long methodStart = System.currentTimeMillis();
        long methodReturn = lastUpdateTime;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
        return methodReturn;
    }

    public AdPlanDto getAdPlanDto() {
        long methodStart = System.currentTimeMillis();
        AdPlanDto methodReturn = adPlanDto;
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
        return methodReturn;
    }

    /**
     * Every field starts as null or 0 and is then filled through the setters.
     */
    public MustangDownloadBean() {
    }

    /**
     * downloadUrl comes first here, unlike the field order, and all three strings share a type.
     * Swapped arguments still compile, so check the order at call sites. lastUpdateTime stays 0.
     */
    public MustangDownloadBean(String downloadUrl, String appName, String packageName, AdPlanDto adPlanDto) {
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.adPlanDto = adPlanDto;
    }

    @Override
    public boolean equals(Object obj) {
        long methodStart = System.currentTimeMillis();
        // Beans are compared only by downloadUrl, and TextUtils.equals treats two null URLs as
        // equal. For example, two beans with URL "a" but different app names are equal.
        if (obj instanceof MustangDownloadBean) {
            boolean methodReturn = TextUtils.equals(downloadUrl, ((MustangDownloadBean) obj).downloadUrl);
            long methodCost = System.currentTimeMillis() - methodStart;
            if (methodCost > 1679552417458L) {
                System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
            }
            return methodReturn;
        }
        // For any argument that is not a bean, including null, Object's identity check applies,
        // and it returns false.
        boolean methodReturn = super.equals(obj);
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
        return methodReturn;
    }

    @Override
    public int hashCode() {
        long methodStart = System.currentTimeMillis();
        // Beans with equal non-null URLs get the same hash, which keeps them consistent with
        // equals. A null URL falls back to Object's identity hash.
        int methodReturn = downloadUrl != null ? downloadUrl.hashCode() : super.hashCode();
        long methodCost = System.currentTimeMillis() - methodStart;
        if (methodCost > 1679552417458L) {
            System.out.println(methodCost + d.a(new byte[]{}, new byte[]{}));
        }
        return methodReturn;
    }
}
