/*
 * Adapts OkHttp to Volley's HttpStack interface. performRequest derives a client that uses the
 * request's timeout, then copies both header maps. It sets the method and body through applyMethod
 * and executes the call synchronously. It then rebuilds the result as an Apache BasicHttpResponse:
 * toProtocolVersion supplies the status line's version, toHttpEntity wraps the body, and response
 * headers are copied one by one.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * ok网络库实现
 * 本类为工具，使用时请集成volley库和okhttp库
 */
public class OkHttpStack implements HttpStack {
    /**
     * Base client. performRequest never changes it, only derives per-call copies through
     * newBuilder.
     */
    private final OkHttpClient client;


    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The entity wraps the body's byte stream without reading it, so the response body stays open
     * until whoever consumes the entity reads or closes that stream. OkHttp reports a content
     * length of -1 when it is unknown.
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();

        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

        if (body.contentType() != null) {
            // Only the top-level type is kept; for text/html; charset=utf-8 the entity gets text.
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    private static void applyMethod(Request.Builder builder, com.android.volley.Request<?> request) throws IOException, AuthFailureError {
        // The numbers follow Volley's Request.Method constants: -1 legacy GET-or-POST, 0 GET, 1
        // POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. Any other code throws
        // IllegalStateException.
        switch (request.getMethod()) {
            case -1: {
                // 兼容旧的 GET/POST 方式：有请求体时按 POST 发送
                byte[] postBody = request.getPostBody();
                // With no legacy body the builder keeps its default method, GET.
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            }
            case 0:
                builder.get();
                break;
            case 3:
                builder.delete();
                break;
            case 1:
                // buildRequestBody may return null, and OkHttp's builder throws
                // IllegalArgumentException for a null body on POST, PUT or PATCH.
                builder.post(buildRequestBody(request));
                break;
            case 2:
                builder.put(buildRequestBody(request));
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(buildRequestBody(request));
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the body and its content type from the Volley request; null means the request has no
     * body.
     */
    private static RequestBody buildRequestBody(com.android.volley.Request request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    /**
     * Converts OkHttp's protocol enum into the Apache version used on the status line; SPDY_3
     * becomes version 3.1. Any protocol not listed falls through to the throw.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
        }
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // One value serves as the read, connect and write timeout alike; for example, 2500 ms
        // gives each phase up to 2500 ms.
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient client = this.client.newBuilder()
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder okHttpRequestBuilder = new Request.Builder();
        Map<String, String> headers = request.getHeaders();
        // The request's own headers are added first and the additional headers after them.
        // addHeader appends, so a name present in both maps is sent twice rather than replaced.
        for (final String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, headers.get(name));
        }
        for (final String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
        }

        OkHttpStack.applyMethod(okHttpRequestBuilder, request);

        okHttpRequestBuilder.url(request.getUrl());
        // Blocks the calling thread until the response headers arrive; network errors surface as
        // IOException to the caller.
        Response okHttpResponse = client.newCall(okHttpRequestBuilder.build()).execute();

        StatusLine responseStatus = new BasicStatusLine(OkHttpStack.toProtocolVersion(okHttpResponse.protocol()),
                okHttpResponse.code(), okHttpResponse.message());

        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(OkHttpStack.toHttpEntity(okHttpResponse));

        Headers responseHeaders = okHttpResponse.headers();
        int size = responseHeaders.size();
        // Walking by index keeps repeated header names as separate Apache headers.
        for (int i = 0; i < size; i++) {
            String name = responseHeaders.name(i);
            String value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }
}
