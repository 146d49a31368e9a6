/*
 * Sends JSON requests through the inherited requestQueue from a lazily created singleton. Both
 * send methods build the URL from the host and a secret, start from the wrapped common parameters,
 * add common fields to the caller's body, compress and Base64-encode that body into one parameter,
 * and wrap the payload before queueing. sendRequest also puts a preference integer into the body,
 * while sendRequestWithRetry sets a short timeout with no retries.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.ApiJsonRequest;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiClient extends BaseNetController {

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully built client, which the
     * double-checked locking in getInstance depends on.
     */
    private static volatile ApiClient instance = null;

    private ApiClient() {
        super(AppUtils2.getApplication());
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }


    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Adds common fields to the body and returns it encoded as Base64;
     * falls back to the plain JSON text on failure.
     */
    private String buildSignedBody(JSONObject body) {
        String dataStr = "";
        try {
            // Mutates the caller's object by adding three fields, the last being the current epoch
            // milliseconds; on any exception the plain JSON text is returned, possibly with only
            // some of these fields added.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CLIENT_CODE);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getDeviceId(context));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            // Compressed, then Base64 encoded with NO_WRAP so the result has no line breaks inside
            // its JSON string value.
            byte[] compress = LzCodec.compress(body.toString().getBytes(), 3);
            dataStr = new String(Base64.encode(compress, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return body.toString();
        }
        return dataStr;
    }

    /**
     * Adds the common parameters and queues the request.
     */
    public NetRequest sendRequest(JSONObject body,
                                  Response.Listener<JSONObject> responseListener,
                                  Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), ApiSecrets.getSecret());
        JSONObject params = RequestParams.getWrappedParams(context);

        // Goes into the body before encoding, so it travels inside the compressed parameter.
        int prefValue = SettingsManager.getInstance().getPrefInt();
        body.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), prefValue);

        // Encoded body
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignedBody(body));

        ApiJsonRequest request = new ApiJsonRequest(url,
                RequestParams.wrapJson(params, ApiSecrets.getSecret()), responseListener, errorListener);
        request.setUseAlternateHost(true);
        // The request is queued before this method returns, so the listeners may fire at any time
        // after the call.
        requestQueue.add(request);
        return NetRequest.wrap(request);
    }

    public NetRequest sendRequestWithRetry(JSONObject body,
                                           Response.Listener<JSONObject> responseListener,
                                           Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), ApiSecrets.getSecret());
        JSONObject params = RequestParams.getWrappedParams(context);

        // Encoded body
        params.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), buildSignedBody(body));

        ApiJsonRequest request = new ApiJsonRequest(url,
                RequestParams.wrapJson(params, ApiSecrets.getSecret()), responseListener, errorListener);
        request.setUseAlternateHost(true);
        // 5 second timeout, no retries
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        requestQueue.add(request);
        return NetRequest.wrap(request);
    }
}
