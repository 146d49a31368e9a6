/*
 * Checks RemoteApiClient.requestConfig against LocalAppServer, with HostManager pointed at the
 * server for the test and cleared afterwards. The single test expects a GET whose path ends in the
 * token passed in, and a JSONObject delivered to a listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvetor.business.net.HostManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalAppServer;

/**
 * The remote ad-config client (the ad core's string request) against the local stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteApiClientTest {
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

    @Test
    public void configRequestCarriesTheTokenAndHandsOnTheConfigObject() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both listeners write into the same reference. A JSONObject there means the success path
        // ran, and anything else, such as an error object, fails the last assertion.
        RemoteApiClient.getInstance().requestConfig("token42", answer::set, answer::set);

        LocalAppServer.RecordedRequest request = server.takeRequest(15);
        assertNotNull("the request reaches the local server", request);
        assertEquals("GET", request.method);
        assertTrue(request.path, request.path.endsWith("token42"));
        Object result = ApiRequesterTest.awaitOnMainLooper(answer);
        assertTrue(String.valueOf(result), result instanceof JSONObject);
    }
}
