package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.syvetor.business.net.HostManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalAppServer;

/**
 * The second business client (ApiRequester with BusinessRequest) against the local stand-in server,
 * pointed at it through {@link HostManager}.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {
    private final LocalAppServer server = new LocalAppServer();

    @Before
    public void pointAtLocalServer() throws Exception {
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        HostManager.getInstance().setHost(null);
    }

    /** Runs the main looper (where Volley delivers) until the reference is set, up to 15 s. */
    static <T> T awaitOnMainLooper(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ref.get();
    }

    @Test
    public void requestCarriesTheDeviceIdAndTimeToTheServer() throws Exception {
        // the android id's settings key is a hidden string, "" at run time
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "", "a1b2c3");
        AtomicReference<Object> answer = new AtomicReference<>();
        ApiRequester.getInstance().requestWithDeviceId(answer::set, answer::set);

        LocalAppServer.RecordedRequest request = server.takeRequest(15);
        assertNotNull("the request reaches the local server", request);
        assertTrue("device id, then the test-host flag and the request time: " + request.path,
                request.path.matches("/a1b2c3" + "00" + "\\d{13,}"));
        // The body's charset name is hidden (""), so the answer cannot be read and ends in the error listener.
        assertTrue(awaitOnMainLooper(answer) instanceof VolleyError);
    }

    @Test
    public void serverDownReachesTheErrorListener() throws Exception {
        server.stop();
        AtomicReference<Object> ok = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ApiRequester.getInstance().requestWithDeviceId(ok::set, error::set);

        assertTrue(awaitOnMainLooper(error) instanceof NoConnectionError);
        assertNull(ok.get());
    }
}
