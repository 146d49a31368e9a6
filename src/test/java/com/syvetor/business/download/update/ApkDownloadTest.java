/*
 * Runs DownloadManager with the bridge's file strategy, no-op update task and delegating factory
 * against an in-process JDK HttpServer on localhost. The private download helper builds the task
 * and config, starts the download, and then polls until the bridge listener records a file or an
 * error. The tests read the listener's fields afterwards. One route answers 200 with a fixed body
 * and the other answers 404 with no body, so success and failure each come from a single route.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import unnamed.DownloadConfig;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadTask;

/**
 * The bridge's downloadApkByProgressRate set-up (ApkFileStrategy, NoopUpdateTask, DelegatingDownloadFactory) against a
 * local HTTP server: progress and completion reach the bridge's listener, a failing download reports the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    /**
     * An all-zero body of 20000 bytes; only its length matters, since it is checked against the
     * last progress value and against the saved file's size.
     */
    private static final byte[] APK = new byte[20000];

    private HttpServer server;

    /**
     * Only onStart appends here, so the text "start;" proves exactly one start callback.
     */
    private final StringBuilder events = new StringBuilder();
    private File completed;
    private Throwable failed;
    private long lastProgress;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which download reads back through
        // getAddress().getPort() to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/demo.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.createContext("/missing.apk", exchange -> {
            // A length of -1 tells HttpServer that no response body follows; close then ends the
            // exchange.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void download(String path, String key) throws Exception {
        DownloadTask task = new DownloadTask();
        task.setAllowMobileNetwork(false);
        task.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
        // The key names the saved file: the success test expects ApkFileStrategy.getFileName(key)
        // as the completed file's name.
        task.setDownloadKey(key);
        DownloadListener bridgeListener = new DownloadListener() {
            @Override
            public void onStart() {
                events.append("start;");
            }

            @Override
            public void onProgress(long progress, long max) {
                // Only the latest progress value is kept, and the success test expects it to equal
                // the full 20000 bytes, so the last progress callback must report every byte.
                lastProgress = progress;
            }

            @Override
            public void onError(Throwable throwable) {
                failed = throwable;
            }

            @Override
            public void onComplete(File file) {
                completed = file;
            }
        };
        DownloadConfig config = DownloadConfig.create();
        config.setFileStrategy(new ApkFileStrategy("apks"));
        config.setUpdateTask(new NoopUpdateTask());
        // The bridge's listener is handed to the delegating factory, which is the only route by
        // which the manager's events reach the fields of this test.
        config.setDownloadFactory(new DelegatingDownloadFactory(bridgeListener));
        DownloadManager.getInstance().download(task, config);
        // Polls up to 100 times at 50 ms (about 5 s), idling the main looper each round so
        // callbacks posted to the main thread run; it stops early once either a file or an error
        // is recorded, and on timeout both stay null and the assertions fail.
        for (int i = 0; i < 100 && completed == null && failed == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theApkIsDownloadedWithProgressToTheStrategysFile() throws Exception {
        download("/demo.apk", "demo");

        assertNull(failed);
        assertNotNull(completed);
        assertEquals("start;", events.toString());
        assertEquals(APK.length, lastProgress);
        // The file must sit directly in the strategy's directory for the same "apks" name given to
        // the strategy above.
        assertEquals(ApkFileStrategy.getDirectory("apks"), completed.getParentFile());
        assertEquals(ApkFileStrategy.getFileName("demo"), completed.getName());
        assertEquals(APK.length, Files.size(completed.toPath()));
    }

    @Test
    public void aFailedDownloadReportsTheError() throws Exception {
        download("/missing.apk", "missing");

        assertNull(completed);
        assertNotNull(failed);
        // The error's message must name the HTTP status the server returned.
        assertTrue(failed.getMessage().contains("404"));
    }
}
