/*
 * Records when each network phase of an OkHttp call starts and ends, by passing its event
 * callbacks to TimerRegistry keyed by the request URL. The factory builds a new listener for every
 * Call, so the url field is per-call state that callStart sets and every later callback reads.
 * Each phase maps to one letter pair of registry marks: DNS to A, TCP connect to B, TLS handshake
 * to C, request headers to D, request body to E, response headers to F and response body to G. The
 * call then closes with markLastEnd on success or markFallbackEnd on failure.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance serves exactly one Call, because the factory creates a new instance per call. Its
 * callbacks run in OkHttp's event order, so the url captured at callStart is ready before any
 * phase mark uses it.
 */
public class TimingEventListener extends EventListener {
    /**
     * Holds the registry key for this call. It stays null until callStart runs, so any mark made
     * before then would pass a null key.
     */
    private String url;

    /**
     * Install the returned factory on an OkHttpClient.Builder through eventListenerFactory. Each
     * Call then gets its own listener, which keeps the url field from being shared between calls.
     */
    public static EventListener.Factory createFactory() {
        final long currentTimeMillis1 = System.currentTimeMillis();
        final EventListener.Factory factory = new EventListener.Factory() {
            // Runs once per Call, so two concurrent requests to the same URL get separate
            // listeners. Both still pass the same key to TimerRegistry.
            @Override
            public EventListener create(Call call) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Returns a fresh listener rather than a shared one, because the url field is
                // mutable per-call state.
                final TimingEventListener timingEventListener = new TimingEventListener();
                final long currentTimeMillis2 = System.currentTimeMillis();
                final long n = currentTimeMillis2 - currentTimeMillis;
                if (n > 1685521945813l) {
                    System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return timingEventListener;
            }
        };
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis1;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callStart(Call call) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The base EventListener methods do nothing, so each super call here and below adds no
        // behaviour; the registry mark is the real work.
        super.callStart(call);
        this.url = call.request().url().toString();
        // Marks the base point for this URL. The later start and end marks are presumably measured
        // against it.
        TimerRegistry.markBase(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // DNS events only fire when OkHttp must resolve a host for a new connection. When a pooled
        // connection is reused, neither A mark is recorded for the call.
        TimerRegistry.markStartA(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Closes the A phase that dnsStart opened. It is reached only after a successful lookup,
        // so a failed lookup leaves A without an end.
        TimerRegistry.markEndA(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // OkHttp may try several routes, so connectStart can fire more than once per call. Each
        // attempt marks the B start again under the same URL key.
        TimerRegistry.markStartB(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.secureConnectStart(call);
        // The C phase runs inside the B phase: the order is markStartB, markStartC, markEndC, then
        // markEndB. It fires only for connections that need a TLS handshake.
        TimerRegistry.markStartC(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // Ends the TLS phase before connectEnd fires, so C always closes before B on a successful
        // HTTPS connect.
        TimerRegistry.markEndC(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Closes B only for a successful attempt. A failed attempt goes to connectFailed instead,
        // which makes no mark.
        TimerRegistry.markEndB(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
        final long currentTimeMillis = System.currentTimeMillis();
        // No registry mark is made here, so a failed connect attempt leaves its B start without a
        // matching end. A retry will mark a new start.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, e);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Acquiring a connection, whether new or pooled, is not timed. This is the only event a
        // reused connection gets in place of the DNS and connect phases.
        super.connectionAcquired(call, connection);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Releasing the connection is not timed. The call's end is taken from callEnd or
        // callFailed instead.
        super.connectionReleased(call, connection);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Marks the start of the D phase for writing request headers. This phase occurs for every
        // call that reaches the network.
        TimerRegistry.markStartD(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markEndD(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Request body events fire only when the request has a body, as with POST or PUT. A GET
        // records no E phase.
        TimerRegistry.markStartE(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long n) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.requestBodyEnd(call, n);
        // The byte count in the parameter is not passed on, so only the time of the E end is
        // recorded.
        TimerRegistry.markEndE(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n2 = currentTimeMillis2 - currentTimeMillis;
        if (n2 > 1685521945813l) {
            System.out.println(n2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // The F phase covers waiting for and reading the response headers. In practice it includes
        // the server's processing time.
        TimerRegistry.markStartF(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markEndF(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Response body events come from the consumer reading the body, not from OkHttp itself. If
        // the body is never read, G is never started.
        TimerRegistry.markStartG(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long n) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.responseBodyEnd(call, n);
        // The G phase ends only when the consumer finishes reading or closes the body. A body left
        // open never records this end.
        TimerRegistry.markEndG(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n2 = currentTimeMillis2 - currentTimeMillis;
        if (n2 > 1685521945813l) {
            System.out.println(n2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callEnd(Call call) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.callEnd(call);
        // Successful calls end here, after the response body has been closed. The failure path
        // uses markFallbackEnd instead.
        TimerRegistry.markLastEnd(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException e) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.callFailed(call, e);
        // Failed calls end here instead of at callEnd, so exactly one of the two final marks is
        // recorded. Phases cut short by the failure keep their start mark with no end.
        TimerRegistry.markFallbackEnd(this.url);
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1685521945813l) {
            System.out.println(n + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
