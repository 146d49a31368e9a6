// Stand-in for the Kuaishou ads SDK (com.kwad): only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {

    private int interactionType = 0;

    KsNativeAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked(v, this));
                }
            }
        }
        // Show is posted right after registering, whether or not the container is visible;
        // download-dialog callbacks never fire.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public String getAppName() {
        return "Ad app";
    }

    public String getAdDescription() {
        return "Ad description";
    }

    public String getAppIconUrl() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getActionDescription() {
        return "Learn more";
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getAdSource() {
        return "";
    }

    /**
     * Each call makes a new dark-grey frame and ignores the config; no video plays in it.
     */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        View view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
