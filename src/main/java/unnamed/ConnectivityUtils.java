/*
 * Static network helpers. One checks whether an active network is connected. One reads the WebView
 * cookie string for a URL and falls back to an empty string on error. One collapses a multi-valued
 * header map into one value per header name.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network state, the web view's cookies for a URL, and response headers as single values.
 */
public class ConnectivityUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as not
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCookie(String url) {
        try {
            // Any exception from the cookie manager becomes "". A URL with no cookies can still
            // yield null from getCookie.
            return CookieManager.getInstance().getCookie(url);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Map<String, String> toSingleValueMap(Map<String, List<String>> headers) {
        Map<String, String> result = new HashMap<>();
        // Only the first value of each header is kept, and entries with a null key or a null or
        // empty value list are dropped. For example, {"Set-Cookie": ["a=1", "b=2"], null:
        // ["HTTP/1.1 200"]} becomes {"Set-Cookie": "a=1"}.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            List<String> values = entry.getValue();
            if (entry.getKey() != null && values != null && !values.isEmpty()) {
                result.put(entry.getKey(), values.get(0));
            }
        }
        return result;
    }
}
