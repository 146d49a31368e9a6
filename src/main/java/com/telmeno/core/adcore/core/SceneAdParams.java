/*
 * Holds the settings the app hands the ad core at start as plain mutable fields, each with a
 * getter and a setter. Setters check nothing and store the given reference directly, so a getter
 * returns exactly what was last set: null for the strings and classes, or false for the switches,
 * when never set.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

/**
 * What the app hands the ad core at start: its product and channel, the activity and the runnable interceptor
 * class the core starts, the Baidu app sid and the debug switch.
 */
public class SceneAdParams {

    private String productId;
    private String channel;
    private String oaid;
    private String baiduAppSid;
    private boolean debug;
    private Class<? extends Activity> activityClass;
    private unnamed.NaturePrejudger naturePrejudger;
    private Class<?> runnableInterceptorClass;
    /**
     * Defaults to false, so the install check stays off unless the app turns it on.
     */
    private boolean installCheckEnabled;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Only the class is held here; nothing in this type creates an instance of it.
     */
    public Class<?> getRunnableInterceptorClass() {
        return runnableInterceptorClass;
    }

    public void setRunnableInterceptorClass(Class<?> runnableInterceptorClass) {
        this.runnableInterceptorClass = runnableInterceptorClass;
    }

    /**
     * The app's verdict whether the user came through the organic ("nature") channel.
     */
    public unnamed.NaturePrejudger getNaturePrejudger() {
        return naturePrejudger;
    }

    /**
     * Stores the app's own prejudger object as given; null is accepted.
     */
    public void setNaturePrejudger(unnamed.NaturePrejudger naturePrejudger) {
        this.naturePrejudger = naturePrejudger;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public void setInstallCheckEnabled(boolean installCheckEnabled) {
        this.installCheckEnabled = installCheckEnabled;
    }
}
