/*
 * Exercises WebResourceCache with the device reported offline. Each test builds a cache over a
 * "web" folder in the app's cache directory through MyWebViewCacheInterceptor.Builder, then calls
 * intercept with a URL. A file named by the lowercase hex MD5 of the URL is what the cache reads
 * as a stored entry, so the test's md5 helper must match the naming the cache uses. With FORCE the
 * cache is expected to serve such a file and return null for a URL with no file; with NORMAL it
 * returns null even when the file exists.
 */
package com.syvetor.business.net.webviewcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebResourceResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Scanner;

import ren.yale.android.cachewebviewlib.CacheType;

/**
 * The web views' resource cache answers a page's resource from disk without the network, and leaves the web view to
 * load what it does not hold.
 */
@RunWith(RobolectricTestRunner.class)
public class WebResourceCacheTest {

    private static final String SCRIPT_URL = "https://h5.example.test/static/app.js";

    private Context context;
    private File webCacheDir;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        webCacheDir = new File(context.getCacheDir(), "web");
        // The folder must exist before the tests write entries into it.
        webCacheDir.mkdirs();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is made the active one, so any response the cache returns
        // cannot have come from the network.
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(offline);
    }

    private WebResourceCache cache(CacheType type) {
        WebResourceCache cache = new WebResourceCache();
        cache.init(new MyWebViewCacheInterceptor.Builder(context).setWebCacheDirectory(webCacheDir).setCacheType(type));
        return cache;
    }

    @Test
    public void cachedResourceIsServedFromDisk() throws Exception {
        // The entry's name is the MD5 of the exact URL later passed to intercept; any difference
        // in the URL text gives another name and a miss.
        try (FileOutputStream out = new FileOutputStream(new File(webCacheDir, md5(SCRIPT_URL)))) {
            out.write("console.log('cached');".getBytes(StandardCharsets.UTF_8));
        }

        WebResourceResponse response = cache(CacheType.FORCE).intercept(SCRIPT_URL);

        assertNotNull(response);
        try (Scanner scanner = new Scanner(response.getData(), "UTF-8")) {
            // The "\A" delimiter makes Scanner return the whole stream as one token, so the full
            // body is compared.
            assertEquals("console.log('cached');", scanner.useDelimiter("\\A").next());
        }
    }

    @Test
    public void resourceNotHeldOfflineIsLeftToTheWebView() {
        assertNull(cache(CacheType.FORCE).intercept("https://h5.example.test/static/other.css"));
    }

    @Test
    public void normalCacheTypeLeavesEveryResourceToTheWebView() throws Exception {
        // An empty entry is present, so the null result shows that the cache type alone decides,
        // not a missing file.
        new File(webCacheDir, md5(SCRIPT_URL)).createNewFile();
        assertNull(cache(CacheType.NORMAL).intercept(SCRIPT_URL));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes and %032x pads them back: a digest starting with
        // byte 0x0a prints as "0a…", not "a…", keeping the name 32 characters long.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
