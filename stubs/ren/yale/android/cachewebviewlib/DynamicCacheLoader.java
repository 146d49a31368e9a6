// Stand-in for CacheWebView 2.x (ren.yale.android.cachewebviewlib), which no registry serves.
// The library's DynamicCacheLoader, which finds the file saved for a URL in a cache directory
// (the file is named by the MD5 of the URL).
package ren.yale.android.cachewebviewlib;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DynamicCacheLoader {

    private static final DynamicCacheLoader INSTANCE = new DynamicCacheLoader();

    private DynamicCacheLoader() {
    }

    public static DynamicCacheLoader getInstance() {
        return INSTANCE;
    }

    public File getResByUrl(File cacheDir, String url) {
        if (cacheDir == null || url == null || url.isEmpty()) {
            return null;
        }
        String name = md5(url);
        if (name == null) {
            return null;
        }
        File file = new File(cacheDir, name);
        return file.isFile() ? file : null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
