/*
 * Adds one text line to the native-ad column that joins the advertised app's version, author,
 * privacy and permission strings. Each setter stores its string and then rebuilds the whole line,
 * so the setters may be called in any order and the text matches the fields set so far.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A native-ad render that also shows the advertised app's version, developer, privacy and permission links.
 */
public class AppInfoNativeAdRender extends NativeAdRender {

    private final TextView appInfoView;
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public AppInfoNativeAdRender(Context context, ViewGroup container) {
        super(context, container);
        appInfoView = new TextView(context);
        // The base constructor has already filled the column and placed it in the container, so
        // this line becomes the last child, below the button.
        adView.addView(appInfoView);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        showAppInfo();
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        showAppInfo();
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        showAppInfo();
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        showAppInfo();
    }

    private void showAppInfo() {
        StringBuilder text = new StringBuilder();
        // Non-null parts are joined in this fixed order with single spaces, and null parts leave
        // no gap. With only version "1.2" and author "dev" set, the text is "1.2 dev". An empty
        // string is not null, so it still adds a separator.
        for (String part : new String[]{versionName, authorName, privacyAgreement, permissionsUrl}) {
            if (part != null) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        appInfoView.setText(text.toString());
    }
}
