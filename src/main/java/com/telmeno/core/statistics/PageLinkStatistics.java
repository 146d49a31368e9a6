package com.telmeno.core.statistics;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Page-link statistics helper.
 */
public final class PageLinkStatistics {

    private PageLinkStatistics() {
    }

    /**
     * The link a page goes back to, for the page opened at {@code path}. The tracking parameters the ad core
     * appended are not known, so the link is the page's own.
     */
    public static String getBackUrl(String url, SceneAdPath path) {
        return url;
    }
}
