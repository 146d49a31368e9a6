/*
 * Defines the bridge contract a Cocos page calls through dsbridge, and pairs most abstract
 * handlers with a static helper that implements the shared behaviour. Each handler receives a
 * JSONObject of arguments and answers either with a return value or through a CompletionHandler;
 * the download helpers also stream intermediate JSON through setProgressData before a final
 * complete. The helpers work through app-wide singletons: PrefsHelper for key-value storage,
 * DownloadManager for downloads, ServiceRouter for the main and account services, and ARouter for
 * navigation. The loading dialog is not held here: sShowLoading returns it and the caller must
 * hand that same instance to sHideLoading.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.ContextCacheStrategy;
import com.syvetor.business.download.update.NoopUpdateTask;
import com.syvetor.business.download.update.DelegatingDownloadFactory;
import com.syvetor.business.download.update.ApkFileStrategy;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadConfig;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.CachedExecutor;
import unnamed.ThreadHelper;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public interface ICocosBridgeHandle {

    void close(JSONObject arg);

    void showNoNetworkDialog(JSONObject arg, CompletionHandler handler);

    /**
     * Hands the dialog to the main service. When its callback fires, the handler completes with an
     * empty JSON object "{}", so the page learns only that the dialog finished.
     */
    static void sShowNoNetworkDialog(Context activity, CompletionHandler handler) {
        ServiceRouter.getInstance().getMainService().showNoNetworkDialog(activity, () ->
                handler.complete(new JSONObject().toString()));
    }

    /**
     * 调用系统浏览器打开链接
     */
    void openByBrowser(JSONObject arg, CompletionHandler handler);

    /**
     * Reads the link under a decoded key and lets IntentUtils2 decide whether it can be opened.
     * The reply is a one-field JSON boolean. A JSONException is only logged and the handler still
     * completes, possibly with an empty object.
     */
    static void sOpenByBrowser(Context activity, JSONObject arg, CompletionHandler handler) {
        String href = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject obj = new JSONObject();
        try {
            if (IntentUtils2.openUriIfValid(activity, href)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(obj.toString());
    }

    /**
     * 获取当前网络
     */
    String getNetworkState(JSONObject arg);

    /**
     * The reply always has exactly one field holding a connection-type label. When the device is
     * offline, when the type is NETWORK_NO, or when the type has no case below, the field keeps
     * the literal empty string.
     */
    static String sGetNetworkState() {
        String ret = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            switch (type) {
                case NETWORK_NO:
                    break;
                case NETWORK_ETHERNET:
                    ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        String network = ret;
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    void getNetworkStateCompletionHandler(JSONObject arg, CompletionHandler handler);

    /**
     * 本地保存压缩
     */
    String saveDateForCompress(JSONObject arg);

    /**
     * Mutates the caller's arg by stamping it with the current time. It then serializes the
     * object, compresses it with LzCodec at level 3, and Base64-encodes it with NO_WRAP so the
     * result is a single line. If any step throws, the uncompressed JSON is returned instead, and
     * that text may already contain the timestamp.
     */
    static String sSaveDateForCompress(JSONObject arg) {
        try {
            arg.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] compress = LzCodec.compress(arg.toString().getBytes(), 3);
            byte[] res = Base64.encode(compress, Base64.NO_WRAP);
            return new String(res, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arg.toString();
    }

    /**
     * 吐司
     */
    void toast(JSONObject arg);

    /**
     * Returns silently on a null arg or an empty message. The toast is posted to the UI thread, so
     * this can be called from any thread.
     */
    static void sTosat(JSONObject arg) {
        if (arg == null) {
            return;
        }
        String msg = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ThreadHelper.runOnUiThread(() -> ToastUtils.makeText(AppUtils2.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 进入目标页面
     */
    void launch(JSONObject arg);

    /**
     * Both the link and the flag are read under decoded keys; a missing flag reads as false. When
     * the flag is true, navigation runs with a null context and passes navCallback so the caller
     * can react once routing finishes. Otherwise it navigates with no callback. Exceptions from
     * Uri parsing or routing are only logged.
     */
    static void sLaunch(JSONObject arg, NavCallback navCallback) {
        if (arg == null) {
            return;
        }
        String href = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean autoFinish = arg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(href)) {
            return;
        }
        try {
            Postcard router = ARouter.getInstance().build(Uri.parse(href));
            if (autoFinish) {
                router.navigation(null, navCallback);
            } else {
                router.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取指定key的value值
     */
    String getItem(JSONObject arg);

    /**
     * The stored key is a decoded prefix followed by the page's key. sSetItem and sRemoveItem
     * build the key the same way, so all three must use the same prefix. A missing key reads as
     * "", which leaves only the prefix, and a missing default also falls back to "".
     */
    static String sGetItem(JSONObject arg) {
        String itemKey = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultVal = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return PrefsHelper.getInstance(AppUtils2.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + itemKey, defaultVal);
    }

    /**
     * 设置指定key的value值
     */
    boolean setItem(JSONObject arg);

    /**
     * The value is written under the same prefixed key as sGetItem reads. The page receives the
     * boolean result of commit, which reports whether the write was stored.
     */
    static boolean sSetItem(JSONObject arg) {
        String itemKey = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String val = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsHelper mPrefsHelper = PrefsHelper.getInstance(AppUtils2.getContext());
        mPrefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + itemKey, val);
        return mPrefsHelper.commit();
    }

    /**
     * 删除指定key的value
     */
    void removeItem(JSONObject arg);

    /**
     * Builds the prefixed key exactly as sGetItem and sSetItem do, so an entry written by sSetItem
     * is the one removed here.
     */
    static void sRemoveItem(JSONObject arg) {
        PrefsHelper mPrefsHelper = PrefsHelper.getInstance(AppUtils2.getContext());
        String itemKey = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mPrefsHelper.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + itemKey);
    }

    /**
     * 触发广告加载
     */
    void loadAdView(JSONObject arg);

    /**
     * 显示广告
     */
    void showAdView(JSONObject arg);

    /**
     * 隐藏广告
     */
    void hideAdView(JSONObject arg);

    void enableOnBackpressed(JSONObject arg);

    void enableOnResumeOnPause(JSONObject arg);

    void loadAdSdk(JSONObject arg, CompletionHandler handler);

    void getLaunchStatus(JSONObject arg, CompletionHandler handler);

    /**
     * 显示进度条
     */
    void showLoading(JSONObject arg);

    /**
     * 隐藏进度条
     */
    void hideLoading(JSONObject arg);

    /**
     * Reuses a dialog the caller passes in. Otherwise it creates one on the activity behind the
     * context, falling back to PageTracker's top activity. If neither exists, nothing is shown and
     * null is returned. A null arg shows the dialog with whatever image and cancelable settings it
     * already had.
     */
    static LoadingV2Dialog sShowLoading(Context context,
                               LoadingV2Dialog loadingDialog, JSONObject arg) {
        if (loadingDialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = PageTracker.getInstance().getTopActivity();
            }
            if (activity != null) {
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }

        if (loadingDialog != null) {
            if (arg != null) {
                String url = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelle_able = arg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingDialog.setImageUrl(url);
                loadingDialog.setCancelable(cancelle_able);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * A null dialog is ignored, so hiding before any successful show is harmless.
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 查询是否关闭了广告
     */
    boolean isCloseAd(JSONObject arg);

    /**
     * 直接显示广告
     */
    void showAd(JSONObject arg);

    String getPheadString(JSONObject arg);

    /**
     * 刘海高度
     */
    double notchHeight(JSONObject arg);

    /**
     * Takes the status-bar height in pixels from NotchUtils and converts it to dp before handing
     * it to the page.
     */
    static double sNotchHeight(Activity activity) {
        return DisplayUtils.pxToDp(NotchUtils.getStatusBarHeight(activity));
    }

    /**
     * 获取用户信息
     */
    String userInfo(JSONObject arg);

    /**
     * Serializes the account service's user info object to a JSON string with fastjson.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserInfo());
    }


    /**
     * app 是否安装
     */
    boolean isAppInstall(JSONObject arg);

    /**
     * 下载apk文件
     */
    void downloadApk(JSONObject arg);

    /**
     * If the page sends no key, the current time in milliseconds is used, so each keyless call
     * gets a fresh key. The notification factory is attached only when mobile data is not allowed.
     * Files go to ContextCacheStrategy's location, and NotificationInstallCreator handles
     * installation.
     */
    static void sDownloadApk(JSONObject arg) {
        boolean allowMobileNetwork = arg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String downloadUrl = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String downloadKey = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        DownloadTask packet = new DownloadTask();
        packet.setAllowMobileNetwork(allowMobileNetwork);
        packet.setDownloadUrl(downloadUrl);
        packet.setDownloadKey(downloadKey);

        DownloadConfig config = DownloadConfig.create();
        config.setFileStrategy(new ContextCacheStrategy());
        if (!allowMobileNetwork) {
            config.setNotificationFactory(new UpdateNotificationFactory());
        }
        config.setInstallCreator(new NotificationInstallCreator());
        config.setUpdateTask(new NoopUpdateTask());
        DownloadManager.getInstance().download(packet, config);
    }


    /**
     * 手机app是否安装
     */
    static boolean sIsAppinstall(JSONObject info) {
        // Returns false for a null arg or an empty package name before asking AppUtils2.
        if (info == null) {
            return false;
        }
        String pckageName = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(pckageName)) return false;

        return AppUtils2.isAppInstalled(AppUtils2.getContext(), pckageName);
    }


    void downloadApkByProgressRate(JSONObject arg, CompletionHandler handler);

    /**
     * 下载文件
     */
    static void sDownloadApkByProgressRate(JSONObject info, CompletionHandler handler) {
        // The key defaults to the URL, so repeated requests for the same URL share one key. The
        // file path defaults to a decoded value. An empty URL returns without ever completing the
        // handler, and mobile data is always disallowed here.
        String downloadUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String downloadKey = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
        String apkFilePath = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        DownloadTask packet = new DownloadTask();
        packet.setAllowMobileNetwork(false);
        packet.setDownloadUrl(downloadUrl);
        packet.setDownloadKey(downloadKey);

        DownloadConfig config = DownloadConfig.create();
        config.setFileStrategy(new ApkFileStrategy(apkFilePath));

        config.setUpdateTask(new NoopUpdateTask());
        // Reports a status code to the page: 0 at start and 1 on each progress step, both sent
        // through setProgressData. The final 2 on completion or -1 on error is sent through
        // complete.
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
                JSONObject object = new JSONObject();
                try {
                    // 进度回调 0
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(object.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 进度回调 -1
                handler.complete(object.toString());
            }

            @Override
            public void onComplete(File file) {
                JSONObject object = new JSONObject();
                try {
                    // 进度回调 2
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void onProgress(long progress, long max) {
                JSONObject object = new JSONObject();
                // 进度回调 1 ... (下载值，最大值)
                double probird = progress / (double) max;
                String probird_str;
                if (probird > 1) {
                    probird_str = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    probird_str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) 100 * probird) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), max);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), probird_str);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(object.toString());
            }
        };

        // The listener is reached only through this factory; without setDownloadFactory none of
        // the progress callbacks above would fire.
        DelegatingDownloadFactory downloadFactory = new DelegatingDownloadFactory(listener);
        config.setDownloadFactory(downloadFactory);

        DownloadManager.getInstance().download(packet, config);
    }

    void downloadedApkFileList(JSONObject arg, CompletionHandler handler);

    /**
     * 检测那些文件已经下载过
     */
    static void sDownloadApkFile(JSONObject arg, CompletionHandler handler) {
        // If the array is missing, the handler is never completed. The scan runs on CachedExecutor
        // because it lists directories and validates APK files. Any exception, such as a
        // non-object entry, aborts the whole batch without a reply.
        JSONArray array = arg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array != null) {
            final int length = array.length();
            // 已经存在的文件
            CachedExecutor.getInstance().execute(() -> {
                try {
                    JSONArray newArrays = new JSONArray();
                    JSONObject fileObj = null;
                    String downloadKey = "";
                    String downloadUrl = "";
                    for (int i = 0; i < length; i++) {
                        fileObj = array.getJSONObject(i);
                        // An entry's URL falls back to its key, and its directory comes from its
                        // own path or a decoded default. The expected file name is derived from
                        // the URL.
                        downloadKey = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        downloadUrl = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadKey);
                        String filePath = fileObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        File file = ApkFileStrategy.getDirectory(filePath);
                        File[] files = file.listFiles();
                        if (files != null) {
                            for (File file1 : files) {
                                // Only the first non-directory file whose name matches is
                                // examined, because of the break below. The entry is kept only
                                // when isValidApkFile accepts that file, so a matching but invalid
                                // file excludes it.
                                if (file1.getName().equals(ApkFileStrategy.getFileName(downloadUrl)) && !file1.isDirectory()) {
                                    // 只收录通过检查的apk文件
                                    boolean installed = com.syvetor.base.utils.AppUtils2.isValidApkFile(AppUtils2.getContext(), file1.getAbsolutePath());
                                    if (installed) {
                                        newArrays.put(fileObj);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // The reply holds the filtered entries, unchanged, under one decoded key; an
                    // empty result still produces a reply with an empty array.
                    JSONObject backObj = new JSONObject();
                    backObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newArrays);
                    handler.complete(backObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 震动的效果
     */
    void vibrate(JSONObject arg);


    static void sVibrate(JSONObject arg) {
        // The duration is in milliseconds and defaults to 500. The service name is decoded, and
        // the device vibrates only when it reports having a vibrator.
        int time = arg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator mVibrator = (Vibrator) AppUtils2.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Boolean hasV = mVibrator.hasVibrator();
        if (hasV) {
            mVibrator.vibrate(time);
        }
    }
}
