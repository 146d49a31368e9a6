/*
 * Sends a protobuf bid request over Volley and reports the outcome through a NetCallback. A single
 * shared instance is created lazily. requestBidding gathers app, impression and device data from
 * the platform and helper utilities, builds the request message, and enqueues a POST to a URL
 * built from NetUtils.getHost(). The response or error comes back through the static onBidResponse
 * and onBidError, which forward it to the caller's listener.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.utils.StringUtil;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class GdtBiddingClient extends BaseNetController {

    /**
     * Holder idiom: INSTANCE is built when this class first initializes, which is on the first
     * getInstance call. JVM class initialization makes sure only one is created.
     */
    private static class InstanceHolder {
        private final static GdtBiddingClient INSTANCE = new GdtBiddingClient();
    }

    public static GdtBiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947587L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
        return InstanceHolder.INSTANCE;
    }

    private GdtBiddingClient() {
        // Takes the context from AdCoreManager, so that manager must already hold a context before
        // the first getInstance call.
        super(AdCoreManager.getContext());
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947587L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
        // Returns null here; requestBidding builds its own URL from NetUtils.getHost() instead of
        // a service name.
        return null;
    }

    /**
     * 发起 S2S 竞价请求，结果通过 listener 回调
     **/
    public final void requestBidding(String appId, String posId, String buyid, NetCallback<GDTS2SBiddingBean.Resp> listener) {

        // Every caller-supplied or platform-read string passes through nullToEmpty, because
        // protobuf-java builder setters throw NullPointerException when given null.
        long startTime = System.currentTimeMillis();
        // 请求体
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtil.nullToEmpty(buyid))
                .build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtil.nullToEmpty(appId))
                .setBundle(StringUtil.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtil.nullToEmpty(AppUtils.getAppName()))
                .build();
        // The video size here is the app screen size. The Device block below instead uses the full
        // screen height with the app screen width.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtil.nullToEmpty(posId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth())
                        .build()
                ).build();
        // Maps the network type to a numeric code: Ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6. Any
        // other type, such as 5G, none or unknown, has no case and keeps 0; for example, a device
        // on Wi-Fi sends 2.
        int connectiontype = 0;
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        switch (netType) {
            case NETWORK_ETHERNET:
                connectiontype = 1;
                break;
            case NETWORK_WIFI:
                connectiontype = 2;
                break;
            case NETWORK_2G:
                connectiontype = 4;
                break;
            case NETWORK_3G:
                connectiontype = 5;
                break;
            case NETWORK_4G:
                connectiontype = 6;
                break;
        }
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectiontype)
                .setUa(StringUtil.nullToEmpty(AdDeviceInfoUtils.getWebAgent()))
                .setIfa(StringUtil.nullToEmpty(AdDeviceInfoUtils.getUniqueDeviceId(AdCoreManager.getContext())))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMake(StringUtil.nullToEmpty(Build.MANUFACTURER))
                .setModel(StringUtil.nullToEmpty(Build.MODEL))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOsv(StringUtil.nullToEmpty(Build.VERSION.RELEASE))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtil.nullToEmpty(AdCoreManager.getParams().getOaid()))
                        .setAndroidId(StringUtil.nullToEmpty(NetUtils.getAndroidId(AdCoreManager.getContext())))
                        .build()
                )
                .build();

        // One impression is added, so the request always carries exactly one imp.
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();

        // 请求的网址
        String requestUrl = NetUtils.buildUrl(
                NetUtils.getHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 发送请求
        ProtobufRequest request = (ProtobufRequest) ProtobufRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(req)
                .setUrl(requestUrl)
                .setMethod(1)
                .setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>) resp -> onBidResponse(listener, resp))
                .setErrorListener((Response.ErrorListener) error -> onBidError(listener, error))
                .build();
        // Enqueues the request and returns at once, so the elapsed time below covers only building
        // and enqueuing, not the network round trip.
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947587L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void onBidResponse(NetCallback<GDTS2SBiddingBean.Resp> listener, GDTS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        // Logs the whole response printed as JSON before handing it on, so logging work comes
        // before the listener runs.
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
        listener.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947587L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void onBidError(NetCallback<GDTS2SBiddingBean.Resp> listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The listener gets only the error message, which may be null when the VolleyError has
        // none; status and cause are not passed on.
        listener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947587L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

}
