// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
// one share: the target platform and the content.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent shareContent = new ShareContent();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setShareContent(ShareContent shareContent) {
        if (shareContent != null) {
            this.shareContent = shareContent;
        }
        return this;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public ShareAction withText(String text) {
        shareContent.mText = text;
        return this;
    }

    Activity getActivity() {
        return activity;
    }
}
