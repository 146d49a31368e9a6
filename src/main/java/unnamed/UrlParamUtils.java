/*
 * Adds parameters to a URL, overwriting keys that already have a value and appending keys that are
 * missing. Existing keys are changed by regex replacement on the raw string. Missing keys go
 * through Uri.Builder, which encodes them.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * url 中参数添加处理
 */
public class UrlParamUtils {

    /**
     *  1. 替换url参数中已存在的参数
     *  2. 追加url中不存在的参数
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        // The original URL is parsed once to decide which keys exist. A key present with an empty
        // value, such as a=, counts as missing, so a second a=value is added after it. Appended
        // keys follow HashMap order, which is unspecified.
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> notExistParams = new HashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value)) {
                notExistParams.put(key, param.getValue());
            } else {
                url = replaceQueryParam(url, key, param.getValue());
            }
        }
        // The partly replaced URL is parsed again so the appended parameters follow the
        // replacements.
        if (notExistParams.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : notExistParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }


    /**
     * 替换参数值
     */
    private static String replaceQueryParam(String oldUrl, String key, String value) {
        // The key is spliced into the pattern without quoting, so regex characters in it act as
        // syntax. The value goes in unencoded, and $ or \ in it is read as replacement syntax. An
        // empty URL or key returns oldUrl unchanged.
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(key)) {
            byte[] bytes10 = new byte[]{};
            byte[] bytes11 = new byte[]{};
            String regex = StringDecoder.decode(bytes10, bytes11) + key +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            String replace = key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
            oldUrl = oldUrl.replaceAll(regex, replace);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return oldUrl;
    }
}
