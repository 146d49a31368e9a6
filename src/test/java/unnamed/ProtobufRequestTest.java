/*
 * Runs ProtobufRequest against LocalAppServer, with HostManager's host pointed at the server
 * before each test and reset to null after. The send helper builds a request whose message is the
 * given Response. Its success and error listeners both write into one AtomicReference, so a test
 * reads whichever outcome arrives and tells them apart with instanceof. The first test expects a
 * recorded POST and a parsed Response with code 7 and msg "hello". The second sends a default
 * Response and expects a StarbabaServerError carrying the server's ERROR_CODE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.business.net.HostManager;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalAppServer;

/**
 * The ad core's protobuf request against the local stand-in server: the answer's data is merged into the
 * caller's prototype, a non-zero code becomes a {@link StarbabaServerError}.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtobufRequestTest {
    /**
     * JUnit creates a new test instance for each test method, so each test starts and stops its
     * own server.
     */
    private final LocalAppServer server = new LocalAppServer();

    @Before
    public void pointAtLocalServer() throws Exception {
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // HostManager is a shared singleton, so clearing it keeps later tests from sending to a
        // stopped server.
        HostManager.getInstance().setHost(null);
    }

    /**
     * setMethod(1) is what the first test expects the server to record as a POST.
     */
    private void send(NetProtobuf.Response message, AtomicReference<Object> answer) {
        ((ProtobufRequest) ProtobufRequest.newBuilder(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setMessage(message)
                .setUrl(UrlHelper.getDefaultHost())
                .setMethod(1)
                .setSuccessListener((Response.Listener<NetProtobuf.Response>) answer::set)
                .setErrorListener(answer::set)
                .build())
                .execute();
    }

    @Test
    public void answerDataIsParsedIntoThePrototype() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        send(NetProtobuf.Response.newBuilder().setCode(7).setMsg("hello").build(), answer);

        LocalAppServer.RecordedRequest request = server.takeRequest(15);
        assertNotNull("the request reaches the local server", request);
        assertEquals("POST", request.method);
        // Whatever a listener stored comes back through ApiRequesterTest.awaitOnMainLooper, and
        // the assertion message prints it if it has the wrong type.
        Object result = ApiRequesterTest.awaitOnMainLooper(answer);
        assertTrue(String.valueOf(result), result instanceof NetProtobuf.Response);
        assertEquals(7, ((NetProtobuf.Response) result).getCode());
        assertEquals("hello", ((NetProtobuf.Response) result).getMsg());
    }

    @Test
    public void serverErrorCodeReachesTheErrorListener() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The default Response has code 0 and an empty msg; the test expects the server's answer
        // to it to reach the error listener.
        send(NetProtobuf.Response.getDefaultInstance(), answer);

        Object result = ApiRequesterTest.awaitOnMainLooper(answer);
        assertTrue(String.valueOf(result), result instanceof StarbabaServerError);
        assertEquals(LocalAppServer.ERROR_CODE, ((StarbabaServerError) result).getErrorCode());
    }
}
