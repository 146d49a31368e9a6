// Stand-in for CacheWebView 2.x (ren.yale.android.cachewebviewlib), which no registry serves.
// The library's CacheExtensionConfig, which says which file extensions are static resources worth
// caching and which are HTML pages.
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {

    private static final Set<String> CACHEABLE = new HashSet<>(Arrays.asList(
            "html", "htm", "js", "ico", "css", "png", "jpg", "jpeg", "gif", "bmp",
            "ttf", "woff", "woff2", "otf", "eot", "svg", "xml", "swf", "txt", "text", "conf", "webp"));

    private static final Set<String> NOT_CACHEABLE = new HashSet<>(Arrays.asList(
            "mp4", "mp3", "ogg", "avi", "wmv", "flv", "rmvb", "3gp"));

    /** Whether a resource with this extension may be cached. */
    public boolean canCache(String extension) {
        String ext = normalize(extension);
        if (ext.isEmpty() || NOT_CACHEABLE.contains(ext)) {
            return false;
        }
        return CACHEABLE.contains(ext);
    }

    /** Whether this extension is an HTML page's. */
    public boolean isHtml(String extension) {
        String ext = normalize(extension);
        return "html".equals(ext) || "htm".equals(ext);
    }

    private static String normalize(String extension) {
        return extension == null ? "" : extension.trim().toLowerCase(Locale.ROOT);
    }
}
