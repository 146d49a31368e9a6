/*
 * Defines a network controller that posts JSON bodies to endpoints built from a decoded base URL
 * and decoded paths. The server's reply or failure goes to the Volley listeners the caller passes
 * in. Each request method builds its body, sends it with POST through the inherited request
 * builder, and logs any exception under TAG, so callers never get an exception back. Every method
 * also times itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class ApiClientA extends BaseNetController {

    /**
     * Log tag for AppLog.logThrowable in both request methods.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Endpoint path used by requestPage; requestByKey decodes its own path inline instead.
     */
    private static final String PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});

    protected ApiClientA(Context context) {
        super(context);
    }

    /**
     * Supplies the base that the inherited buildUrl joins with each decoded path.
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
     * Package-private; sends a one-field body holding key. The listeners are only handed to the
     * builder, so whether and on which thread they fire is up to the inherited request code.
     */
    void requestByKey(String key, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);
            // If building the body or request throws, this line never runs and neither listener is
            // called; the failure only reaches the log.
            requestBuilder().url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            AppLog.logThrowable(TAG, e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends id, page and size as three fields of one body, unchanged, so any paging base or size
     * limit is left to the server.
     */
    void requestPage(long id, int page, int size, Response.Listener<JSONObject> volleyResponseListener, Response.ErrorListener volleyErrorListener) {
        long startTime = System.currentTimeMillis();
        String url = buildUrl(PATH);
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), page);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), id);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), size);
            requestBuilder().url(url).json(body).success(volleyResponseListener).fail(volleyErrorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // Unlike requestByKey, this also prints the stack trace after logging it.
            AppLog.logThrowable(TAG, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
