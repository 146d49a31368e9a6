/*
 * Sets up the Sensors Analytics SDK and sends profile and event data through it. initSensors picks
 * a server URL from the platform code and product, configures auto-tracking and logging, starts
 * the SDK, registers super properties, then calls reportDeviceProfile and trackInstall. Those
 * methods and the others use SensorsDataAPI.sharedInstance(), so they rely on initSensors having
 * run first. Every profile write goes through updateProfile, which stamps the time and chooses
 * set-once or overwrite.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiSecrets;
import unnamed.ChannelHelper;
import unnamed.ConfigKeys;
import unnamed.ServiceRouter;

import wendu.dsbridge.DWebView;

/**
 * 神策数据工具
 *
 * 职责：
 * 1. SDK 初始化
 * 2. 渠道环境适配
 * 3. 设备状态上报
 * 4. 用户标识设置
 */
public class SensorsTracker {
    /**
     * Public tag constant, decoded once when the class loads.
     */
    public static final String sdkTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 初始化神策数据 SDK
     */
    public static void initSensors(Application application) {
        // The platform code depends on the debug flag. Only when it equals RELEASE_ENV_CODE does
        // matchesChannel choose between two release URLs; any other code gets one fixed URL.
        String platform = RequestParams.getDefaultCode(ApiSecrets.isDebug());
        // 按服务器环境与产品选择上报地址
        String sensorsEnv = ConfigKeys.RELEASE_ENV_CODE.equals(platform) ? matchesChannel() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

        SAConfigOptions options = new SAConfigOptions(sensorsEnv);
        // In this SDK the value 3 combines the app-start (1) and app-end (2) auto-track flags. SDK
        // logging is on only in debug builds.
        options.setAutoTrackEventType(3).enableLog(ApiSecrets.isDebug());

        // 未开启时禁用数据采集
        if (!SettingsManager.getInstance().readFalseFlag()) {
            // Collection has to be disabled on the options before the SDK starts, because the
            // options are read at startup.
            options.disableDataCollect();
        }

        // Starts the SDK. Every later sharedInstance() call in this class depends on this having
        // run.
        SensorsDataAPI.startWithConfigOptions(application, options);

        try {
            // Super properties are attached to every later event: product, channel, version code,
            // version name and OS API level. If any put fails, the catch skips the whole
            // registration without logging.
            JSONObject sp = new JSONObject();
            sp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRODUCT_ID);
            sp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelHelper.getChannel(application));
            sp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            sp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.APP_VERSION);
            sp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            
            SensorsDataAPI.sharedInstance().registerSuperProperties(sp);
        } catch (Exception ignored) {
        }

        // Runs after start, so the profile and install calls reach a running SDK.
        reportDeviceProfile(application);
        trackInstall();
    }

    private static boolean matchesChannel() {
        // True when the product id equals either of two decoded ids.
        return ConfigKeys.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || ConfigKeys.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportDeviceProfile(Context context) {
        String distinctId = ServiceRouter.getInstance().getAccountService().getUserId();
        String channelId = ChannelHelper.getChannel(context);
        // With no logged-in user id, the channel id stands in as the distinct id.
        if (TextUtils.isEmpty(distinctId)) {
            distinctId = channelId;
        }
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRODUCT_ID);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRODUCT_NAME);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            // Uses set-once, so values already stored on the server profile are kept.
            updateProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceStateUtils.getState());
            // Overwrites on each call, because version code and device state can change between
            // launches.
            updateProfile(profile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // Passes the event to the SDK in every build. The extra local log below runs only in debug
        // builds.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        if (ApiSecrets.isDebug()) {
            try {
                JSONObject record = new JSONObject();
                record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                // Pretty-prints the event name and its properties as one JSON record.
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(record.toString()));
            } catch (JSONException ignored) {
            }
        }
    }

    public static void empty() {
    }

    public static void setProfileOnce(String userId) {
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // Set-once means a second call with a different user id leaves the first stored value
            // in place.
            updateProfile(props, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报应用安装事件
     */
    public static void trackInstall() {
        // Called at the end of initSensors, after the SDK has started.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 为 DWebView 启用自动追踪
     * @param webView DWebView 实例
     */
    public static void enableWebViewTracking(DWebView webView) {
        // A null view is ignored.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    public static void updateProfile(JSONObject profile, boolean once) {
        // A null profile is ignored. A non-null profile is changed in place by adding the
        // timestamp, so the caller's object gains that key.
        if (profile == null) return;
        try {
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getCurrentTimeStamp());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(profile);
            }
        } catch (JSONException e) {
            // If adding the timestamp fails, the profile write is skipped entirely.
            e.printStackTrace();
        }
    }
}
