/*
 * Exposes native app functions to JavaScript running in a DWebView. Most bridge methods take a
 * JSONObject of arguments, read fields by decoded keys, and then either return a value directly or
 * answer later through a dsbridge CompletionHandler. UI work is mostly posted to the main thread
 * through ThreadHelper and forwarded to a WebContainer held by weak reference, so those calls
 * quietly do nothing once the container is gone. Ad calls share two lazily created helpers, one
 * for video-style ads and one for feed banners, and some results are pushed into the page by
 * loading a built URL into the web view. destory() marks the bridge dead, drops the context and
 * web view, and tears down ad workers and the tip view; several methods check that flag before
 * acting.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesUtil;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdCallback;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.business.utils.KeyboardHeightHelper;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiSecrets;
import unnamed.ApiRequest;
import unnamed.CachedExecutor;
import unnamed.ChannelHelper;
import unnamed.ConfigKeys;
import unnamed.CocosPageReadyEvent;
import unnamed.DownloadTaskManager;
import unnamed.FilePaths;
import unnamed.IntentRouter;
import unnamed.LaunchStatusEvent;
import unnamed.LoginResultCallback;
import unnamed.LoginInfo;
import unnamed.RouterListener;
import unnamed.ServiceRouter;
import unnamed.StatusBarUtils;
import unnamed.ThreadHelper;
import unnamed.UsageTimer;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class BaseWebInterface implements ICocosBridgeHandle {
    /**
     * Set in the constructor and cleared by destory(), so code that runs later, such as posted
     * runnables and library callbacks, rechecks it for null before use.
     */
    protected Context mContext;

    /**
     * Becomes true only in destory() and is never reset. loadAdView, showAdView,
     * updateCoveredTitleBar, preloadAdDialog and showAdDialog check it, several of them inside the
     * posted runnable, so work queued before teardown is skipped when it finally runs.
     */
    protected boolean isDestory = false;

    /**
     * Both views are held weakly so the bridge does not keep them alive. destory() replaces
     * webViewReference with null, which is why getWebView() checks the reference itself as well as
     * its referent.
     */
    protected WeakReference<DWebView> webViewReference;
    protected WeakReference<WebContainer> containerReference;

    /**
     * Kept between calls: showLoading hands the previous instance to
     * ICocosBridgeHandle.sShowLoading and stores whatever comes back, and hideLoading hides that
     * same instance.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Replaced on every showCoverPageLoading; hideCoverPageLoading dismisses it but keeps the
     * reference.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    /**
     * Created on the first loadAdSdk and reused after that. showAd returns early until it exists,
     * and trackMGet and trackMPrepare offer events to it only when it is non-null.
     */
    private com.syvetor.business.cocos.feed_display_support.AdFeedManager mVideoAdSupport;
    /**
     * Created on the first loadAdView and bound to that container's feed ad view. showAdView and
     * hideAdView do nothing until it exists.
     */
    private com.syvetor.business.cocos.feed_display_support.FeedAdBannerController mFeedAdDisplaySupport;

    /**
     * Keyed by string. destory() destroys each non-null worker and then sets both maps to null, so
     * any code touching them after teardown must test for null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * Shared by preloadAdDialog and showAdDialog: whichever runs first creates it for the current
     * activity, and later calls reuse it after re-attaching it.
     */
    private AdDialogView mAdDialogView;
    /**
     * At most one tip view is kept. showAd hides and drops the old one before it may create a new
     * one.
     */
    AdTipView mAdTipView;

    /**
     * The context is held strongly, while the web view and container are wrapped in weak
     * references so the bridge can outlive them without leaking them.
     */
    public BaseWebInterface(Context context, DWebView webView, WebContainer container) {
        mContext = context;
        webViewReference = new WeakReference<DWebView>(webView);
        containerReference = new WeakReference<WebContainer>(container);
    }

    /**
     * Returns null when no container was given or it has been collected; every caller that may run
     * late must handle null.
     */
    protected WebContainer getContainer() {
        WebContainer container = null;
        if (containerReference != null) {
            container = containerReference.get();
        }
        return container;
    }

    /**
     * Returns the common request parameters built by RequestParams with its flag set to true, as
     * text. The JavaScript argument is ignored.
     */
    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject){
        return RequestParams.getParams(mContext,true).toString();
    }

    /**
     * 打开二级分享页
     */
    @JavascriptInterface
    public void showSharePage(JSONObject jsonObject){
        // The argument's JSON text is appended as-is to a decoded route prefix, and the result is
        // parsed as a Uri for ARouter navigation, so the page controls everything after the
        // prefix.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})+ jsonObject.toString();
        ARouter.getInstance().build(Uri.parse(url)).navigation();
    }

    /**
     * Reads the share type with optInt, which gives 0 when the key is missing, and a nested
     * content object. ShareManager is a singleton, so context, content, type and source are set
     * again on every call before sharing. The source is the current container's web view title.
     */
    @JavascriptInterface
    public void share(JSONObject jsonObject, final CompletionHandler handler) {
        int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonContext = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ShareManager.getInstance()
                .setContext(mContext)
                .setShareJson(jsonContext.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    // onStart sends nothing. The other three outcomes each complete the handler
                    // once with a decoded status string, so the page gets exactly one reply per
                    // share.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    /**
     * Same flow as share, but it calls shareText, and each outcome also shows a long toast before
     * completing the handler.
     */
    @JavascriptInterface
    public void shareText(JSONObject jsonObject, final CompletionHandler handler) {
        int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonContext = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ShareManager.getInstance()
                .setContext(mContext)
                .setShareJson(jsonContext.toString())
                .setShareType(shareType)
                .setSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }

    /**
     * Shares a base64-encoded image with an optional base64 thumbnail. When the image field is
     * empty nothing is shared and the handler is never completed, so the page waits with no reply.
     */
    @JavascriptInterface
    public void sharePic(JSONObject jsonObject, final CompletionHandler handler) {
        try {
            int shareType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String imagePath = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(imagePath)) {
                // Base64.decode throws IllegalArgumentException on malformed input; the outer
                // catch turns that into a reply. BitmapFactory.decodeByteArray returns null rather
                // than throwing when the bytes are not an image.
                byte[] bytes = Base64.decode(imagePath, Base64.DEFAULT);
                Bitmap shareBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                // The thumbnail stays null when its field is missing or empty, and ShareManager
                // receives that null.
                Bitmap shareThumbBitmap = null;
                String shareThumbImagePath = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(shareThumbImagePath)) {
                    byte[] bitmapArray = Base64.decode(shareThumbImagePath, Base64.DEFAULT);
                    shareThumbBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                }

                ShareManager.getInstance()
                        .setContext(mContext)
                        .setShareType(shareType)
                        .setSource(getContainer().getWebviewTitle())
                        .shareImage(shareBitmap, shareThumbBitmap, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }
        } catch (Exception e) {
            // Any failure while decoding or starting the share is reported to the page as the
            // exception message wrapped between two decoded strings.
            e.printStackTrace();

            handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like the other container toggles below, it posts to the main thread with the false flag and
     * skips the call when the container has already gone.
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * A null argument is ignored. A missing key reads as false, so passing an empty object turns
     * pull-to-refresh off rather than leaving it unchanged.
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null){
            return;
        }
        // The flag is read on the calling thread and captured by the runnable, so later changes to
        // the JSON object do not affect what is applied.
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern as enablePullToRefresh: no argument means no change, and a missing key means
     * disable.
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null){
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern: the flag defaults to false and is applied to the container on the main thread.
     */
    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern, forwarding the flag to the container's back-press handling.
     */
    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    /**
     * Asks the container to start a refresh; onRefreshComplete below is the matching call that
     * ends it.
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * Unlike most container calls, this one runs directly on the calling thread and is not posted
     * to the main thread.
     */
    @Override
    @JavascriptInterface
    public void close(JSONObject jsonObject) {
        WebContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    /**
     * Thin wrappers over ICocosBridgeHandle's static helpers, so their behaviour is defined there.
     */
    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject jsonObject) {
        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void toast(JSONObject jsonObject) {
        ICocosBridgeHandle.sTosat(jsonObject);
    }

    /**
     * A null argument or empty text is ignored. mContext is checked again inside the runnable
     * because destory() may clear it between posting and running.
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null){
            return;
        }
        String text = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(text)){
            return;
        }

        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(mContext == null){
                    return;
                }

                // The service name comes from a decoded string, and the result is cast to
                // ClipboardManager; the text is set through the legacy setText call.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cmb.setText(text);
            }
        }, false);
    }

    /**
     * Replies with the clipboard text under a decoded key. When the context is gone or any step
     * throws, the handler is never completed.
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler completionHandler) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(mContext == null){
                    return;
                }

                try {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cmb.getText());
                    completionHandler.complete(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Hands the whole argument object, serialised to text, to the container, which parses the
     * button description itself.
     */
    @JavascriptInterface
    public void setActionButtons(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.setActionButtons(jsonObject.toString());
                }
            }
        }, false);
    }

    /**
     * Navigation goes through the shared sLaunch helper. Once the target arrives, the current
     * container is closed, so a successful launch replaces this page.
     */
    @Override
    @JavascriptInterface
    public void launch(JSONObject jsonObject) {
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebContainer container = getContainer();
                if (container != null) {
                    container.close();
                }
            }
        });
    }

    /**
     * Every section flag defaults to true, so a null argument or missing keys show every section;
     * only keys explicitly set to false hide a section.
     */
    @JavascriptInterface
    public void launchSettingPage(JSONObject jsonObject){
        SettingBean settingBean = new SettingBean();
        if(jsonObject!=null){
            settingBean.setShowPrivacy(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
            settingBean.setShowUserTerm(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }

        ServiceLoader.getService(ISupportService.class).launchSettingPage(mContext,settingBean);
    }

    /**
     * The dialog is created or reused on the main thread using the container's activity. The
     * returned instance is stored so that hideLoading and later showLoading calls act on it.
     */
    @Override
    @JavascriptInterface
    public void showLoading(final JSONObject jsonObject) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getContainer() != null) {
                    loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, jsonObject);
                }
            }
        }, false);
    }

    /**
     * Runs on the calling thread and passes the stored dialog, which may still be null when
     * showLoading has never run.
     */
    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject jsonObject) {
        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    /**
     * A null argument returns without any reply. optString gives an empty string for a missing
     * type, so equals() cannot throw here. A type that matches neither decoded value also gets no
     * reply.
     */
    @JavascriptInterface
    public void bind(JSONObject params, CompletionHandler completionHandler) {
        if(params == null){
            return;
        }

        String type = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // First branch: if AppUtils2.checkDefaultPermission fails, the reply is a decoded message
        // with status 0 and no authorization starts.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if(!AppUtils2.checkDefaultPermission(mContext)){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
                return;
            }

            weixinAuthorize(mContext,completionHandler);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if(!AppUtils2.checkThirdPermission()){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
                return;
            }

            alipayAuthorize(mContext,completionHandler);
        }

    }

    /**
     * Runs the account service's authorization flow and turns each RouterListener callback into a
     * reply of the same shape: a message field plus a status of 0 for failure or 1 for success.
     */
    private void weixinAuthorize(Context context,final CompletionHandler completionHandler){
        ServiceRouter.getInstance().getAccountService().authorize(context, new RouterListener() {
            @Override
            public void onStart() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }

            @Override
            public void onEvent(ApiRequest request) {
                try {
                    ServiceRouter.getInstance().getMainService().request(request, response -> replySuccess(completionHandler, response), error -> replyError(completionHandler, error));
                }catch (Exception e){
                    e.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    completionHandler.complete(jsonObject.toString());
                }
            }

            @Override
            public void onNavigate(String url) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),url);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }

            // The server response body is ignored; the page only receives status 1.
            private void replySuccess(CompletionHandler completionHandler, JSONObject jsonObject) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject1.toString());
            }

            // The Volley error message, which may be null, is put in the message field with status
            // 0.
            private void replyError(CompletionHandler completionHandler, VolleyError error) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),error.getMessage());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }
        });
    }

    /**
     * Same reply shape as weixinAuthorize, driven by AlipayAuthCallback: cancellation replies with
     * a decoded message, failure replies with the SDK's resultStatus, both with status 0, and
     * success follows the server request.
     */
    private void alipayAuthorize(Context context, final CompletionHandler completionHandler) {
        ServiceRouter.getInstance().getAccountService().authorize(context, new AlipayAuthCallback() {
            @Override
            public void onAuthInfo(AlipayAuthBean authBean) {
                try {
                    ServiceRouter.getInstance().getMainService().request(authBean, response -> replySuccess(completionHandler, response), error -> replyError(completionHandler, error));
                }catch (Exception e){
                    e.printStackTrace();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    completionHandler.complete(jsonObject.toString());
                }
            }

            @Override
            public void onAuthCancelled() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }

            @Override
            public void onAuthFailed(String resultStatus) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),resultStatus);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }

            private void replySuccess(CompletionHandler completionHandler, JSONObject jsonObject) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject1.toString());
            }

            private void replyError(CompletionHandler completionHandler, VolleyError error) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),error.getMessage());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());
            }
        });
    }

    /**
     * Replies with a status of 1 only when com.syvetor.base.utils.AppUtils2.launchApp reports
     * success. A null argument or an empty package name replies 0. Note that this launchApp comes
     * from the base utils package, not the business AppUtils2 imported at the top.
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, final CompletionHandler completionHandler) {
        JSONObject jObject = new JSONObject();
        if(jsonObject == null){
            try {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(jObject.toString());
            return;
        }
        String appPackageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(appPackageName)) {
            try {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(jObject.toString());
        } else {
            boolean checkInstallApp = com.syvetor.base.utils.AppUtils2.launchApp(mContext, appPackageName);
            try {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checkInstallApp ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(jObject.toString());
        }
    }

    /**
     * Returns null when the container is gone; ad, dialog and status-bar methods rely on this
     * check.
     */
    protected Activity getActivity() {
        WebContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    /**
     * Returns null after destory() or once the view is collected; every caller that pushes data
     * into the page tests for null first.
     */
    protected DWebView getWebView() {
        DWebView webView = null;
        if (webViewReference != null) {
            webView = webViewReference.get();
        }
        return webView;
    }


    /**
     * Uses the runOnMainThread overload without the boolean flag, unlike the other container calls
     * in this class.
     */
    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Takes two plain strings instead of a JSONObject. A blank file name or a cleared context
     * aborts the call. Otherwise it starts the download and posts a notification whose title is
     * the URL and whose text is the URL followed by a decoded suffix.
     */
    @JavascriptInterface
    public void downloadFile(String fileUrl, String fileName) {
        if (mContext == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }

        DownloadTaskManager.getInstance(mContext).startDownload(fileUrl, fileName, null, false);

        com.syvetor.base.utils.AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, fileUrl, fileUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A Toast needs a thread with a Looper, so the message is shown directly only when already
        // on the main looper and is otherwise posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * A null argument returns with no reply. On success the page receives the user id and status
     * 1; on failure it receives only status 0, and the error text is dropped.
     */
    @JavascriptInterface
    public void login(JSONObject jsonObject, final CompletionHandler completionHandler) {
        if(jsonObject == null){
            return;
        }
        ServiceRouter.getInstance().getAccountService().login(new LoginResultCallback() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                JSONObject jObject = new JSONObject();
                try {
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),loginInfo.userId);
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jObject.toString());
            }

            @Override
            public void onLoginFailed(String error) {
                JSONObject jObject = new JSONObject();
                try {
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                    completionHandler.complete(jObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built on the main thread. It always holds the last page name and id from PageTracker, and
     * the container's path id is added only when a container exists and that id is non-empty.
     */
    @JavascriptInterface
    public void getLastPageInfo(JSONObject jsonObject, final CompletionHandler completionHandler) {

        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPageName());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageTracker.getInstance().getLastPageId());

                    WebContainer container = getContainer();
                    if(container != null && !TextUtils.isEmpty(container.getPathId())){
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonObject.toString());

            }
        }, false);
    }

    /**
     * The page is answered first with 1 or 0. After that the same boolean is sent as a Sensors
     * Data event, so a tracking failure cannot hold back the reply.
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {

        JSONObject jsonObject1 = new JSONObject();
        boolean enable = NotificationUtils.isNotificationEnabled(mContext);
        jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable ? 1 : 0);
        completionHandler.complete(jsonObject1.toString());

        JSONObject sensorData = new JSONObject();
        try {
            sensorData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only opens the system notification settings; it reports nothing back to the page.
     */
    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        NotificationUtils.openNotificationSettings(mContext);
    }

    /**
     * The image URL is read on the main thread and loaded by Glide as a bitmap. Saving happens
     * later in onResourceReady with a toast, and the URL is passed as the path so its ending
     * decides the file format. The page receives no reply.
     */
    @JavascriptInterface
    public void savePicture(JSONObject jsonObject) throws JSONException {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final String imageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(mContext == null){
                    return;
                }
                if (!TextUtils.isEmpty(imageUrl)) {

                    Glide.with(mContext)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>(){

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveImageToGallery(resource, imageUrl, true);
                                }
                            });
                }
            }
        }, false);
    }

    /**
     * Decoding and saving run on a background thread. The page gets 1 on success and 2 when any
     * step throws. An empty base64 field or a cleared context produces no reply at all.
     */
    @JavascriptInterface
    public void saveBase64Picture(JSONObject jsonObject, final CompletionHandler completionHandler) throws JSONException {
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                String base64 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(mContext == null){
                    return;
                }
                // This local shadows the method parameter: the base64 text was already read from
                // the parameter just above, and from here on jsonObject means the reply object.
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(base64)) {
                    try {
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // An empty path is passed, so the suffix test in saveImageToGallery is
                        // applied to an empty string, and no toast is shown.
                        saveImageToGallery(bitmap, "", false);

                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        completionHandler.complete(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                            completionHandler.complete(jsonObject.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The file name is the current time in milliseconds under FilePaths.logDir. For example, at
     * time 123456 the path becomes logDir, a separator and 123456, followed by one of two decoded
     * suffixes. Two saves in the same millisecond would get the same name.
     */
    private void saveImageToGallery(Bitmap copyBitmap, String imagePath, boolean showToast) {
        if(mContext == null){
            return;
        }
        String uniqueName = System.currentTimeMillis() + "";
        String showpictureFileName = FilePaths.logDir + File.separator + uniqueName;
        Bitmap.CompressFormat format = null;
        // If the source path ends with the decoded suffix, the PNG suffix and format are used;
        // every other path falls back to the second suffix with JPEG. The same suffix and format
        // are then passed together to FileUtils2.
        if(imagePath.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            showpictureFileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.PNG;
        }else {
            showpictureFileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.JPEG;
        }
        FileUtils2.saveImageToGallery(mContext, copyBitmap, showToast, showpictureFileName, uniqueName, format);
    }

    /**
     * The mini program user name defaults to ConfigKeys.defaultMiniProgramUserName and the program
     * type to 0 when absent. A fresh IWXAPI is created on each call with ConfigKeys.wxAppId, and
     * the path is set only when non-empty, so the SDK's default applies otherwise.
     */
    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        String path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String miniUserName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.defaultMiniProgramUserName);
        int miniAppVersion = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (miniAppVersion == 0) {
            miniAppVersion = 0;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, ConfigKeys.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniUserName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = miniAppVersion;
        api.sendReq(req);
    }

    /**
     * Same toggle pattern as enablePullToRefresh: a missing key disables the upload, and the
     * change is applied on the main thread.
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null){
            return;
        }
        boolean enable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    /**
     * Returns with no reply when ads are disabled in settings, when no activity is available, or
     * when the argument is null. The video ad manager is created on the main thread and reused
     * afterwards; any exception thrown while loading is swallowed.
     */
    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, final CompletionHandler completionHandler) {
        if (SettingsManager.getInstance().isDisabled()) {
            return;
        }

        if (getActivity() == null)
            return;
        if (jsonObject == null) {
            return;
        }

        ThreadHelper.runOnMainThread(() -> {
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new com.syvetor.business.cocos.feed_display_support.AdFeedManager(getActivity());
            }

            try {
                // The worker is attached only after loadAd returns. If an ad event fires during
                // loadAd itself, fillAdInfo finds no worker and sends the event without the
                // source, position and price fields.
                BaseAdCallback callback = new BaseAdCallback() {
                    @Override
                    public void onAdEvent(JSONObject adEvent) {
                        sendAdInfo(adEvent, completionHandler);
                    }
                };
                callback.setAdWorker(mVideoAdSupport.loadAd(jsonObject, callback));
            } catch (Exception ee) {
            }
        });
    }

    /**
     * Guarded by the destroyed flag, the mAdLoading flag, the settings switch, a null argument, a
     * missing container and a missing feed ad view, all checked on the calling thread before
     * anything is posted.
     */
    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject jsonObject) {
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }
        if (SettingsManager.getInstance().isDisabled()) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        WebContainer container = getContainer();
        if(container == null){
            return;
        }

        FeedAdContainerView adContainer = container.getFeedAdContainer();
        if (adContainer == null) {
            return;
        }
        ThreadHelper.runOnMainThread( () -> {

            // The banner controller is bound to the feed ad view and activity seen on the first
            // call. Later calls reuse it even if the container later returns a different view.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new com.syvetor.business.cocos.feed_display_support.FeedAdBannerController(adContainer, getActivity());
            }

            try {
                BaseAdCallback callback = new BaseAdCallback() {
                    @Override
                    public void onAdEvent(JSONObject adEvent) {
                        // Feed ad events are only enriched with ad details; nothing is sent to the
                        // page from here.
                        fillAdInfo(adEvent);
                    }
                };
                callback.setAdWorker(mFeedAdDisplaySupport.loadAd(jsonObject, callback));
            } catch (Exception ee) {
            }
        });
    }

    /**
     * Requires a prior loadAdSdk, because without the video manager it returns at once. On the
     * main thread it first removes any old tip view, shows a new tip only when tip text is
     * present, and then shows the ad.
     */
    @Override
    @JavascriptInterface
    public void showAd(JSONObject jsonObject) {
        if (SettingsManager.getInstance().isDisabled()) {
            return;
        }

        if (mVideoAdSupport == null) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        ThreadHelper.runOnMainThread(() -> {
            try {

                destoryAdTipView();

                String tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String tip = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String tipBg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(tip)) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(tag, tip, tipBg);
                }

                mVideoAdSupport.showAd(jsonObject);


                // After the ad is shown, the page is told by loading a URL made of a decoded
                // prefix, an object holding the tag and -1, and a decoded suffix. For tag "a" the
                // object is {"<key>":"a","<key>":-1}, with both keys decoded.
                JSONObject resultObject = new JSONObject();
                try {
                    resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
                    resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + resultObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    // Every URL pushed into the page is also passed to
                    // SensorsDataAutoTrackHelper.loadUrl2 right after loadUrl; the other push
                    // sites in this class follow the same pairing.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            } catch (Exception ee) {
            }
        });
    }

    /**
     * Passes the whole argument text to IntentRouter.dispatchPush, which decides where to go.
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        IntentRouter.dispatchPush(mContext,jsonObject.toString());
    }

    /**
     * Stores one decoded field from the argument as the ad core's start-from value.
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        AdCoreManager.setStartFrom(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * A null argument gives no reply. On the main thread it updates the covered action bar, then
     * replies with two heights converted by DisplayUtils.pxToDp: the dimension from
     * DeviceInfoUtils reflection and the action bar dimension resource. Once destroyed it returns
     * without a reply.
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject params, final CompletionHandler completionHandler) throws JSONException {
        if(params == null){
            return;
        }

        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(isDestory){
                    return;
                }
                WebContainer container = getContainer();
                if (container != null) {
                    container.updateCoveredActionBar(params);
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(DeviceInfoUtils.getDimensionFromReflection(mContext)));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    completionHandler.complete(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Needs a prior loadAdView, since without the banner controller it returns. The layout update
     * runs on the main thread, and errors are only printed.
     */
    @Override
    @JavascriptInterface
    public void showAdView(JSONObject jsonObject) {
        if (SettingsManager.getInstance().isDisabled()) {
            return;
        }

        if(isDestory){
            return;
        }

        if (mFeedAdDisplaySupport == null) {
            return;
        }

        if (jsonObject == null) {
            return;
        }
        WebContainer container = getContainer();
        if(container == null){
            return;
        }
        ThreadHelper.runOnMainThread(() -> {
            try {
                mFeedAdDisplaySupport.updateLayout(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Same prerequisites as showAdView, except that it does not check the destroyed flag before
     * posting.
     */
    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject jsonObject) {
        if (SettingsManager.getInstance().isDisabled()) {
            return;
        }

        if (mFeedAdDisplaySupport == null) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        ThreadHelper.runOnMainThread(() -> {
            try {
                mFeedAdDisplaySupport.hideAd(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Attaches the shared dialog view to the current activity and refreshes its banner with the
     * background image field, so a later showAdDialog can reuse it. No reply is sent.
     */
    @JavascriptInterface
    public void preloadAdDialog(JSONObject jsonObject) throws JSONException {
        if (SettingsManager.getInstance().isDisabled()) {
            return;
        }

        if(jsonObject == null){
            return;
        }

        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(isDestory){
                    return;
                }

                final String bgImg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }

                mAdDialogView.attachTo(getActivity());
                mAdDialogView.refreshBanner(bgImg);
            }
        }, false);
    }

    /**
     * The whole argument is parsed with fastjson into AdDialogBean. Every button click completes
     * the handler with that button's text, and any parse or attach failure is only printed,
     * leaving the page without a reply.
     */
    @JavascriptInterface
    public void showAdDialog(final JSONObject jsonObject,final CompletionHandler completionHandler) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(isDestory){
                    return;
                }

                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }

                    mAdDialogView.attachTo(getActivity());
                    AdDialogBean adDialogBean = JSON.parseObject(jsonObject.toString(), AdDialogBean.class);
                    mAdDialogView.setData(adDialogBean,new AdDialogView.ActionListener() {
                        @Override
                        public void onButtonClick(String text) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),text);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            completionHandler.complete(jsonObject.toString());
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },false);
    }

    /**
     * Hides the dialog but keeps the instance, so the next preload or show reuses it.
     */
    @JavascriptInterface
    public void closeAdDialog(final JSONObject jsonObject) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        },false);
    }

    /**
     * The flag is set first so runnables still queued see it. The web view reference and context
     * are then cleared, the shared ShareManager is released, and the ad workers and tip view are
     * destroyed. containerReference is not cleared, so getContainer() can still return a container
     * afterwards.
     */
    public void destory(){

        isDestory = true;
        webViewReference = null;
        mContext = null;
        ShareManager.getInstance().release();

        if (mAdWorkers != null) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }

            mAdWorkers = null;
        }

        mAdLoaded = null;
        destoryAdTipView();

        if (mAdWorkersForNative != null) {
            for (AdWorker worker:mAdWorkersForNative.values()
            ) {
                if (worker != null) {
                    worker.destroy();
                }
            }

            mAdWorkersForNative = null;
        }
    }

    /**
     * Used by showAd before showing a new tip and by destory(); it both hides the view and clears
     * the field.
     */
    final void destoryAdTipView(){
        if (mAdTipView != null) {
            mAdTipView.hide();
            mAdTipView = null;
        }
    }

    /**
     * loadAdView returns early while this is true.
     */
    private boolean mAdLoading = false;

    /**
     * Destroyed and set to null by destory().
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();

    /**
     * The handler travels inside the posted event, so an EventBus subscriber is responsible for
     * replying. If nothing subscribes, the page never gets an answer.
     */
    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler completionHandler) {
        EventBus.getDefault().post(new LaunchStatusEvent(completionHandler));
    }

    /**
     * Posted as sticky, so a subscriber that registers after this call still receives the event.
     */
    @JavascriptInterface
    public void cocosMainPageReady(JSONObject jsonObject){
        EventBus.getDefault().postSticky(new CocosPageReadyEvent());
    }

    /**
     * Returns the state directly; the CompletionHandler variant below sends the same value
     * asynchronously.
     */
    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject jsonObject){
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler completionHandler){
        completionHandler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * This bridge registers at most one listener: registering again first unregisters the previous
     * one.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject jsonObject){
        if(networkStatusChangedListener != null){
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }

        // One object is shared by both callbacks, and each writes the same decoded key, so it
        // always holds only the latest connected state.
        final JSONObject _jsonObject = new JSONObject();

        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    _jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + _jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    _jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + _jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * Unregisters whatever listener the field currently holds and leaves the field itself
     * unchanged.
     */
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject jsonObject){
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject jsonObject, CompletionHandler completionHandler){
        ICocosBridgeHandle.sOpenByBrowser(mContext, jsonObject, completionHandler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler completionHandler){
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, completionHandler);
    }

    /**
     * BarUtils returns pixels, and this reply does not convert them, unlike the dp fallback in
     * notchHeight.
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject jsonObject, CompletionHandler completionHandler){
        final int height = BarUtils.getStatusBarHeight();
        JSONObject _jsonObject = new JSONObject();
        try {
            _jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(_jsonObject.toString());
    }

    /**
     * Key-value storage calls delegate to the shared static helpers.
     */
    @Override
    @JavascriptInterface
    public String getItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    /**
     * If the shared helper reports 0 and ConfigKeys.notchPatchTag starts with a decoded prefix,
     * the status bar height converted to dp is returned instead of 0.
     */
    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject jSONObject) {

        double result = ICocosBridgeHandle.sNotchHeight(getActivity());

        if(ConfigKeys.notchPatchTag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && result == 0){
            return DisplayUtils.pxToDp(BarUtils.getStatusBarHeight());
        }
        return result;
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject jSONObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    /**
     * The answer is whatever SettingsManager.consumeOnceFlag() returns; the argument is ignored.
     */
    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject jSONObject) {
        return SettingsManager.getInstance().consumeOnceFlag();
    }

    /**
     * These APK download calls forward to the shared helpers, which own the progress and file-list
     * replies.
     */
    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject jSONObject) {
        ICocosBridgeHandle.sDownloadApk(jSONObject);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject jSONObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jSONObject, completionHandler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject jSONObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(jSONObject, completionHandler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject jSONObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jSONObject);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject jSONObject) {
        ICocosBridgeHandle.sVibrate(jSONObject);
    }

    /**
     * Returns the lower-case MD5 of a decoded prefix, the lower-cased key and a decoded suffix. A
     * missing key reads as an empty string, so the hash is then taken over prefix and suffix
     * alone.
     */
    @JavascriptInterface
    public String value(JSONObject jSONObject){

        String key = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return Md5Utils.md5(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{})).toLowerCase();
    }

    /**
     * Posts the permission check to a Handler bound to the calling thread's Looper, rather than
     * running it inline.
     */
    @JavascriptInterface
    public void startPermissionRequest(JSONObject jsonObject){
        new Handler().post(() -> MustCheckPermissionActivity.checkPermission());
    }

    /**
     * Returns the elapsed value held by UsageTimer as a long.
     */
    @JavascriptInterface
    public long getAppUserTime(JSONObject jsonObject){
        return UsageTimer.getInstance().getElapsed();
    }

    /**
     * True when the app channel equals ConfigKeys.skipAdChannel, or when ApiSecrets is enabled and
     * a stored property, read with a decoded default, parses as true. Boolean.parseBoolean ignores
     * case and treats anything else, including null, as false.
     */
    @JavascriptInterface
    public boolean isSkipAd(JSONObject jsonObject){
        return TextUtils.equals(ChannelHelper.getChannel(AppUtils2.getApplication()), ConfigKeys.skipAdChannel) ||
                (ApiSecrets.isEnabled() && Boolean.parseBoolean(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    /**
     * The dismissal and the new dialog are posted as two separate runnables. The dismiss lambda
     * reads the field when it runs, so it must run before the second runnable replaces the field;
     * otherwise the new dialog would be dismissed instead. The content uses a decoded default,
     * back is allowed by default, and translation is off by default.
     */
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject jSONObject) {
        if (getActivity() == null) {
            return;
        }
        String content = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean canBack = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
        boolean isTranslate = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);

        if (coverPageLoadingDialog != null) {
            ThreadHelper.runOnMainThread(() -> coverPageLoadingDialog.dismiss());
        }
        ThreadHelper.runOnMainThread(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), content, canBack, isTranslate);
            coverPageLoadingDialog.show();
        });
    }

    /**
     * Dismisses the last dialog but keeps the reference.
     */
    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject jSONObject) {
        if (coverPageLoadingDialog != null) {
            ThreadHelper.runOnMainThread(() -> coverPageLoadingDialog.dismiss());
        }
    }

    /**
     * Reports whether SettingsManager's flag is unset.
     */
    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject jSONObject) {
        return SettingsManager.getInstance().isFlagUnset();
    }

    @JavascriptInterface
    public void logout(JSONObject jSONObject) {
        ServiceRouter.getInstance().getAccountService().logout();
    }

    //获取虚拟键盘高度
    private CompletionHandler inputHeightHandler;
    /**
     * Keeps only the latest handler. Each keyboard height change is sent as progress data, in dp
     * wrapped between decoded strings, and a height of 0 also hides the navigation bar. Calling it
     * again replaces the handler and installs the listener again.
     */
    @JavascriptInterface
    public void onInputHeight(JSONObject jSONObject, CompletionHandler _inputHeightHandler) {
        this.inputHeightHandler = _inputHeightHandler;
        KeyboardHeightHelper.setSoftInputListener(getActivity(), height -> {
            if (inputHeightHandler != null) {
                inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + DisplayUtils.pxToDp(height) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(height == 0){
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    /**
     * Removes the listener, then completes the stored handler with the current keyboard height,
     * which is not converted to dp here, and clears it so late callbacks send nothing.
     */
    @JavascriptInterface
    public void offInputHeight(JSONObject jSONObject) {
        KeyboardHeightHelper.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + KeyboardHeightHelper.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    /**
     * The push info is round-tripped through JSONObject, so only text that parses as a JSON object
     * is returned; null or unparsable text falls back to a decoded string.
     */
    @JavascriptInterface
    public String getPushInfo(JSONObject jSONObject) {
        String pushInfoStr = ServiceRouter.getInstance().getPushService().getPushInfo();
        if(pushInfoStr!=null){
            try{
                return new JSONObject(pushInfoStr).toString();
            }catch (Exception e){
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The dialog callbacks only log a decoded message for each type when the dialog is shown or
     * confirmed; nothing is reported to the page.
     */
    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject jSONObject) {
        com.telmeno.core.gdtcore.apk.GdtApkDialog.show(new com.telmeno.core.gdtcore.apk.GdtApkDialogListener() {
            @Override
            public void onShow(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onConfirm(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Encrypts the content field with AesUtil, using the logged-in user's secret key and the
     * second field. It returns an empty string when either field is empty, when no login or key is
     * available, or when encryption throws.
     */
    @JavascriptInterface
    public String et(JSONObject jSONObject){
        String appLogContentString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String appLogContentSecretString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(appLogContentString)||TextUtils.isEmpty(appLogContentSecretString)){
            return "";
        }
        LoginInfo loginInfo = ServiceRouter.getInstance().getAccountService().getLoginInfo();
        if(loginInfo!=null&&!TextUtils.isEmpty(loginInfo.secretKey)){
            try {
                return AesUtil.encrypt(appLogContentString,loginInfo.secretKey,appLogContentSecretString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    /**
     * Mirror of et: decrypts with the same key source and second field, and returns an empty
     * string in the same cases.
     */
    @JavascriptInterface
    public String dt(JSONObject jSONObject){
        String appLogContentEncryptString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String appLogContentSecretString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if(TextUtils.isEmpty(appLogContentEncryptString)||TextUtils.isEmpty(appLogContentSecretString)){
            return "";
        }
        LoginInfo loginInfo = ServiceRouter.getInstance().getAccountService().getLoginInfo();
        if(loginInfo!=null&&!TextUtils.isEmpty(loginInfo.secretKey)){
            try {
                return AesUtil.decrypt(appLogContentEncryptString,loginInfo.secretKey,appLogContentSecretString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Resolves the activity from the context, so it depends on mContext not yet having been
     * cleared by destory().
     */
    @JavascriptInterface
    public void showPackageInfo(JSONObject jSONObject){
        ServiceRouter.getInstance().getMainService().showPackage(ActivityUtils.getActivityByContext(mContext));
    }

    /**
     * The event is logged and then offered to the banner controller first; the video manager sees
     * it only when the controller is missing or does not consume it.
     */
    @JavascriptInterface
    public void trackMGet(JSONObject jSONObject) {
        if(jSONObject == null){
            return;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+ jSONObject.toString());

        if(mFeedAdDisplaySupport != null){
            boolean consume = mFeedAdDisplaySupport.trackGet(jSONObject);
            if(consume){
                return;
            }
        }

        if(mVideoAdSupport != null){
            boolean consume = mVideoAdSupport.trackGet(jSONObject);
            if(consume){
                return;
            }
        }
    }

    /**
     * Same order as trackMGet: banner controller first, then the video manager.
     */
    @JavascriptInterface
    public void trackMPrepare(JSONObject jSONObject) {
        if(jSONObject == null){
            return;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+ jSONObject.toString());

        if(mFeedAdDisplaySupport != null){
            boolean consume = mFeedAdDisplaySupport.trackPrepare(jSONObject);
            if(consume){
                return;
            }
        }

        if(mVideoAdSupport != null){
            boolean consume = mVideoAdSupport.trackPrepare(jSONObject);
            if(consume){
                return;
            }
        }
    }

    /**
     * Reports a fixed stage through StatisticsReporter2 and syncs the version with -2; the
     * argument is ignored.
     */
    @JavascriptInterface
    public void enterMainPage(JSONObject jSONObject){
        StatisticsReporter2.reportStage6();
        VersionSyncManager.INSTANCE.syncVersion(-2);
    }

    /**
     * The activity is checked on the calling thread but fetched again inside the posted lambda.
     */
    @JavascriptInterface
    public void enableLightStatusBar(JSONObject jSONObject){
        if (getActivity() == null) {
            return;
        }
        ThreadHelper.runOnMainThread(() -> StatusBarUtils.setLightStatusBar(getActivity()));
    }

    @JavascriptInterface
    public void disableLightStatusBar(JSONObject jSONObject){
        if (getActivity() == null) {
            return;
        }
        ThreadHelper.runOnMainThread(() -> StatusBarUtils.clearLightStatusBar(getActivity()));
    }

    /**
     * Runs on the calling thread and passes getActivity() directly, so the result depends on how
     * StatusBarUtils handles a missing activity.
     */
    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject jSONObject) {
        return StatusBarUtils.isLightStatusBar(getActivity());
    }

    /**
     * Loads the stored ad status string on a CachedExecutor thread and replies with it under a
     * decoded key.
     */
    @JavascriptInterface
    public void zxggzt(JSONObject jsonObject, CompletionHandler completionHandler){
        CachedExecutor.getInstance().execute(()->{
            String adStatusString = StatisticsStore.load();
            JSONObject jObject = new JSONObject();
            try {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adStatusString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(jObject.toString());
        });
    }

    /**
     * Always returns an empty string.
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        return "";
    }

    /**
     * Inner, non-static class, so it can reach getWebView() of the bridge. Each ad load creates
     * its own callback, and only onAdEvent is left to subclasses.
     */
    abstract class BaseAdCallback implements AdCallback{

        /**
         * Filled by setAdWorker after loadAd returns; fillAdInfo adds nothing while it is null.
         */
        protected AdWorker adWorker;

        public void setAdWorker(AdWorker worker) {
            adWorker = worker;
        }

        /**
         * Enriches the event in place and then sends it twice: as progress data, which keeps the
         * handler open for later events, and as a loadUrl push into the page when the web view
         * still exists.
         */
        public void sendAdInfo(final JSONObject jsonObject, final CompletionHandler completionHandler) {
            fillAdInfo(jsonObject);

            completionHandler.setProgressData(jsonObject.toString());

            DWebView webView = getWebView();
            if (webView != null) {
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }

        /**
         * Takes the worker's winning loader and adds its source type, position id, and either a
         * stored flag or the eCPM. Without a worker or a winner, the event passes through
         * unchanged.
         */
        public void fillAdInfo(JSONObject jsonObject) {

            AdWorker worker = adWorker;
            if (worker == null) {
                return;
            }

            AdLoader loader = worker.getWinner();
            if (loader == null) {
                return;
            }

            AdSource source = loader.getSource();
            String sourceType = null;
            if (source != null) {
                sourceType = source.getSourceType();
            }
            String positionId = loader.getPositionId();

            String adIdString = null;

            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                // When ApiSecrets is enabled, the stored flag is used unless it is empty or equal
                // to a decoded value; in those cases, and whenever secrets are disabled, the
                // loader's eCPM fills the same decoded key.
                if(ApiSecrets.isEnabled()){
                    adIdString = getAdFlag();
                    if(!TextUtils.isEmpty(adIdString) && !adIdString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adIdString);
                    }else{
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().getEcpm());
                    }
                }else{
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getAdInfo().getEcpm());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts from a decoded default and reads a stored property whose own default is "0". If
         * the lookup throws, the decoded default is returned.
         */
        private String getAdFlag(){
            String adFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                adFlag = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),String.valueOf(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return adFlag;
        }
    }

}
