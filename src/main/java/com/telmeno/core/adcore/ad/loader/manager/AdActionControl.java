package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches how a full-screen ad is shown and clicked, for the statistics: whether its page (an activity whose class
 * name holds one of the watched keys) came up while it showed, whether a click came from the same page as the one
 * before, and whether an ad resource repeats the last one of its kind.
 */
public final class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private String lastClickPage;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String id, List<String> keys) {
        monitors.put(id, keys);
    }

    /**
     * Ends the watch of {@code id}: true when the ad's page is on top.
     */
    public synchronized boolean stopMonitor(String id) {
        List<String> keys = monitors.remove(id);
        Activity top = ActivityUtils.getTopActivity();
        if (keys == null || top == null) {
            return false;
        }
        for (String key : keys) {
            if (key != null && top.getClass().getName().contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A click happened: true when it came from the same page as the click before.
     */
    public synchronized boolean isClickSame() {
        Activity top = ActivityUtils.getTopActivity();
        String page = top != null ? top.getClass().getName() : null;
        boolean same = page != null && page.equals(lastClickPage);
        lastClickPage = page;
        return same;
    }

    /**
     * Keeps {@code resourceId} as the last of {@code type}: true when it is the same as the one before.
     */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        String last = lastResourceIds.put(type, resourceId);
        return resourceId != null && resourceId.equals(last);
    }
}
