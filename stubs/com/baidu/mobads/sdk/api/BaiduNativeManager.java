// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {

    private final Context context;
    private final String posId;
    private String appSid;

    public BaiduNativeManager(Context context, String posId) {
        this(context, posId, false);
    }

    public BaiduNativeManager(Context context, String posId, boolean isCacheVideo) {
        this.context = context;
        this.posId = posId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        if (listener == null) {
            return;
        }
        // This stub sends no request and always posts one fixed response to the main thread, so
        // onNativeFail and onNoAd never fire, unlike the SDK, which fetches ads from its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeResponse> list = new ArrayList<>();
            list.add(new XAdNativeResponse());
            listener.onNativeLoad(list);
        });
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<ExpressResponse> list = new ArrayList<>();
            list.add(new ExpressResponse(context));
            listener.onNativeLoad(list);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
