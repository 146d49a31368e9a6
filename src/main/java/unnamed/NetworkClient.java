/*
 * Sends signed, encoded JSON requests through a shared OkHttp client and reports the results to
 * Volley-style listeners on the main thread. sendRequest builds a header object, adds a timestamp
 * and a signature to it, and sends the whole object as JSON in one HTTP header. A non-null params
 * object is wrapped under one key, encoded and posted; otherwise a GET is sent. The response body
 * is decoded, parsed and split on its code field: zero goes to the success listener, other codes
 * become a server error, and empty bodies or parse failures become ParseError. When logging is
 * enabled, each outcome is logged with the request details.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.RequestHeaderHelper;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkClient {

    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by getClient and shared by every request, so connections and the event
     * listener factory are reused.
     */
    private static OkHttpClient client;


    public static OkHttpClient getClient() {
        // Reading the field into a local once means the null check and the return see the same
        // instance.
        OkHttpClient clientLocal = client;
        if (clientLocal == null) {
            // Sets a 30-second connect timeout, a timing event listener for each call and retry on
            // connection failure.
            clientLocal = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.createFactory())
                    .retryOnConnectionFailure(true).build();
            client = clientLocal;
        }
        return clientLocal;
    }

    public static void sendRequest(final Context context, String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> responseListener, final com.android.volley.Response.ErrorListener errorListener) {
        JSONObject header = RequestHeaderHelper.buildHeader(context);
        // A JSONException here leaves the header without a timestamp or signature, and the request
        // is still sent.
        try {
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // signature over the header including the timestamp
            String jsonStr = EncodeUtils.sign(header);
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonStr);
        } catch (JSONException e) {
        }
        // The callbacks also capture this header string, so the logs show exactly what was sent.
        String h = header.toString();
        Headers.Builder hb = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON text keep non-ASCII characters that OkHttp's normal
        // header check would reject.
        hb.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), h);
        Request.Builder builder = new Request.Builder()
                .url(url).headers(hb.build());

        // With params the request becomes a POST of the encoded wrapper object. Without them the
        // builder keeps its default GET and sends no body.
        if (params != null) {
            JSONObject newJsonObject = new JSONObject();
            try {
                // A failed put only prints the stack trace, and the empty wrapper is posted.
                newJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    EncodeUtils.encode(newJsonObject.toString())));
        }
        final Request request = builder.build();

        // enqueue runs the call on OkHttp's dispatcher threads, so each listener call below is
        // moved to the main thread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // With no error listener, the failure is dropped and not logged.
                if (errorListener != null)
                    ThreadUtils.runOnMainThread(() -> {
                        logFailure(call, h, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {

                        // string() reads the whole body. A decode or JSON error jumps to the catch
                        // and is reported as ParseError.
                        JSONObject object = new JSONObject(EncodeUtils.decode(responseBody.string()));
                        int code = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // optInt returns 0 when the code field is missing or not a number, so such
                        // a response counts as success.
                        if (code == 0) {
                            final com.android.volley.Response.Listener<JSONObject> listener = responseListener;
                            if (listener != null)
                                ThreadUtils.runOnMainThread(() -> {
                                    logResponse(call, h, params, object);
                                    // The success listener gets only the object nested under one
                                    // key, or null when that key holds no object.
                                    listener.onResponse(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                });
                        } else {
                            // For example, a body with code 1001 and a message yields a server
                            // error carrying 1001 and that message text.
                            String errorMsg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(code);
                            error.setMessage(errorMsg);
                            final com.android.volley.Response.ErrorListener listener = errorListener;
                            if (listener != null)
                                ThreadUtils.runOnMainThread(() -> {
                                    logResponse(call, h, params, object);
                                    listener.onErrorResponse(error);
                                });
                        }
                    } else {
                        // A null body becomes a ParseError wrapping a NullPointerException. The
                        // stack is copied over so the trace points here.
                        final NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError pError = new ParseError(e);
                        pError.setStackTrace(e.getStackTrace());
                        final com.android.volley.Response.ErrorListener listener = errorListener;
                        if (listener != null)
                            ThreadUtils.runOnMainThread(() -> {
                                logFailure(call, h, params, e);
                                listener.onErrorResponse(pError);
                            });
                    }
                } catch (final Exception e) {
                    // Stack traces are printed only when logging is enabled.
                    if (AppLog.isLoggable()) {
                        e.printStackTrace();
                    }
                    // Any exception while reading, decoding or parsing the body reaches the error
                    // listener as a ParseError.
                    final VolleyError pError = new ParseError(e);
                    pError.setStackTrace(e.getStackTrace());
                    final com.android.volley.Response.ErrorListener listener = errorListener;
                    if (listener != null)
                        ThreadUtils.runOnMainThread(() -> {
                            logFailure(call, h, params, e);
                            listener.onErrorResponse(pError);
                        });
                }
            }

        });
    }

    /**
     * Logs a finished exchange at verbose level between a start line and an end line: method, URL,
     * original params (empty when null), the sent header and the parsed response. Does nothing
     * unless logging is enabled.
     */
    private static void logResponse(Call call,
                                    String header,
                                    JSONObject originalRequest,
                                    JSONObject response) {
        if (AppLog.isLoggable()) {
            String tag = logTag;
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (originalRequest == null ? "" : originalRequest.toString()));
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, except that the last field is the exception message instead of
     * the response.
     */
    private static void logFailure(Call call,
                                   String header,
                                   JSONObject originalRequest,
                                   Exception e) {
        if (AppLog.isLoggable()) {
            String tag = logTag;
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (originalRequest == null ? "" : originalRequest.toString()));
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            AppLog.logVerbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
