/*
 * Supplies a service name and posts JSON bodies for the statistics code through the request
 * builder inherited from BaseNetController. postJson resolves a path with the inherited getUrl
 * from two decoded segments, then chains the URL, JSON body, caller's success and failure
 * listeners and the POST method before build and send. Each method body sits in a try/finally that
 * measures elapsed milliseconds and prints only when that exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ReportRequest extends com.telmeno.core.base.net.BaseNetController {

    private final String requestTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only same-package code or subclasses can create it; StatsReporter passes an
     * application context here.
     */
    protected ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long b = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945730L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void postJson(JSONObject jsonObject
            , Response.Listener<JSONObject> responseListener
            , Response.ErrorListener errorListener) {
        long b = System.currentTimeMillis();
        try {
            // The caller's listeners receive the parsed JSON reply or the Volley error; the
            // request is built and sent in one chain, so each call produces a new request.
            String httpPath = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 方法 1 为 POST
            requestBuilder().url(httpPath).json(jsonObject).success(responseListener).fail(errorListener).method(Request.Method.POST).build().send();
        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945730L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    protected void postReport(int action, String positionId, String adSourceId, String pageName, String slotId, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long b = System.currentTimeMillis();
        try {

        } finally {
            long a = System.currentTimeMillis() - b;
            if (a > 1685521945730L) {
                System.out.println(a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
