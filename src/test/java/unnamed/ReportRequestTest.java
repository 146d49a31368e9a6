/*
 * Sends a JSON report through ReportRequest.postJson to LocalAppServer, which HostManager points
 * at during the test. The recorded request must be a POST whose body parses to the same JSON. The
 * answer handed to the listener must hold STATUS_OK under KEY inside the object under KEY.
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
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalAppServer;

/**
 * The ad core's JSON request (ReportRequest's POST through the telmeno request builder) against the local
 * stand-in server: the body arrives as sent and the server's JSON comes back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRequestTest {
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
    public void jsonPostArrivesAndTheAnswerComesBack() throws Exception {
        // The report nests {"action": 2} under LocalAppServer.KEY.
        JSONObject report = new JSONObject().put(LocalAppServer.KEY, new JSONObject().put("action", 2));
        AtomicReference<Object> answer = new AtomicReference<>();
        new ReportRequest(RuntimeEnvironment.getApplication()).postJson(report, answer::set, answer::set);

        LocalAppServer.RecordedRequest request = server.takeRequest(15);
        assertNotNull("the request reaches the local server", request);
        assertEquals("POST", request.method);
        // Both sides are parsed and serialised again, so spacing in the sent body does not affect
        // the comparison. Each object has a single key, so key order cannot differ either.
        assertEquals(report.toString(), new JSONObject(request.bodyText()).toString());
        Object result = ApiRequesterTest.awaitOnMainLooper(answer);
        assertTrue(String.valueOf(result), result instanceof JSONObject);
        assertEquals(LocalAppServer.STATUS_OK,
                ((JSONObject) result).getJSONObject(LocalAppServer.KEY).getInt(LocalAppServer.KEY));
    }
}
