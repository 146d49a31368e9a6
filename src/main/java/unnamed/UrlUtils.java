/*
 * Takes the lowercase extension of a URL's last path segment, ignoring any query or fragment, and
 * maps it to a MIME type through MimeTypeMap. It gives "" when there is none.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The file extension and MIME type a resource URL names.
 */
public class UrlUtils {

    public static String getExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The path is cut at whichever of '#' and '?' comes first. For a/b.JPG?x=1#y the query at
        // index 7 wins, giving a/b.JPG and then jpg.
        int end = url.length();
        int fragment = url.indexOf('#');
        if (fragment >= 0) {
            end = fragment;
        }
        int query = url.indexOf('?');
        if (query >= 0 && query < end) {
            end = query;
        }
        String path = url.substring(0, end);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static String getMimeType(String url) {
        String extension = getExtension(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? "" : mimeType;
    }
}
