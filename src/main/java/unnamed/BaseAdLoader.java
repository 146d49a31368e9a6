/*
 * Shared base for the concrete ad loaders, adding price parsing, listener notification, report
 * parameters, Baidu request extras and advertiser metadata on top of AdLoader. The ecpmRatio field
 * carries state between calls: parseEcpmRatio writes it and getEcpmStatus reads it, so the status
 * reflects the last parse, or the unset marker before any parse. Subclasses supply the SDK ad
 * object by overriding fetchAdObject. setAdvertisersEvent then reads advertiser fields from that
 * object by reflection and copies them into the shared statistics bean, which
 * createBaiduRequestParams also writes.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaseAdLoader extends AdLoader {

    /**
     * Starts at UNSET_PRICE so getEcpmStatus can tell a loader whose price was never parsed from
     * one that had no price.
     */
    private double ecpmRatio = Double.MIN_VALUE;
    /**
     * Double.MIN_VALUE is the smallest positive double, so this marker stays distinct from the
     * negative NO_PRICE and PARSE_ERROR values.
     */
    private static final double UNSET_PRICE = Double.MIN_VALUE;
    private static final double NO_PRICE = -1.0f;
    private static final double PARSE_ERROR = -2.0f;

    public BaseAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adp,
                        IAdListener adListener, AdWorkerParams params, String adUnitId) {
        super(ctx, adSource, adp, adListener, params, adUnitId);
    }

    /**
     * 广告位属性 property 是否为 5
     */
    final boolean isPropertyFive() {
        long startTime = System.currentTimeMillis();
        

        // property is inherited from AdLoader. This flag also splits the unset-price case in
        // getEcpmStatus and is passed to BidRecordManager when building Baidu request extras.
        boolean result = property == 5;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946441L + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 解析竞价ecpm
     */
    final double parseEcpmRatio(String ecpm) {
        long startTime = System.currentTimeMillis();
        

        // Null or empty input stores NO_PRICE in the field as well as returning it, so a later
        // getEcpmStatus sees the missing price.
        if (ecpm == null || ecpm.isEmpty()) {
            ecpmRatio = NO_PRICE;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1685521946441L + 1) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return NO_PRICE;
        }
        try {
            // The raw value is divided by 100, so "250" becomes 2.5; buildReportParams multiplies
            // by 100 again when reporting.
            ecpmRatio = Double.parseDouble(ecpm);
            ecpmRatio = ecpmRatio / 100;
        } catch (Exception ignored) {
            // Unparsable text such as "abc" stores PARSE_ERROR (-2.0). getEcpmStatus has no branch
            // for it, so it gets the same status as a valid price.
            ecpmRatio = PARSE_ERROR;
        }

        double result = ecpmRatio;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946441L + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 获取ecpm竞价状态
     */
    final String getEcpmStatus() {
        long startTime = System.currentTimeMillis();
        

        String status;

        // Exact double comparison works here because the field only ever holds the constants
        // themselves or a parsed value.
        if (ecpmRatio == NO_PRICE) {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpmRatio == UNSET_PRICE) {
            // A loader that was never priced gets one of two statuses, depending on whether its
            // position property is 5.
            status = isPropertyFive() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946441L + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return status;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        

        // Every subclass reports ECPM support unless it overrides this.
        boolean result = true;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946441L + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 通知外部显示异常
     */
    protected void notifyShowFailed(int errorCode, String errorInfo) {
        long startTime = System.currentTimeMillis();
        
        // A null listener makes this a no-op. An IAdListener2 gets the code and message wrapped in
        // ErrorInfo, while a plain IAdListener only learns that showing failed.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorInfo));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946441L + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected HashMap<String, Object> buildReportParams(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        
        HashMap<String, Object> params = new HashMap<>();
        if (adLoader != null) {
            // Converts back to the scaled integer form by truncation, so an eCPM of 2.567 becomes
            // 256.
            int ecpm = (int) (adLoader.getEcpm() * 100);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);

            // Source types are checked in order and the first match wins; any type not listed,
            // including null, gets code 10.
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                params.put( StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                params.put( StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else{
                params.put( StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946441L + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return params;
    }

    protected RequestParameters.Builder createBaiduRequestParams(){
        long startTime = System.currentTimeMillis();
        
        RequestParameters.Builder reqParamsBuilder = new RequestParameters.Builder();
        // The lookup key is the position type plus the property-5 flag. A null result means no
        // extras are added and the statistics bean is left untouched.
        ArrayMap<String, String> baiduRequestId = BidRecordManager.getInstance().getBaiduParams(positionType,isPropertyFive());
        AppLog.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+positionType+StringDecoder.decode(new byte[]{}, new byte[]{})+isPropertyFive()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+(baiduRequestId!=null?baiduRequestId.toString():""));
        if (baiduRequestId != null) {
            // Four custom extension entries are copied from the map, each looked up by its own
            // key; a missing key passes a null value to addCustExt.
            reqParamsBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),baiduRequestId.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),baiduRequestId.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),baiduRequestId.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),baiduRequestId.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The text form of the whole map is saved as the request id for statistics.
            mStatisticsAdBean.setCsjRequestId(baiduRequestId.toString());
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946442L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return reqParamsBuilder;
    }

    /**
     * Hook for subclasses to return the underlying SDK ad object. This base version returns null,
     * which makes setAdvertisersEvent set every advertiser field to null.
     */
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adObject = null;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946442L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adObject;
    }


    /**
     * 设置广告主信息
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        
        String adAppName = null;
        String adAppDeveloperName = null;
        String adAppPackageName = null;
        String adDesc = null;
        String adTitle = null;
        Object object;
        // An override that throws is treated like a missing ad object, so the advertiser fields
        // are still reset below.
        try {
            object = fetchAdObject();
        } catch (Throwable ignored) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            object = null;
        }

        if (object != null) {
            // Six fields are read by name from the ad object. Values that are not String are
            // dropped, and the sixth is only logged.
            ReflectUtils ref = ReflectUtils.reflect(object);
            Object title = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object desc = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appName = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageName = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object devName = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object extraValue = ref.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (title instanceof String) adTitle = (String) title;
            if (desc instanceof String) adDesc = (String) desc;
            if (appName instanceof String) adAppName = (String) appName;
            if (packageName instanceof String) adAppPackageName = (String) packageName;
            if (devName instanceof String) adAppDeveloperName = (String) devName;
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adTitle + StringDecoder.decode(new byte[]{}, new byte[]{}) + adDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppPackageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppDeveloperName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraValue);

        }

        // These setters run on every call, so with no ad object they overwrite any earlier values
        // with null.
        mStatisticsAdBean.setAdAppName(adAppName);
        mStatisticsAdBean.setAdAppDeveloperName(adAppDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(adAppPackageName);
        mStatisticsAdBean.setAdDesc(adDesc);
        mStatisticsAdBean.setAdTitle(adTitle);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946442L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a multi-line dump: the class name, a decoded header and a separator, then one
     * indented name/value line per field declared directly on the runtime class. Inherited fields
     * are not listed, and a null obj throws NullPointerException at getClass.
     */
    protected String describeObjectFields(Object obj) {
        long startTime = System.currentTimeMillis();
        
        Class clazz = obj.getClass();
        StringBuilder sb = new StringBuilder();
        // The separator comes from a system property; if that property is absent it is null, and
        // StringBuilder appends the text "null".
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(clazz.getName());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(separator);

        for (Field f : clazz.getDeclaredFields()) {
            // setAccessible lets private fields be read; if reading still fails, value stays null
            // and is printed as "null".
            f.setAccessible(true);
            sb.append("  ");
            sb.append(f.getName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = f.get(obj);
            } catch (IllegalAccessException ignored) {
            }
            sb.append(value);
            sb.append(separator);
        }

        String result = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946442L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


}
