/*
 * Builds a bid request for one ad placement, posts it as JSON and hands the parsed reply to a
 * callback. The class is a lazily created singleton, and its base controller gets its context from
 * AdCoreManager. requestBid fills three nested parts of a BidRequest: one impression, the host app
 * and the device. It adds the SDK token, converts the request to an org.json object and sends a
 * POST to a URL built from the configured host. The two static handlers turn the Volley outcome
 * into onSuccess with a SigmobBidResponse, or onFail with the error message.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 出价的请求管理类
 */

public final class BidRequestManager extends com.telmeno.core.base.net.BaseNetController {

    /**
     * Takes its context from AdCoreManager, so AdCoreManager must already hold a context when
     * getInstance is first called.
     */
    private BidRequestManager() {
        super(com.telmeno.core.adcore.core.AdCoreManager.getContext());
    }

    /**
     * The holder class is only initialized when getInstance first reads INSTANCE, and JVM class
     * initialization runs once, so every caller shares the same instance.
     */
    private static class InstanceHolder {
        private static final BidRequestManager INSTANCE = new BidRequestManager();
    }

    /**
     * Returns null; requestBid builds its own URL through NetUrlUtils rather than from a service
     * name.
     */
    @Override
    protected String getServiceName() {
        long t0=System.currentTimeMillis();;
        long t = System.currentTimeMillis() - t0;
        if(t >1685521946714L){
            System.out.println(t+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static BidRequestManager getInstance() {
        long t0=System.currentTimeMillis();;
        BidRequestManager bidRequestManager = InstanceHolder.INSTANCE;
        long t = System.currentTimeMillis() - t0;
        if(t >1685521946714L){
            System.out.println(t+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequestManager;
    }

    /**
     * 获取bid信息
     */
    public final void requestBid(String appId, String placementId, String sdkToken, NetCallback<SigmobBidResponse> listener){
        // The request always carries exactly one impression, for the given placementId.
        long t0=System.currentTimeMillis();;
        BidRequest bidRequest = new BidRequest();
        BidRequest.Imp imp = new BidRequest.Imp();
        imp.placementid = placementId;
        imp.displaymanager = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.displaymanagerver = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        imp.bidfloorcur = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        List<BidRequest.Imp> imps = new ArrayList<>();
        imps.add(imp);
        bidRequest.imp = imps;

        BidRequest.App app = new BidRequest.App();
        app.id = appId;
        app.ver = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // The orientation here and deviceType below are fixed values and do not depend on the
        // device.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent= AdDeviceInfoUtils.getWebAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osv = Build.VERSION.RELEASE;
        // The width comes from getAppScreenWidth, while screenWidth below uses getScreenWidth, so
        // the two width fields can differ.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // mccmnc is set only when the operator value equals one of three compared strings; for any
        // other operator it keeps its default.
        String mcc = PhoneUtils.getSimOperatorByMnc();
        if (mcc.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (mcc.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (mcc.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Maps the network type to a code: ethernet gives 101 and Wi-Fi gives 100. 2G, 3G and 4G
        // give 2, 3 and 4, and any other type, such as none or unknown, gives 0.
        NetworkUtils.NetworkType networkTyp = NetworkUtils.getNetworkType();
        if (networkTyp == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkTyp == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkTyp == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkTyp == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkTyp == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each identifier is sent both as-is and as its MD5 digest from Md5Util.
        device.imei = AdDeviceInfoUtils.getImei(com.telmeno.core.adcore.core.AdCoreManager.getContext());
        device.imeiMd5 = Md5Util.md5OfString(device.imei);
        device.oaid = com.telmeno.core.adcore.core.AdCoreManager.getParams().getOaid();
        device.oaidMd5 = Md5Util.md5OfString(device.oaid);
        device.dpid = AdDeviceInfoUtils.getUniqueDeviceId(com.telmeno.core.adcore.core.AdCoreManager.getContext());
        device.dpidMd5 = Md5Util.md5OfString(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;

        bidRequest.sdktoken=sdkToken;

        // The URL is the configured host joined with two fixed path parts.
        String url = com.telmeno.core.base.net.NetUrlUtils.buildUrl(com.telmeno.core.base.net.NetUrlUtils.getHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            // fastjson serializes the bean to a string, which is parsed back into an org.json
            // JSONObject because the request builder takes that type. If a JSONException is
            // thrown, no request is built and the listener gets no call.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            // Sends a POST. Success goes to handleBidResponse and failure to handleBidError, each
            // with the caller's listener.
            NetRequest.requestBuilder(context).url(url).json(jsonObject).method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) response -> handleBidResponse(listener, response))
                    .fail((Response.ErrorListener) error -> handleBidError(listener, error)).build().request();
        }catch (JSONException e){

        }
        long t = System.currentTimeMillis() - t0;
        if(t >1685521946714L){
            System.out.println(t+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the org.json reply back into a string, then parses it with fastjson into a
     * SigmobBidResponse.
     */
    private static void handleBidResponse(NetCallback<SigmobBidResponse> listener, org.json.JSONObject response){
        long t0=System.currentTimeMillis();;
        listener.onSuccess(JSON.parseObject(response.toString(), SigmobBidResponse.class));
        long t = System.currentTimeMillis() - t0;
        if(t >1685521946714L){
            System.out.println(t+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error message is passed on; the rest of the VolleyError is dropped.
     */
    private static void handleBidError(NetCallback<SigmobBidResponse> listener, VolleyError error){
        long t0=System.currentTimeMillis();;
        listener.onFail(error.getMessage());
        long t = System.currentTimeMillis() - t0;
        if(t >1685521946714L){
            System.out.println(t+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
