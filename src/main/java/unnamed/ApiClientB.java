/*
 * Builds and posts JSON requests for a set of endpoints, most carrying a key and some a type, an
 * amount and further order fields. The three payment-style methods build an inner payload, add a
 * value from nextSequence, encrypt the payload's JSON text with AESUtils and send only the
 * ciphertext as one field of the outer body. The other methods send plain fields. Requests go out
 * either through the inherited requestBuilder with request() or through
 * NetRequest.requestBuilder(context) with execute(). The sequence field is the only mutable state,
 * and each encrypted send advances it; exceptions are caught and printed, so a failed build shows
 * up only as neither listener being called.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class ApiClientB extends BaseNetController {
    /**
     * Seeded from wall-clock millis plus a random UUID's hash, so two instances are unlikely to
     * start at the same value; long addition wraps silently on overflow.
     */
    private long sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    protected ApiClientB(Context context) {
        super(context);
    }

    // Advances the sequence by the current nano time and returns the new value.
    private long nextSequence() {
        long startTime = System.currentTimeMillis();
        // Adding nanoTime on each call makes consecutive values differ unless nanoTime returns
        // zero; for example, a seed of 1000 with readings of 50 and then 80 gives 1050 and then
        // 1130.
        sequence += System.nanoTime();
        // Same elapsed-time check as every method in this class: it prints only when the measured
        // milliseconds exceed the fixed threshold.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sequence;
    }

    /**
     * Base for every buildUrl call in this class.
     */
    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * Posts an empty JSON object, so the endpoint path alone selects what the server does.
     */
    public void sendRequest(Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            requestBuilder().url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body shape as sendKeyedRequest, but it goes through the inherited requestBuilder and
     * request() rather than NetRequest with execute().
     */
    public void sendRequestWithKey(String key, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);
            requestBuilder().url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The amount is optional. When it is null the field is left out; otherwise it is sent as text
     * rounded by formatAmount, so 12.3456 goes out as "12.346".
     */
    public void sendEncryptedPayment(String key, int type, Double amount, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    type);
            if (amount != null) {
                payload.put(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        formatAmount(amount.doubleValue()).toString());
            }
            // With org.json, a null key removes this field instead of sending a null value.
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    key);
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    nextSequence());
            // Logs the whole payload in plain text before encryption, so the verbose log holds
            // every field, including key and the sequence value.
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + payload.toString());
            // Only this ciphertext leaves the device for this call; the outer body has no other
            // field.
            String encrypted = AESUtils.encrypt(payload.toString());
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), encrypted);
            // Unlike sendRequest, this path uses NetRequest with the stored context and execute().
            NetRequest.requestBuilder(context).url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extends sendEncryptedPayment's payload with name, price, title, description, source and
     * extra. Unlike amount, price is sent as a raw double with no rounding; a NaN or infinite
     * price makes put throw, which drops the whole request.
     */
    public void sendDetailedPayment(String key, int type, Double amount, String name, Double price, String title, String description, String source, String extra, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    type);
            if (amount != null) {
                payload.put(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        formatAmount(amount.doubleValue()).toString());
            }
            // String fields go in as given; org.json removes any that is null rather than sending
            // null.
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    name);
            if (price != null) {
                payload.put(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        price.doubleValue());
            }
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    source);
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    title);
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    extra);
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    description);
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    key);
            // Each call takes a fresh sequence value, so two otherwise identical orders still
            // differ before encryption.
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    nextSequence());
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + payload.toString());
            String encrypted = AESUtils.encrypt(payload.toString());
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), encrypted);
            NetRequest.requestBuilder(context).url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same payload and endpoint handling as sendEncryptedPayment, but without the plain-text log
     * line before encryption.
     */
    public void sendEncryptedRequest(String key, int type, Double amount, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    type);
            if (amount != null) {
                payload.put(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        formatAmount(amount.doubleValue()).toString());
            }
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    key);
            payload.put(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    nextSequence());
            String encrypted = AESUtils.encrypt(payload.toString());
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), encrypted);
            NetRequest.requestBuilder(context).url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends code and key as plain fields through the inherited builder; no sequence value or
     * encryption is involved.
     */
    public void sendRequestWithCode(String key, int code, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), code);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);
            requestBuilder().url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain single-key body sent through NetRequest with execute(), like the encrypted methods,
     * rather than through the inherited request().
     */
    public void sendKeyedRequest(String key, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);
            NetRequest.requestBuilder(context).url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one caller-supplied string under a decoded field name; if value is null, org.json
     * drops the field and the body goes out empty.
     */
    public void sendRequestWithValue(String value, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
            requestBuilder().url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Rounds to three decimal places, half up.
    public BigDecimal formatAmount(double amount) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) keeps the double's exact binary value, so rounding is applied to
        // that value. The mode 4 is the half-up constant. A NaN or infinite amount throws
        // NumberFormatException here, which the calling send methods catch.
        BigDecimal rounded = new BigDecimal(amount).setScale(3, 4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rounded;
    }
}
