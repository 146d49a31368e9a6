/*
 * Builds signed JSON requests to a remote service and queues them asynchronously through one
 * shared instance that extends BaseNet. Each public method resolves a path against either getHost
 * or the inherited getSecondaryHost, passing ApiSecrets.getKey() into the URL builder. It then
 * starts from a base parameter object from NetUtils, adds its own fields under decoded keys and
 * wraps the body with the same key. Finally it flags the request for the alternate host, adds it
 * to the inherited requestQueue and returns a RequestHandle. Results reach the caller only through
 * the Volley listeners passed in.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.ZipUtils;
import com.syvetor.business.net.BaseNet;
import com.syvetor.business.net.BusinessRequest;
import com.syvetor.business.net.NetUtils;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequester extends BaseNet {

    /**
     * Volatile is required for the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed instance.
     */
    private static volatile ApiRequester instance;


    /**
     * Private, so getInstance is the only way to obtain one. The application context handed to
     * BaseNet outlives any Activity, which suits an object held for the whole process.
     */
    private ApiRequester() {
        super(AppUtils.getApplication());
    }

    /**
     * The unlocked null check skips synchronization once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ApiRequester getInstance() {
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester();
                }
            }
        }
        return instance;
    }

    /**
     * Primary host, used by requestWithParams, requestDefault and requestAlipayAuth. The other
     * request methods build their URLs on getSecondaryHost instead.
     */
    @Override
    protected String getHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Copies seven fields of the request into the body. JSONObject.put with a null value removes
     * the key, so null fields are simply absent rather than sent as null. A JSONException from put
     * propagates through the throws clause and nothing is queued.
     */
    public RequestHandle requestWithParams(ApiRequest request, Response.Listener<JSONObject> responseListener,
                                           Response.ErrorListener errorListener) throws Exception {

        String _allUrl = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), ApiSecrets.getKey());
        JSONObject wrappedParamsJson = NetUtils.getWrappedParams(context);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.id);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.type);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.name);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.code);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.extra);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.source);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.channel);
        // The body is wrapped with the same key that was used to build the URL.
        BusinessRequest netRequest = new BusinessRequest(_allUrl, NetUtils.wrapJson(wrappedParamsJson, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        // The request is queued before the handle is created, so the handle refers to a request
        // that may already be in flight.
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    /**
     * Sends only the base parameters from getWrappedParams, with no request-specific fields.
     */
    public RequestHandle requestDefault(Response.Listener<JSONObject> responseListener,
                                        Response.ErrorListener errorListener) throws Exception {

        String _allUrl = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), ApiSecrets.getKey());
        JSONObject wrappedParamsJson = NetUtils.getWrappedParams(context);
        BusinessRequest netRequest = new BusinessRequest(_allUrl, NetUtils.wrapJson(wrappedParamsJson, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    /**
     * Adds the two identifiers from the bean. If either is null, its key is left out, as described
     * for requestWithParams.
     */
    public RequestHandle requestAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> responseListener,
                                           Response.ErrorListener errorListener) throws Exception {
        String _allUrl = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), ApiSecrets.getKey());
        JSONObject wrappedParamsJson = NetUtils.getWrappedParams(context);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);
        BusinessRequest netRequest = new BusinessRequest(_allUrl, NetUtils.wrapJson(wrappedParamsJson, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    /**
     * Unlike requestWithParams, only request.code is added, and the secondary host is used.
     */
    public RequestHandle requestWithExtra(ApiRequest request, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String _allUrl = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryHost(), ApiSecrets.getKey());
        JSONObject wrappedParamsJson = NetUtils.getWrappedParams(context);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.code);
        BusinessRequest netRequest = new BusinessRequest(_allUrl, NetUtils.wrapJson(wrappedParamsJson, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    /**
     * The device id is spliced into the URL path between two decoded segments. The body is null,
     * so everything this call carries is in the URL.
     */
    public RequestHandle requestWithDeviceId(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String _allUrl = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                NetUtils.getDeviceId(AppUtils.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryHost(), ApiSecrets.getKey());
        BusinessRequest netRequest = new BusinessRequest(_allUrl, null, responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    /**
     * Failures while reading the IMEI, compressing it, looking up the cipher or reading the flag
     * are caught and only printed. The request is still sent, carrying whichever fields were added
     * before the failure.
     */
    public RequestHandle requestWithDeviceInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryHost(), ApiSecrets.getKey());
        JSONObject wrappedParamsJson = NetUtils.getWrappedParams(context);
        try {
            String imei = DeviceUtils.getImei(context);
            // A null or empty IMEI is skipped, so its key is omitted instead of sending an empty
            // value.
            if (!TextUtils.isEmpty(imei)) {
                // IMEI is compressed, then sent Base64-encoded without line wraps
                byte[] encode = ZipUtils.compress(imei.getBytes(), 3);
                // The Base64 bytes are turned back into a String using a charset name from
                // StringDecoder. An unsupported name throws here and lands in the catch below.
                wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(encode, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // A null cipher removes its key through put, so the field is absent rather than null.
            String cipher = ServiceRouter.getInstance().getAccountService().getCipher();
            wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cipher);
            // Stored as a JSON boolean.
            wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isFlagUnset());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BusinessRequest netRequest = new BusinessRequest(url, NetUtils.wrapJson(wrappedParamsJson, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    public RequestHandle requestRaw(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryHost(), ApiSecrets.getKey());
        // Uses buildWrappedParams(context, false) rather than getWrappedParams as the base, and
        // adds no fields of its own.
        JSONObject wrappedParams = NetUtils.buildWrappedParams(context, false);
        BusinessRequest netRequest = new BusinessRequest(url, NetUtils.wrapJson(wrappedParams, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    public RequestHandle requestWithValue(String value, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        String _allUrl = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryHost(), ApiSecrets.getKey());
        JSONObject wrappedParamsJson = NetUtils.getWrappedParams(context);
        // A null value leaves this key out of the body.
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        BusinessRequest netRequest = new BusinessRequest(_allUrl, NetUtils.wrapJson(wrappedParamsJson, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }

    public RequestHandle requestWithCode(int configCode, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        // Obtained before the URL is built and sent in the body under its own key.
        String deviceId = AppUtils.getOrCreateId();
        String _allUrl = NetUtils.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getSecondaryHost(), ApiSecrets.getKey());
        JSONObject wrappedParamsJson = NetUtils.buildWrappedParams(context, false);
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        // configCode is stored as a JSON number, not a string.
        wrappedParamsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configCode);
        BusinessRequest netRequest = new BusinessRequest(_allUrl, NetUtils.wrapJson(wrappedParamsJson, ApiSecrets.getKey()), responseListener, errorListener);
        netRequest.setUseAlternateHost(true);
        requestQueue.add(netRequest);
        return RequestHandle.from(netRequest);
    }
}
