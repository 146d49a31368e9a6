/*
 * Builds analytics payloads for ad lifecycle events and uploads them. Each public static report
 * method copies fields from a StatisticsAdBean or AdSourceStatBean into a fresh org.json
 * JSONObject, usually through putPositionFields and putCommonAdFields. It then merges the bean's
 * extra event data with putSensorsData and hands the object to the singleton's sendAndUpload or
 * sendReport under a path key. Both send methods go through buildPayload, which layers the event
 * over a copy of device and app parameters gathered once by buildCommonParams, then pass the
 * result to AdStatisticsController; sendAndUpload also forwards two paths to ThirdPartyStatistics.
 * Every method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdStatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdDataReportBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdSourceStatBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.utils.DeviceIdUtils;
import com.telmeno.core.sensorsdata.SensorsHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 广告统计数据上报类 </p>
 */
public class AdStatisticsReporter {

    /**
     * Tag for the debug dumps written by reportRequestResult and buildPayload. It is public,
     * static and not final, so other code can reassign it.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Device and app fields built once by buildCommonParams in the constructor and wrapped
     * unmodifiable. buildPayload copies this map into every payload, so it is shared read-only by
     * all reports. Values such as screen size reflect the state at the first getInstance call, not
     * at report time.
     */
    private final Map<String, Object> commonParams;

