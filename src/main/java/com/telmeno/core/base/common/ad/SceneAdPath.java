package com.telmeno.core.base.common.ad;

/**
 * Where in the app an ad page was opened from: the activity entrance and the page id.
 */
public class SceneAdPath {

    public final String activityEntrance;

    public final String activityId;

    public SceneAdPath(String activityEntrance, String activityId) {
        this.activityEntrance = activityEntrance;
        this.activityId = activityId;
    }
}
