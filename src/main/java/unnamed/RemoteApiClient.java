/*
 * Fetches a configuration keyed by product and channel, and posts event reports, as HTTP calls
 * built on BaseNetController. One shared instance comes from a holder class. requestConfig builds
 * a path from decoded segments, the product id, the channel and an optional token, then sends a
 * string request. On reply it parses the body and hands a nested JSON object to the listener, or
 * turns any failure into an error callback. reportEvent posts a JSON body holding the app id, an
 * optional token and the event name, and its outcome is only logged. Each URL is the default host,
 * then getFunName, then a path, joined by the overridden getUrl.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetStringRequest;
import com.telmeno.core.base.net.UrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApiClient extends BaseNetController {


    /**
     * Returns the shared instance, created lazily when the holder class first initializes.
     */
    public static RemoteApiClient getInstance() {
        long startTime = System.currentTimeMillis();
        RemoteApiClient instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }


    /**
     * Protected, so instances come only through getInstance. AdCoreManager's context must be
     * available when the holder first loads.
     */
    protected RemoteApiClient() {
        super(AdCoreManager.getContext());
    }

    /**
     * Joins the default host, this controller's function name and the given path. Both request
     * methods build their URLs here, so changing this changes every call.
     */
    @Override
    protected String getUrl(String path) {
        long startTime = System.currentTimeMillis();
        String url = UrlHelper.buildUrl(UrlHelper.getDefaultHost(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }

    /**
     * Returns right after send, and the outcome reaches the caller only through listener or
     * errorListener.
     */
    public void requestConfig(String token, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Prefers the active channel and falls back to the base channel when the active one is
        // null or empty, since TextUtils.isEmpty treats both as empty.
        String channel = TextUtils.isEmpty(AdCoreManager.getActiveChannel()) ? AdCoreManager.getChannel() : AdCoreManager.getActiveChannel();
        // The path is a decoded prefix, the product id, a decoded separator and the chosen
        // channel, in that order.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreManager.getParams().getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        // A null or empty token adds nothing, so the request goes out without the token segment.
        if (!TextUtils.isEmpty(token)) {
            path = path + StringDecoder.decode(new byte[]{}, new byte[]{}) + token;
        }

        ((NetStringRequest) NetStringRequest.newBuilder(AdCoreManager.getContext())
                .setUrl(this.getUrl(path))
                .setResponseListener((Response.Listener<String>) response -> handleConfigResponse(listener, errorListener, response))
                .setErrorListener((Response.ErrorListener) e -> handleConfigError(errorListener, e))
                .build())
                .send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Hands the nested object to the listener; a missing object or a body that is not JSON becomes an error.
    private static void handleConfigResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        long startTime = System.currentTimeMillis();

        try {
            // optJSONObject returns null when the key is absent or holds something other than an
            // object. That case falls through to the error below instead of throwing.
            JSONObject jsonObject = (new JSONObject(response)).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject != null) {
                listener.onResponse(jsonObject);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945599L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Returning here keeps a good reply from also reaching the error listener.
                return;
            }
        } catch (JSONException ignored) {
        }

        // Reached both for bodies that fail to parse and for replies without the nested object.
        // The listener gets a new VolleyError with a decoded message, not the JSONException.
        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes the network error to the caller's listener unchanged.
     */
    private static void handleConfigError(Response.ErrorListener errorListener, VolleyError e) {
        long startTime = System.currentTimeMillis();
        errorListener.onErrorResponse(e);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The caller gets no result. Failures while building or sending are printed, not thrown.
     */
    public void reportEvent(String appId, String token, String eventName) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            // When the token is null or empty, its key is left out of the body entirely.
            if (!TextUtils.isEmpty(token)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }

            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            // Posts the body as JSON with method code 1, and the reply goes only to the two log
            // helpers.
            this.requestBuilder().setUrl(url)
                    .setJson(body)
                    .setResponseListener((Response.Listener<JSONObject>) object -> logReportSuccess(object))
                    .setErrorListener((Response.ErrorListener) error -> logReportError(error))
                    .setMethod(1).build().request();
        } catch (Exception e) {
            // Catches JSONException from put as well as any runtime error raised while building or
            // queuing the request.
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs a fixed message and does not read the reply object.
     */
    private static void logReportSuccess(JSONObject object) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Appends the error's message, which prints as "null" when the error has none.
     */
    private static void logReportError(VolleyError e) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The function name getUrl places between the host and the path, for both config and event
     * calls.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return funName;
    }

    /**
     * INSTANCE is created on first access to this class, which happens only inside getInstance.
     */
    private static class SingletonHolder {
        private static final RemoteApiClient INSTANCE = new RemoteApiClient();

    }

}