    /**
     * Known request-result errors keyed by code, filled once in the static block and read only by
     * isKnownError. A value is a single accepted message, several messages joined by a separator
     * that isKnownError splits on, or empty to accept the code with any message.
     */
    private static final Map<Integer, String> errorMessages =new HashMap<>();
    static {
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 maps to an empty message, so isKnownError(200, m) returns true for every m,
        // including null. reportRequestResult therefore never drops a 200 result as unknown.
        errorMessages.put(200, "");
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates; commonParams is built here,
     * exactly once.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * The JVM initializes this holder, and with it the single instance and its commonParams, on
     * the first getInstance call. Class-initialization locking ensures only one instance exists
     * even when several threads report at once.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * Returns the shared reporter that every static report method sends through. Every method here
     * uses the same timing pattern: read the clock, do the work, and print elapsed milliseconds
     * plus a suffix only when the difference exceeds the fixed threshold constant. For example, a
     * call lasting 3 ms prints nothing.
     */
    private static AdStatisticsReporter getInstance() {
        long time = System.currentTimeMillis();
        AdStatisticsReporter ret = InstanceHolder.instance;
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Public pass-through to DeviceIdUtils.getDeviceId, wrapped in the same timing pattern.
     */
    public static String getDeviceId() {
        long time = System.currentTimeMillis();
        String ret = DeviceIdUtils.getDeviceId();
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Serializes a whole AdDataReportBean with fastjson, with ReportPropertyFilter built from the
     * bean's runtime class. The text is then reparsed as an org.json JSONObject because the send
     * path takes that type. The empty SerializerFeature array keeps fastjson's default features.
     * The bean must be non-null, because getClass is called on it before anything else.
     */
    public static void reportBean(AdDataReportBean adDataReportBean) {
        long time = System.currentTimeMillis();
        SerializerFeature[] features = {};
        String jsonString = JSON.toJSONString(adDataReportBean, new ReportPropertyFilter(adDataReportBean.getClass()), features);
        // If the fastjson output cannot be parsed, the stack trace is printed and no report is
        // sent.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Goes through sendAndUpload, so this path can also reach third-party statistics when
            // it is one of the two forwarded keys.
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Only measures the elapsed time; nothing is reported.
    public static void reportAdEvent(StatisticsAdBean statisticsAdBean) {
        long time = System.currentTimeMillis();
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告基本信息上报
     */
    public static void reportAdBasic(StatisticsAdBean statisticsAdBean) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a missing
            // position id or session id simply leaves that field out instead of sending null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            // Config version and channel come from global state at send time, not from the bean.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GlobalConfig.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getParams().getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when a put above failed, so a partial object is still merged with the bean's
        // event data and uploaded.
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports strategy-level detail for a position: position fields, then strategy, crowd, module,
     * config result and request timing, then the optional limit fields. A JSONException stops
     * filling at that field, but the merge and upload after the catch still run with whatever was
     * written. The bean is not null-checked here, so callers must pass one.
     */
    public static void reportAdDetail(StatisticsAdBean statisticsAdBean) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // putPositionFields catches its own JSONException, so a failure inside it does not
            // stop the strategy fields below.
            putPositionFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            // Adds limitStg, limitAdId and limitPlatform only when each is present, so beans
            // without position limits send none of these keys.
            putLimitFields(jsonObject, statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a finished load with the caller's three durations plus cache, current-placement,
     * limit, preload and prediction fields from the bean. Unlike reportAdDetail, the merge and
     * upload sit inside the try block. Any JSONException therefore means nothing is sent for this
     * load.
     */
    public static void reportAdLoad(StatisticsAdBean statisticsAdBean, long usedTime, long placementCacheTake, long allStgRequestTime) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStratifyBestWaiting());
            // The three timing arguments are written exactly as passed, with no check for zero or
            // negative values.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), usedTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementCacheTake);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allStgRequestTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheSourceId());
            // -1.0 is the bean's marker for no cached-placement eCPM, and the field is then
            // omitted rather than sent as -1. The same rule applies to the current-placement eCPM
            // below and to the ad-pool eCPM in the show reports.
            if (statisticsAdBean.getCachePlacementEcpm() != -1.0d) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1.0d) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementPriority());
            // Cache time is sent only when positive, so zero or a negative value leaves the key
            // out.
            if(statisticsAdBean.getCacheTake() > 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheTake());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitType());

            //limitStg
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
            //limitAdId
            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() >0)
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
            //limitPlatform
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size()>0)
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());

            //mSessionId

            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMSessionId());

            // Preload type and the prediction flag are always written. The predicted eCPM and
            // prediction id below are written only when non-empty, the same rule putCommonAdFields
            // uses.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }
            putLimitFields(jsonObject, statisticsAdBean);
            // Event data is merged only after every built-in field, including the limit fields,
            // has been written.
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the three position-limit fields that applyPositionConfig stores on the bean. limitStg
     * is added when non-empty; limitAdId and limitPlatform are added when non-null with at least
     * one element. It declares JSONException, so the caller's own try block decides which later
     * fields are skipped on failure.
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) throws JSONException {
        long time = System.currentTimeMillis();
        //limitStg
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg()))
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
        //limitAdId
        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() >0)
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
        //limitPlatform
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size()>0)
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断错误码和错误信息是否在已知错误列表中
     */
    private static boolean isKnownError(int code, String message) {

        // Decides whether a request result is on the known-error list. An unlisted code gives
        // false; a code whose stored text is empty matches any message. Text holding the separator
        // is split, and matches when any part equals message; otherwise the whole text must equal
        // message. Example: an unlisted code such as 99999 returns false without looking at the
        // message.
        long time = System.currentTimeMillis();
        boolean isKnownError = false;
        if (errorMessages.containsKey(code)) {
            String str = errorMessages.get(code);
            if(TextUtils.isEmpty(str)) {
                long timeUse = System.currentTimeMillis() - time;
                if(timeUse > 1685521945451L) {
                    System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                //没有错误信息时只按错误码匹配
                return true;
            } else {
                // Text that holds the separator lists several accepted messages. Matching is exact
                // and case-sensitive, and a null message never matches because equals is called on
                // the stored part.
                if(str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] strings = str.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for(String s : strings) {
                        if(s.equals(message)) {
                            long timeUse = System.currentTimeMillis() - time;
                            if(timeUse > 1685521945451L) {
                                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                    long timeUse = System.currentTimeMillis() - time;
                    if(timeUse > 1685521945451L) {
                        System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // Single stored message: exact equals, so extra spaces or a different letter case
                // make the result unknown.
                isKnownError = str.equals(message);
                long timeUse = System.currentTimeMillis() - time;
                if(timeUse > 1685521945451L) {
                    System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isKnownError;
            }
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isKnownError;
    }

    /**
     * Merges the bean's optional event-data object into the payload being built; a bean without
     * event data leaves the payload unchanged. Callers invoke it after writing their own fields,
     * so the merge works on the finished object.
     */
    private static void putSensorsData(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) {
        long time = System.currentTimeMillis();
        if(statisticsAdBean.getEventDataJsonObject() != null) {
            SensorsHelper.mergeJSONObject(statisticsAdBean.getEventDataJsonObject(), jsonObject);
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告源请求结果上报
     **/
    public static void reportRequestResult(StatisticsAdBean statisticsAdBean, int errorCode, String errorMsg ) {
        // Reports one ad source's request result after several filters. A null bean returns at
        // once. If source-request upload is off for the bean, nothing is sent, and the would-be
        // fields are only logged in debug builds. For one strategy type, results whose priority is
        // not a particular value and that fail isKnownError are dropped the same way. With that
        // priority value an info line is logged and the result is reported. Every other case is
        // uploaded.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // The debug dump below nests the fields under a path key in a second object, mirroring the
        // upload, but it only goes to the log.
        if (!statisticsAdBean.isSourceRequestUpload()) {
            //未开启源请求上报时，只在调试模式下打印日志
            if (AdCoreManager.isDebug()) {
                try {
                    JSONObject adJObj = new JSONObject();
                    putCommonAdFields(statisticsAdBean, adJObj);
                    adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                    adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                    adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                    adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                    adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                    // The two server-to-server durations are added only when positive, in all
                    // three copies of this field set within the method.
                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                    }
                    JSONObject uploadJSO = new JSONObject();
                    uploadJSO.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    uploadJSO.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adJObj);
                    AppLog.logDebug(logTag, JsonUtils.formatJson(uploadJSO.toString()));
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } //if

        // Example for the filtered strategy type with an ordinary priority: code 200 passes
        // isKnownError and is uploaded, while an unlisted code such as 99999 is only logged in
        // debug builds and then dropped.
        if(statisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The fixed value is on the left of equals, so a null priority counts as different and
            // goes through the known-error check.
            if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())) {
                if (!isKnownError(errorCode, errorMsg)) {
                    //不在已知错误列表中的结果不上报，调试模式下只打印日志
                    if (AdCoreManager.isDebug()) {
                        try {
                            JSONObject adJObj = new JSONObject();
                            putCommonAdFields(statisticsAdBean, adJObj);
                            adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                            adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                            adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                            adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                            adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                                adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                            }
                            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                                adJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                            }
                            JSONObject uploadJSO = new JSONObject();
                            uploadJSO.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            uploadJSO.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adJObj);
                            AppLog.logDebug(logTag, JsonUtils.formatJson(uploadJSO.toString()));
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    long timeUse = System.currentTimeMillis() - time;
                    if(timeUse > 1685521945451L) {
                        System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                // Results with that priority skip the known-error check and fall through to the
                // upload below after this info line.
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Upload path: the same fields as the debug dumps plus merged event data, sent through
        // sendAndUpload. A JSONException during building stops the send.
        JSONObject jsonObject = new JSONObject();

        try {

            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
            }
            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
            }
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告请求状态上报
     */
    public static void reportRequestState(StatisticsAdBean advertStgDuBean, int errorCode) {
        // Reports a request state with timing fields and the error code. Here errorCode is written
        // as a string, while reportAdRequestWithCode writes it as a JSON number. A null bean logs
        // a warning and sends nothing.
        long time = System.currentTimeMillis();
        if (advertStgDuBean == null) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The debug line with the placement id is logged before the payload is built, so it
        // appears even when building later fails.
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + advertStgDuBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(advertStgDuBean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertStgDuBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertStgDuBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertStgDuBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            putSensorsData(jsonObject, advertStgDuBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告请求耗时上报
     */
    public static void reportAdRequestTime(StatisticsAdBean statisticsAdBean) {
        // Sends only the common fields and the request start, finish and duration. A null bean
        // returns without sending.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告加载回调上报
     */
    public static void reportAdRequestWithCode(StatisticsAdBean statisticsAdBean, int errorCode) {
        // Same fields as reportAdRequestTime plus errorCode as a JSON number, under its own path
        // key.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告展示上报,可能带有缓存队列状态上报
     */
    public static void reportAdShowSimple(StatisticsAdBean statisticsAdBean, String sourceId, int occasion, String placementId) {
        // Reports an impression with the show occasion and with the caller's placement and source
        // ids, each skipped when null or empty. It also sends the cache-pool snapshot taken at
        // show time, impression type and order, ad-pool data, and today and total impression
        // counts.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), occasion);
            if (!TextUtils.isEmpty(placementId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            }

            if (!TextUtils.isEmpty(sourceId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            // The ad-pool position id is sent only when set, and -1.0 again marks an absent
            // ad-pool eCPM.
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0d) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Detailed impression report with the caller's result code and message, impression timings,
     * optional source data from adSource, view and resource flags when non-null, and battery,
     * network type and network state read at call time. The path depends on code: exactly 200 uses
     * one key and any other value another. Example: code 200 with adSource null sends no source id
     * or material info.
     */
    public static void reportAdShowDetail(StatisticsAdBean statisticsAdBean, AdSourceStatBean adSource, int code, String msg) {
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdImpressionTake());
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0d) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            // Impressing time is written only when positive; zero or a negative value leaves the
            // key out.
            long impressingTake = statisticsAdBean.getAdImpressingTake();
            if (impressingTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressingTake);
            }
            // adSource is optional. Its source id is added only when non-empty, and its material
            // info only when non-null.
            if (adSource != null) {
                if (!TextUtils.isEmpty(adSource.getSourceId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getSourceId());
                }
                if (adSource.getMaterialInfo() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getMaterialInfo());
                }
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());

            if (statisticsAdBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }

            if (statisticsAdBean.getIsSameResource() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsSameResource());
            }

            // These three device readings are taken fresh on every call, unlike the values in
            // commonParams, which are captured once.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdDeviceInfoUtils.getBatteryLevel(AdCoreManager.getApplication()));

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdDeviceInfoUtils.getNetworkType(AdCoreManager.getApplication()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkStateUtils.getNetworkState());
            putSensorsData(jsonObject, statisticsAdBean);

            // Code 200 selects the first key and every other code the second; both send the same
            // payload through sendAndUpload.
            if (code == 200) {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告点击上报
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        // Click report: common fields, unit request count and type, timing, the ad-pool id when
        // set, click duration, the install flag, and the same-click flag when non-null.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());
            if (statisticsAdBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告点击安装状态上报
     */
    public static void reportAdClickInstall(StatisticsAdBean statisticsAdBean) {
        // Same fields as reportAdClick without the same-click flag, sent under its own path key.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());

            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    /**
     * 广告简要事件上报
     */
    public static void reportAdBriefEvent(StatisticsAdBean statisticsAdBean) {
        // Sends only the common ad fields and the merged event data. No try block is needed,
        // because putCommonAdFields catches JSONException itself and putSensorsData throws none.
        // The three methods that follow build an identical payload and differ only in the path
        // key.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putCommonAdFields(statisticsAdBean, jsonObject);
        putSensorsData(jsonObject, statisticsAdBean);
        // The path key is the only thing that separates this report from the simple, light and
        // minimal events.
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告交互简略事件上报
     */
    public static void reportAdSimpleEvent(StatisticsAdBean statisticsAdBean) {
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putCommonAdFields(statisticsAdBean, jsonObject);
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告交互轻量事件上报
     */
    public static void reportAdLightEvent(StatisticsAdBean statisticsAdBean) {
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putCommonAdFields(statisticsAdBean, jsonObject);
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告交互最小化事件上报
     */
    public static void reportAdMinimalEvent(StatisticsAdBean statisticsAdBean) {
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putCommonAdFields(statisticsAdBean, jsonObject);
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 激励视频展示上报
     */
    public static void reportAdRewardShow(StatisticsAdBean statisticsAdBean) {
        // Reward-video show report: common fields, unit request data, timing, reward duration, and
        // the show-with-view flag when non-null.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());

            if (statisticsAdBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports an ad error from errorInfo's code and message, with timing and the reward duration.
     * Only the bean is null-checked, so callers must pass a non-null errorInfo.
     */
    public static void reportAdError(StatisticsAdBean statisticsAdBean, ErrorInfo errorInfo) {
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            // The duration written here comes from the same reward-duration getter used by the
            // reward show and reward complete reports.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /***
     * 激励视频关闭事件上报
     */
    public static void reportAdRewardCloseEvent(StatisticsAdBean statisticsAdBean) {
        // Reward close report, with the same fields as reportAdRewardComplete except that the last
        // one is the reward-close duration.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardCloseTake());
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 激励视频观看完成上报
     */
    public static void reportAdRewardComplete(StatisticsAdBean statisticsAdBean) {
        // Reward complete report: common fields, unit request data, timing and the reward
        // duration.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告关闭事件上报
     */
    public static void reportAdCloseEvent(StatisticsAdBean statisticsAdBean) {
        // Ad close report: common fields, unit request data, timing, close duration, and the
        // same-click flag when non-null.
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            putCommonAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdCloseTake());

            if (statisticsAdBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the position-level fields shared by every ad report. These are ids, names and type,
     * show and eCPM limits, global config version and channel, and load mode. Request ids are
     * added when present, the user's current IP and city when a logged-in WX user is available,
     * and the target worker hash code last. It catches JSONException itself, so a failure ends
     * this block while the caller continues.
     */
    private static void putPositionFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());

            // When a virtual position id is set, the virtual id and name fill this pair; otherwise
            // the real id and name do. The real name is written again just below in both cases.
            String vadposid = statisticsAdBean.getvAdPosId();
            if (TextUtils.isEmpty(vadposid)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vadposid);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), GlobalConfig.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getParams().getChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            // The user service and its login result may each be absent, and then IP and city are
            // left out. Example: a user who never logged in sends no IP or city here, and
            // buildPayload's city key is omitted too, because put with null removes it.
            IUserService userService = ServiceLoader.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
                if (wxUserLoginResult != null) {
                    String ip = wxUserLoginResult.getCurrentIp();
                    String city = wxUserLoginResult.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 点位字段，广告字段
    private static void putCommonAdFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        // Writes position fields first, then the ad fields: source, mediation, strategy, module,
        // creative and app details, eCPM, style, priority and weight, session ids, SDK version,
        // fill, sharing and prediction data. Many strings are added only when non-empty, so a
        // payload carries just what the bean knows. The two parts catch JSONException separately,
        // so an error in the position fields does not stop the ad fields.
        long time = System.currentTimeMillis();
        putPositionFields(statisticsAdBean, jsonObject);

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediationId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());

            // -1 marks no stratify waiting time and leaves the key out. Zero and positive values
            // are sent.
            long timeout = statisticsAdBean.getStratifyBestWaiting();
            if (timeout != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeout);
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAderIds());
            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdFromId());

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppName());
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppPackageName());
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppDeveloperName());

            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdReflectionAbnormalClassName());

            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdvertiser());
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdTitle());
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdDesc());

            // The promotion eCPM is a nullable object and is sent only when set, while the two
            // plain eCPM values are always sent.
            if (statisticsAdBean.getPromotionPrdEcpm() != null)
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPromotionPrdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdType());
            String adstylename = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adstylename))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adstylename);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdStyle());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdMode());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceSessionId());
            }

            // The SDK version code is tied to the name: both are sent only when the name is
            // non-empty, even if the code alone is set.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionName());
            }

            // Fill type is likewise sent only together with a non-empty fill position.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillAdpos());
            }

            // isOpenShare is always sent. The commission rate is added only when global share
            // control is on and a rate is configured, so control on with a null rate adds nothing.
            boolean bShareControlOpen = GlobalConfig.isShareControlOpen();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isOpenShare());
            if (bShareControlOpen) {
                Double shareCommissionRate = GlobalConfig.getShareCommissionRate();
                if (shareCommissionRate != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareCommissionRate.doubleValue());
                }
            }

            // Prediction fields follow the same rule as in reportAdLoad: the flag is always sent,
            // while eCPM and id are sent only when non-empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Copies position limits from config onto the bean before reports read them. A non-empty
     * limitStg is stored with limit type 7; otherwise limit type becomes 0 and the bean's limitStg
     * is left unchanged. limitAdId and limitPlatform are copied only when non-empty, so earlier
     * values on the bean survive an empty config. Both arguments are used without null checks.
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean config) {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(config.getLimitStg())) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getLimitStg());
            bean.setLimitStg(config.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }

        if (config.getLimitAdId() != null && config.getLimitAdId().size() >0 ) {
            // The lists are serialized with fastjson only in debug builds, so the conversion is
            // skipped otherwise.
            if(AdCoreManager.isDebug())
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config.getLimitAdId()));
            bean.setLimitAdId(config.getLimitAdId());
        }

        if (config.getLimitPlatform() != null && config.getLimitPlatform().size()>0) {
            if(AdCoreManager.isDebug())
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config.getLimitPlatform()));
            bean.setLimitPlatform(config.getLimitPlatform());
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Sends a caller-built object under a caller-chosen key through sendReport, which never
     * forwards to third-party statistics.
     */
    public static void reportJson(String key, JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        getInstance().sendReport(key, jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the upload object in a fixed order. It starts from a fresh copy of commonParams, adds
     * the system agent, current city and a timestamp, and merges in the event fields. Three fields
     * are put last, and because put replaces existing values, any same-named key from the event is
     * overwritten by them.
     */
    private JSONObject buildPayload(String key, JSONObject jsonObject) throws JSONException {
        long time = System.currentTimeMillis();
        // 添加通用字段
        JSONObject data = new JSONObject(commonParams);
        // The agent string is read once and used three times: before the merge, and twice after
        // it, as a comparison flag and the value itself.
        String agent = AdDeviceInfoUtils.getSystemAgent();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), agent);
        IUserService userService = ServiceLoader.getService(IUserService.class);
        // A missing user service or login result leaves city null, and put with null removes the
        // key, so the payload then has no city.
        WxUserLoginResult wxUserLoginResult = userService != null ? userService.getWxUserInfo() : null;
        String currentCity = null;
        if (wxUserLoginResult != null) {
            currentCity = wxUserLoginResult.getCurrentCity();
        }
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
        // java.sql.Timestamp.toString gives local time as year-month-day
        // hour:minute:second.fraction with trailing fraction zeros dropped; for example, 2 ms past
        // a second ends in .002.
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        // The event fields are merged into data; the original event object is still used below for
        // the debug log.
        SensorsHelper.mergeJSONObject(jsonObject, data);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), agent.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), agent);
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        // In debug builds the log shows either the raw event or the full payload, depending on
        // whether the key starts with a fixed prefix. Nothing here changes what is uploaded.
        if(AdCoreManager.isDebug()) {
            JSONObject uploadJSO = new JSONObject();
            if(key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                uploadJSO.put(key, jsonObject);
            } else {
                uploadJSO.put(key, data);
            }
            AppLog.logDebug(logTag, JsonUtils.formatJson(uploadJSO.toString()));
        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Reports a source's position, source and placement ids through sendReport, so it never
     * reaches third-party statistics. adSource must be non-null.
     */
    public static void reportAdSourceSummary(AdSourceStatBean adSource) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getPlacementId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared source fields from putAdSourceFields plus ad type and style. After a JSONException
     * the partial object is still sent.
     */
    public static void reportAdSourceDetail(AdSourceStatBean adSource) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdSourceFields(adSource, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdStyle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Full source lifecycle report: shared fields, the request, fill, show and click statuses, the
     * ad time when positive, start and end times, and error code and depth. A debug log of the
     * timing and error values follows, and then the send.
     */
    public static void reportAdSourceFull(AdSourceStatBean adSource) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdSourceFields(adSource, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getRequestStatus());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getFillStatus());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getShowStatus());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getClickStatus());
            long adTake = adSource.getAdTake();
            if (adTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTake);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getStartTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getEndTime());
            int errCode = adSource.getErrorCode();
            // A negative error code is replaced by a fixed string, so the field is a number for
            // codes 0 and up and text otherwise. Example: -1 sends the string and 0 sends 0.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errCode >= 0 ? errCode : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorDepth = adSource.getErrorDepth();
            // A depth of 0 or below is normalized to -1, so 0 becomes -1 and 3 stays 3.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorDepth > 0 ? errorDepth : -1);

            // These log calls run on every report, whatever the debug flag says.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adTake
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource.getStartTime()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource.getEndTime()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorDepth
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even after a JSONException, with whatever fields were written before it.
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one key and one value as two fields through sendReport under a fixed path.
     */
    public static void reportKeyValue(String key, String value) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the source fields shared by reportAdSourceDetail and reportAdSourceFull. As in
     * putPositionFields, the virtual id and name fill the pair when the virtual id is non-empty,
     * and the real ones otherwise. It declares JSONException, so the caller's try block decides
     * what is skipped.
     */
    private static void putAdSourceFields(AdSourceStatBean adSource, JSONObject jsonObject) throws JSONException {
        long time = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdPosId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdPosName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdPositionType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdPositionTypeName());

        if (TextUtils.isEmpty(adSource.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getVAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getVAdPosName());
        }

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getStgId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getStgName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getCrowdId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getAdModule());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getSourceStrategyId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource.getSourceStrategyName());
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the event with buildPayload and passes it to AdStatisticsController under the same
     * path. A JSONException from buildPayload is swallowed, so that report is lost without any
     * log.
     */
    public void sendReport(String path, JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        try {
            JSONObject data = buildPayload(path, jsonObject);
            AdStatisticsController.getInstance(AdCoreManager.getApplication())
                    .uploadStatistics(path, data);
        } catch (JSONException e) {

        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as sendReport, then forwards the built payload to ThirdPartyStatistics when path equals
     * one of two fixed keys. The forward runs only if building and the controller call finished
     * without an exception.
     */
    public void sendAndUpload(String path, JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        try {
            JSONObject data = buildPayload(path, jsonObject);
            AdStatisticsController.getInstance(AdCoreManager.getApplication())
                    .uploadStatistics(path, data);

            if (path.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || path.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdCoreManager.getApplication(), path, data);
            }
        } catch (JSONException e) {

        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a code and a message through reportJson; a JSONException drops the report silently.
     */
    public static void reportCodeMessage(int code, String message) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException ex) {

        }
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gathers the device and app fields shared by every payload: OS release, manufacturer, brand,
     * model, package version, screen size, Android id, SDK version and fixed values. Several
     * values are stored under two keys each. The result is wrapped unmodifiable, and buildPayload
     * works on copies, so the shared map stays as built.
     */
    private Map<String, Object> buildCommonParams() {
        long time = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null OS release falls back to a fixed string, so these keys are never missing.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsHelper.getManufacturer());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsHelper.getManufacturer());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        // The model is trimmed, and a null or empty model falls back to a fixed string.
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        // If the package lookup throws, the three version keys are absent and construction
        // continues.
        try {
            PackageManager pm = AdCoreManager.getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AdCoreManager.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception ignored) {
        }
        // Starts from the DisplayMetrics size, which can be smaller than the physical display. On
        // API 17 and above, getRealSize replaces it with the full display size.
        DisplayMetrics dm = AdCoreManager.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            int rotation = 0;
            Display d = ((WindowManager) AdCoreManager.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            // Rotation, width and height go to SensorsHelper to compute the reported width and
            // height. If anything in this block throws, the unadjusted width and height are stored
            // instead.
            rotation = d.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                d.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            params.put(StringDecoder.decode(new byte[]{110, -63, 41, -64, 47, -41, 36, -19, 61, -37, 46, -58, 34 }, new byte[]{}), SensorsHelper.getScreenWidth(rotation, width, height));
            params.put(StringDecoder.decode(new byte[]{104, -34, 47, -33, 41, -56, 34, -14, 36, -56, 37, -54, 36, -39 }, new byte[]{}), SensorsHelper.getScreenHeight(rotation, width, height));
            params.put(StringDecoder.decode(new byte[]{-87, -95, -114, -65, -78, -66, -76, -87, -65, -109, -90, -91, -75, -72, -71 }, new byte[]{}), SensorsHelper.getScreenWidth(rotation, width, height));
            params.put(StringDecoder.decode(new byte[]{11, 99, 44, 125, 16, 124, 22, 107, 29, 81, 27, 107, 26, 105, 27, 122 }, new byte[]{}), SensorsHelper.getScreenHeight(rotation, width, height));
        } catch (Exception e) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        // The Android id keys are added only when an id is available.
        String androidId = AdDeviceInfoUtils.getAndroidId(AdCoreManager.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getSdkVersionName());
        // A fixed integer, written as is.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23131);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Wrapping the map means any later attempt to change the shared parameters throws instead
        // of altering every future payload.
        Map<String, Object> ret = Collections.unmodifiableMap(params);

        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Reports whether an ad was selected, with errorCode as a string, the source and placement
     * ids, and the eCPM. The session field is always present. Example: an empty reqSessionId with
     * sessionId set sends sessionId; with both empty an empty string is sent.
     */
    public static void reportAdSelection(StatisticsAdBean statisticsAdBean, boolean isOnSelected, int errorCode) {
        long time = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeUse = System.currentTimeMillis() - time;
            if(timeUse > 1685521945451L) {
                System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // isOnSelected picks one of two fixed strings rather than a JSON boolean.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isOnSelected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) { //优先
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            } else { //其次才是sessionId字段
                if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
                } else {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, statisticsAdBean);
        // Merge and upload run even after a JSONException, so a partially built selection report
        // is still sent.
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends two key/value pairs, key with valuei and key2 with value2, as four fields through
     * sendReport under a fixed path.
     */
    public static void reportFourKeyValues(String key, String valuei, String key2, String value2) {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valuei);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long timeUse = System.currentTimeMillis() - time;
        if(timeUse > 1685521945451L) {
            System.out.println(timeUse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
