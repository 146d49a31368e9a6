// Stand-in for the app maker's server: a small HTTP server on 127.0.0.1 for tests and local runs.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.google.protobuf.InvalidProtocolBufferException;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Answers the app's clients in the envelope each one parses, from what the request carries:
 * <ul>
 * <li>GET (the string requests: remote config, win/loss notices): {@code {KEY: config}}, the object the config
 * client takes out ({@link #setConfig}, empty at first).</li>
 * <li>POST of the device activation (a body with {@code method} and {@code channel}): {@code code} 200 and
 * {@code data} with the nature flag (true for an empty channel), the channel and how many activations this server
 * has had from it; {@code code} {@link #ERROR_CODE} when told to fail ({@link #setActivationFails}).</li>
 * <li>POST of a Sigmob bid request (a JSON body with {@code imp}), once a bid price is set ({@link #setBidPrice}):
 * {@code seatbid} with a bid at that price for each {@code imp}, named by its {@code placementid}.</li>
 * <li>POST with another JSON body (the business clients and the ad core's JSON requests): {@code {KEY: {KEY: 1}}}
 * (status 1) when the body carries the app's wrapped parameters (an object under {@link #KEY}), else
 * {@code {KEY: {KEY: ERROR_CODE}}}; gzip-encoded where the client accepts gzip.</li>
 * <li>POST with any other body (protobuf requests): a {@link NetProtobuf.Response} with code 0 and as its data the
 * data set with {@link #setProtobufData}, else, for a GDT or Kuaishou bid request once a bid price is set, a bid at
 * that price (in cents) for each slot asked for, else the request's message bytes; an empty message gets
 * {@link #ERROR_CODE} and a message.</li>
 * </ul>
 * The app's JSON keys are hidden strings, which are "" at run time, so the envelope uses "" ({@link #KEY}).
 * Point the app at it with {@code ApiSecrets.setEnabled(true)} and
 * {@code HostManager.getInstance().setHost(server.getBaseUrl())}.
 * Run alone: {@code java ... localserver.LocalAppServer [port]}.
 */
public class LocalAppServer {
    public static final String KEY = "";
    public static final int STATUS_OK = 1;
    public static final int ERROR_CODE = 400;

    /** One request as the server received it (body un-gzipped). */
    public static class RecordedRequest {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        RecordedRequest(String method, String path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private final LinkedBlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();
    private HttpServer server;
    private volatile byte[] protobufData;
    private volatile JSONObject config = new JSONObject();
    private volatile boolean activationFails;
    private volatile Double bidPrice;
    private final Map<String, Integer> activations = new ConcurrentHashMap<>();

    /** The object GET requests (the remote config) get under {@link #KEY} from now on (an empty one at first). */
    public void setConfig(JSONObject config) {
        this.config = config;
    }

    /** The data protobuf requests get back from now on instead of their own message (null: their own message). */
    public void setProtobufData(byte[] data) {
        protobufData = data;
    }

    /** Whether device activations are answered with failure from now on (success at first). */
    public void setActivationFails(boolean fails) {
        activationFails = fails;
    }

    /** The eCPM (yuan) bid requests are answered with from now on; null (at first): no bid. */
    public void setBidPrice(Double price) {
        bidPrice = price;
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL the app's clients take while pointed here, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The next request received, waiting up to the given seconds; null when none came. */
    public RecordedRequest takeRequest(long seconds) throws InterruptedException {
        return requests.poll(seconds, TimeUnit.SECONDS);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        List<String> encoding = exchange.getRequestHeaders().get("Content-Encoding");
        if (encoding != null && encoding.contains("gzip")) {
            body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        requests.add(new RecordedRequest(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                Collections.unmodifiableMap(exchange.getRequestHeaders()), body));

        byte[] answer;
        try {
            answer = answer(exchange.getRequestMethod(), body);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        List<String> accept = exchange.getRequestHeaders().get("Accept-Encoding");
        if (accept != null && String.join(",", accept).contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(answer);
            }
            answer = zipped.toByteArray();
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] answer(String method, byte[] body) throws JSONException {
        if ("GET".equals(method)) {
            return jsonAnswer(new JSONObject().put(KEY, config));
        }
        JSONObject json = parseJson(body);
        if (json != null && json.has("method") && json.has("channel")) {
            return jsonAnswer(activation(json.optString("channel")));
        }
        if (json != null && json.optJSONArray("imp") != null && bidPrice != null) {
            return jsonAnswer(sigmobBid(json));
        }
        if (json != null) {
            int result = json.optJSONObject(KEY) != null ? STATUS_OK : ERROR_CODE;
            return jsonAnswer(new JSONObject().put(KEY, new JSONObject().put(KEY, result)));
        }
        NetProtobuf.Response.Builder response = NetProtobuf.Response.newBuilder();
        if (body.length == 0) {
            response.setCode(ERROR_CODE).setMsg("empty request");
        } else {
            byte[] data = protobufData != null ? protobufData : bidPrice != null ? protobufBid(body) : null;
            response.setCode(0).setData(com.google.protobuf.ByteString.copyFrom(data != null ? data : body));
        }
        return response.build().toByteArray();
    }

    private JSONObject activation(String channel) throws JSONException {
        if (activationFails) {
            return new JSONObject().put("code", ERROR_CODE).put("msg", "activation refused");
        }
        int count = activations.merge(channel, 1, Integer::sum);
        return new JSONObject().put("code", 200).put("data", new JSONObject().put("isNature", channel.isEmpty())
                .put("activityChannel", channel).put("attributionCount", count));
    }

    private JSONObject sigmobBid(JSONObject request) throws JSONException {
        JSONArray imps = request.getJSONArray("imp");
        JSONArray bids = new JSONArray();
        for (int i = 0; i < imps.length(); i++) {
            bids.put(new JSONObject().put("impid", imps.getJSONObject(i).optString("placementid"))
                    .put("price", String.valueOf(bidPrice)));
        }
        return new JSONObject().put("id", request.optString("id")).put("bidid", request.optString("sdktoken"))
                .put("seatbid", new JSONArray().put(new JSONObject().put("bid", bids)));
    }

    /** The bid answer to a GDT (app and device set) or Kuaishou (SDK token set) bid request; null for another message. */
    private byte[] protobufBid(byte[] body) {
        long cents = Math.round(bidPrice * 100);
        try {
            GDTS2SBiddingBean.Req gdt = GDTS2SBiddingBean.Req.parseFrom(body);
            if (gdt.hasApp() && gdt.hasDevice()) {
                GDTS2SBiddingBean.SeatBid.Builder seat = GDTS2SBiddingBean.SeatBid.newBuilder();
                for (int i = 0; i < gdt.getImpCount(); i++) {
                    seat.addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice((int) cents));
                }
                return GDTS2SBiddingBean.Resp.newBuilder().setToken(gdt.getExt().getBuyerId()).addSeatbid(seat)
                        .build().toByteArray();
            }
            KuaiShouS2SBiddingBean.Req ks = KuaiShouS2SBiddingBean.Req.parseFrom(body);
            if (ks.getSdkToken().isEmpty()) {
                return null;
            }
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder bids = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                    .setResult(1);
            for (int i = 0; i < ks.getAdImpInfoCount(); i++) {
                bids.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setBidEcpm(cents).setEcpm(cents));
            }
            return KuaiShouS2SBiddingBean.Resp.newBuilder().setKsOriginResponse(bids).build().toByteArray();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private static byte[] jsonAnswer(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject parseJson(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        LocalAppServer server = new LocalAppServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Local app server at " + server.getBaseUrl());
    }
}
