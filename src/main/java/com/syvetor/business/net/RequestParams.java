/*
 * Builds request URLs and a shared JSON parameter body for network calls. URL builders pick a host
 * through getBaseUrl, getDomainByKeyword or getFallbackUrl, then append the endpoint, decoded
 * query separators, a host flag and the current time in milliseconds. buildParams gathers channel,
 * device, account, time zone, display and advertising identifiers into one JSONObject and signs it
 * with an MD5 over the product id, device id and timestamp. getWrappedParams, wrapJson and
 * wrapOrderJson nest such objects in envelopes. Several choices depend on ApiSecrets.isEnabled(),
 * which turns on the stored host, channel id and device id overrides.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.orderjson.OrderJsonObject;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SettingsManager;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiSecrets;
import unnamed.ChannelHelper;
import unnamed.ConfigKeys;
import unnamed.DeviceInfo;
import unnamed.DisplayHelper;
import unnamed.ServiceRouter;

public class RequestParams {
    public static String buildParam(int format, String endpoint, boolean useBackupHost) {
        return buildParamWithType(format, endpoint, getBaseUrl(useBackupHost), useBackupHost);
    }

    public static String buildParamAlt(int format, String endpoint, boolean useBackupHost) {
        return buildParamWithType(format, endpoint, getDomainByKeyword(useBackupHost), useBackupHost);
    }

    public static String buildParamDefault(int format, String endpoint, boolean useBackupHost) {
        return buildParamWithType(format, endpoint, getFallbackUrl(useBackupHost), useBackupHost);
    }

    /**
     * Concatenates baseUrl, endpoint, decoded separators, the format number, a host flag, a
     * literal "0" and System.currentTimeMillis(). The flag is inverted from useB: useB true gives
     * 0 and false gives 1. The trailing timestamp makes each call's URL different.
     */
    public static String buildParamWithType(int format, String endpoint, String baseUrl, boolean useB) {
        return baseUrl + endpoint + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + format + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (useB
                ? 0 : 1) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    public static String buildParamWithHost(String path, String endpoint, boolean useBackupHost) {
        return buildSignedParam(getBaseUrl(useBackupHost), path, endpoint, useBackupHost);
    }
    /**
     * Unlike buildParamWithType, s3 is placed before s2, so buildParamWithHost puts the endpoint
     * ahead of the path. There is no format number, only the inverted flag (x true gives 0), "0"
     * and the current time.
     */
    public static String buildSignedParam(String baseUrl,String s2,String s3,boolean x){
        return baseUrl + s3 + s2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (x?0:1) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +"0"+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +System.currentTimeMillis();
    }

    public static String buildUrl(String path, boolean useBackupHost) {
        String baseUrl = getBaseUrl(useBackupHost);
        return baseUrl + path;
    }

    /**
     * When useB is false the configured default is returned without consulting HostManager. When
     * it is true, an empty stored host also falls back to the default.
     */
    public static String getBaseUrl(boolean useB) {
        if (!useB) return ConfigKeys.DEFAULT_BASE_URL;

        String value = HostManager.getInstance().getHost();
        if (!value.isEmpty()) {
            return value;
        }

        return ConfigKeys.DEFAULT_BASE_URL;
    }

    /**
     * The three substring checks run in order and the first match wins, so a host containing more
     * than one keyword maps to the earliest branch. Without useB, or with an empty host or no
     * match, the result is ConfigKeys.DEFAULT_DOMAIN.
     */
    public static String getDomainByKeyword(boolean useB) {
        if (useB) {
            String value = HostManager.getInstance().getHost();
            if (!value.isEmpty()) {
                if (value.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (value.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (value.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        return ConfigKeys.DEFAULT_DOMAIN;
    }

    public static String getCurrentBaseUrl(boolean useB) {
        if (useB) {
            String value = HostManager.getInstance().getHost();
            // One specific stored host value is swapped for another before the emptiness check, so
            // the substitute is what gets returned.
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            if (!value.isEmpty()) {
                return value;
            }
        }

        return ConfigKeys.DEFAULT_BASE_URL;
    }

    /**
     * The flag is not read; the same decoded URL is returned for both values.
     */
    public static String getFallbackUrl(boolean useB) {
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Looks the account service up through ARouter on every call and yields null when navigation
     * finds no provider.
     */
    public static String getAccountToken() {
        IAccountService tokenProvider = (IAccountService) ARouter.getInstance()
                .build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        return tokenProvider != null ? tokenProvider.getToken() : null;
    }

    public static String getAccountField(Context context) {
        IAccountService aliasProvider = (IAccountService) ARouter.getInstance()
                .build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        return null;
    }

    public static String getAccountAlias(Context context) {
        IAccountService aliasProvider = (IAccountService) ARouter.getInstance()
                .build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        return null;
    }
    public static JSONObject getBaseParams(Context context) {
        return getParams(context,false);
    }

    /**
     * Always passes s2 = true, so the device id and its encrypted form are included and covered by
     * the signature.
     */
    public static JSONObject getParams(Context context, boolean x) {
        return buildParams(context, x, true);
    }

    /**
     * With a null context an empty object is returned. A JSONException is only printed, so the
     * caller gets whatever keys were put before the failure.
     */
    public static JSONObject buildParams(Context context,boolean addAccountToken,boolean s2){
        JSONObject jSONObject = new JSONObject();
        if(context!=null){
            try{
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getChannelId());
                // The plain device id goes under its own key only when both flags are set; this is
                // in addition to the encrypted copy written below.
                if (addAccountToken && s2){
                    jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if(s2){
                    // If AESUtils.encrypt throws, the same key receives the unencrypted device id,
                    // so the field is never missing when s2 is true.
                    try {
                        jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception e) {
                        jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.base.utils.AppUtils2.getVersionCode(context,context.getPackageName()));
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.base.utils.AppUtils2.getVersionName(context,context.getPackageName()));
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),ChannelHelper.getChannel(context));
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),ServiceRouter.getInstance().getAccountService().getAccountId());
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),Build.VERSION.SDK_INT);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),Build.VERSION.RELEASE);
                // These four keys are always sent with the constant -1.
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),-1);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRODUCT_ID);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneName());
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfoUtils.getTimeZoneId());
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getScreenSizeString(context));
                if(getAccountAlias(context)!=null){
                    jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountAlias(context));
                }
                if(getAccountField(context)!=null){
                    jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),getAccountField(context));
                }
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),getAccountToken());
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfoUtils.getNetworkTypeName(context));
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),Build.MANUFACTURER);
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfo.getAdvertisingId(context));
                // The OAID and CDID keys are added only when the identifier info and each
                // individual value are non-null, so either can be absent from the body.
                MdidInfo mdidInfo = AdCoreManager.getMdidInfo();
                if(mdidInfo!=null){
                    if(mdidInfo.getOaid()!=null){
                        jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),mdidInfo.getOaid());
                    }
                    if(mdidInfo.getCdid()!=null){
                        jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),mdidInfo.getCdid());
                    }
                }
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayHelper.getInstance().getDisplayInfo(AppUtils2.getApplication().getResources()));
                // The timestamp is held in a local so that the value sent and the value signed
                // below are identical; reading the clock twice could make them differ and break
                // the signature.
                long timeStamp = System.currentTimeMillis();
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),timeStamp);
                // signature: lower-case MD5 over the product id, device id and timestamp
                StringBuilder sb = new StringBuilder();
                sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(ConfigKeys.PRODUCT_ID);
                sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With s2 false the device id is left out of the signed string, matching its
                // absence from the body above.
                if(s2){
                    sb.append(getDeviceId(context));
                }
                sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).append(timeStamp).append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String obj = sb.toString();
                // The digest is lower-cased after hashing, so the result does not depend on the
                // case Md5Utils produces.
                jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Md5Utils.md5(obj).toLowerCase());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return jSONObject;
    }
    /**
     * When ApiSecrets.isEnabled() is true, a non-empty stored property overrides the device id.
     * Otherwise, or when the property is null or empty, the value comes from
     * DeviceInfoUtils.getSecureSetting.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        if(ApiSecrets.isEnabled()) {
            deviceId = PropertiesStore.getInstance().getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if(!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        return DeviceInfoUtils.getSecureSetting(context);
    }
    /**
     * The context argument is unused; the result is the current base URL chosen by
     * ApiSecrets.isEnabled().
     */
    public static String getDefaultCode(Context context) {
        return getDefaultCode(ApiSecrets.isEnabled());
    }

    public static String getDefaultCode(boolean useB) {
        return getCurrentBaseUrl(useB);
    }

    /**
     * Builds an envelope holding 0, the inverted flag (x true gives 0) and the original object
     * under a third key. If any put throws, the unwrapped input is returned instead.
     */
    public static JSONObject wrapJson(JSONObject data, boolean x) {
        JSONObject result = new JSONObject();
        try {
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), x ? 0 : 1);
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            data = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same envelope as wrapJson but with OrderJsonObject, presumably to keep key insertion order;
     * on failure the input is returned unchanged.
     */
    public static OrderJsonObject wrapOrderJson(OrderJsonObject data, boolean x) {
        OrderJsonObject result = new OrderJsonObject();
        try {
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), x ? 0 : 1);
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            data = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static JSONObject getWrappedParams(Context context) {
        return getWrappedParams(context,true);
    }

    /**
     * Nests the buildParams result under one decoded key. addAccountToken is passed as false, so
     * the separate plain device id key is never included here.
     */
    public static JSONObject getWrappedParams(Context context, boolean s2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), buildParams(context, false, s2));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }
    /**
     * The host is chosen by ApiSecrets.isEnabled() rather than by an argument. The result is the
     * endpoint, two decoded separators, the number s, two more separators and the current time,
     * with no host flag.
     */
    public static String buildSignedParamShort(int s, String s2) {
        return getBaseUrl(ApiSecrets.isEnabled())+s2+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+s+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+System.currentTimeMillis();
    }
    /**
     * The timestamp is appended only when the decoded marker is not already present, so calling
     * this twice does not add a second one. A null input is returned as null.
     */
    public static String appendTimestamp(String str) {
        if(str != null && !str.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return str+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+System.currentTimeMillis();
        }
        return str;
    }
    /**
     * Each of these three checks compares the host selected by ApiSecrets.isEnabled() against one
     * decoded URL. The answer therefore follows the HostManager override whenever it is enabled
     * and non-empty.
     */
    public static boolean isDebugEnv(){
        String baseUrl = getBaseUrl(ApiSecrets.isEnabled());
        return baseUrl.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static boolean isPreviewEnv(){
        String baseUrl = getBaseUrl(ApiSecrets.isEnabled());
        return baseUrl.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static boolean isReleaseEnv(){
        String baseUrl = getBaseUrl(ApiSecrets.isEnabled());
        return baseUrl.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * When ApiSecrets.isEnabled() is false, the compiled constant is used and SettingsManager is
     * never read.
     */
    public static int getChannelId(){
        if (!ApiSecrets.isEnabled()){
            return ConfigKeys.configIntO;
        }
        return SettingsManager.getInstance().getStoredValue();
    }
}
