/*
 * Builds Volley requests whose body is a serialized protobuf message and whose reply is a protobuf
 * envelope carrying a status code, a message and a data payload. newBuilder makes a builder bound
 * to the context's request queue and a response prototype; the caller adds the outgoing message
 * through setMessage, and build2 checks the URL and creates a ProtobufRequest. createRequest wraps
 * that state in a ProtobufBodyRequest whose listeners route back into deliverResponse and
 * deliverError, which log when logging is enabled and forward to the base class's successListener
 * or errorListener. ProtobufBodyRequest keeps the network-side parse to raw bytes and decodes the
 * envelope only at delivery, turning a nonzero code into a StarbabaServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtobufRequest<T extends Message> extends
        BaseNetRequest<ProtobufRequest<T>, T> {
    /**
     * Outgoing payload copied from the builder; it may be null, in which case getBody sends no
     * body and the logs print an empty string.
     */
    private final Message requestMessage;
    /**
     * Used only to pick the message type for decoding replies: the reply is merged into a fresh
     * builder from newBuilderForType, so the prototype's own field values are not carried into the
     * result.
     */
    private final T responsePrototype;

    /**
     * Sole way to get a builder, since the builder constructor and setPrototype are private; it
     * fixes the response type T up front, and the request queue comes from RequestQueueProvider
     * for the given context.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(
            Context context, T prototype) {
        long setStartTime = System.currentTimeMillis();
        ProtobufRequestBuilder<T> builder = new ProtobufRequestBuilder<T>(context,
                                                                          RequestQueueProvider
                                                                                  .getRequestQueue(context))
                .setPrototype(prototype);
        long setDelay = System.currentTimeMillis() - setStartTime;
        if (setDelay > 1685521945815L)
            System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return builder;
    }

    /**
     * Copies the builder's message and prototype references into final fields, so calling
     * setMessage on the builder after building does not change this request.
     */
    protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        requestMessage = builder.message;
        responsePrototype = builder.prototype;
        requestMode = 0;
    }

    /**
     * Creates the Volley request for one send; the token is passed both into the body request,
     * where it becomes a header, and into the two listeners, so the success and error logs show
     * the same token that was sent.
     */
    @Override
    protected Request<?> createRequest(final String token, JSONObject jsonRequest) {
        long setStartTime = System.currentTimeMillis();
        // Volley delivers the decoded message here, and it is passed on through deliverResponse
        // rather than straight to successListener so the logging step runs first.
        Response.Listener<Message> volleyListener = new Response.Listener<Message>() {
            @Override
            public void onResponse(Message response) {
                ProtobufRequest.this.deliverResponse(token, response);
            }
        };
        Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ProtobufRequest.this.deliverError(token, error);
            }
        };
        // The outgoing request message and the response prototype go to the body request; request
        // and response types can differ because setMessage accepts any Message.
        ProtobufBodyRequest<Message> bodyRequest = new ProtobufBodyRequest<>(method, url, token,
                                                                             requestMessage, responsePrototype, volleyListener,
                                                                             volleyErrorListener);
        // A caller-set retry policy wins; otherwise Volley's DefaultRetryPolicy gets a 30000 ms
        // timeout, 1 retry and multiplier 1, so there are at most two attempts and the retry's
        // timeout grows to 30000 + 30000 × 1 = 60000 ms.
        if (retryPolicy != null) {
            bodyRequest.setRetryPolicy(retryPolicy);
        } else {
            bodyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        }
        // All request logging sits behind this check, so the JsonFormat conversion of the request
        // message costs nothing when logging is off.
        if (AppLog.isLoggable()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + method);
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + url);
            // requestData is logged when present; only when it is null is the protobuf message
            // printed as JSON instead.
            if (requestData != null) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                  StringDecoder.decode(new byte[]{}, new byte[]{})
                                          + requestData.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                  StringDecoder.decode(new byte[]{}, new byte[]{})
                        + ((requestMessage != null) ? new JsonFormat().printToString(requestMessage)
                                : ""));
            }
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long setDelay = System.currentTimeMillis() - setStartTime;
        if (setDelay > 1685521945815L)
            System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bodyRequest;
    }

    /**
     * Logs the request and decoded reply, then passes the reply to successListener through a raw
     * Listener cast, which is unchecked; when no success listener is set the reply is dropped
     * without notice.
     */
    private void deliverResponse(final String token, Message response) {
        long setStartTime = System.currentTimeMillis();
        if (AppLog.isLoggable()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{})
                                      + url);
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + ((requestMessage != null) ? new JsonFormat().printToString(requestMessage)
                                    : ""));
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + token);
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + ((response != null) ? new JsonFormat().printToString(response) : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The null check means a request built without a success listener still completes without
        // throwing.
        if (successListener != null) {
            ((Response.Listener) successListener).onResponse(response);
        }
        long setDelay = System.currentTimeMillis() - setStartTime;
        if (setDelay > 1685521945815L)
            System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mirrors deliverResponse for failures, logging the error message (empty for a null error)
     * before handing the error unchanged to errorListener if one is set.
     */
    private void deliverError(final String token, VolleyError error) {
        long setStartTime = System.currentTimeMillis();
        if (AppLog.isLoggable()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{})
                                      + url);
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + ((requestMessage != null) ? new JsonFormat().printToString(requestMessage)
                                    : ""));
            AppLog.logVerbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + token);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{})
                              + ((error != null) ? error.getMessage() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long setDelay = System.currentTimeMillis() - setStartTime;
        if (setDelay > 1685521945815L)
            System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Volley request typed as raw bytes: parseNetworkResponse only wraps the bytes, and protobuf
     * decoding of the envelope happens in deliverResponse, which Volley invokes on its delivery
     * thread.
     */
    public static class ProtobufBodyRequest<T extends Message> extends
            Request<byte[]> {
        public static final int METHOD_GET = 0;

        private final String token;

        /**
         * Serialized again on each getBody call; null means the request carries no body.
         */
        private final MessageLite requestBody;

        private final Response.Listener<T> listener;
        /**
         * Supplies only the target type for decoding the envelope's data field.
         */
        private final T                    responsePrototype;

        private final Object lock;

        /**
         * Overrides Volley's delivery hook so that every successful network parse goes through
         * envelope decoding before any listener sees a result.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long setStartTime = System.currentTimeMillis();
            handleResponse(response);
            long setDelay = System.currentTimeMillis() - setStartTime;
            if (setDelay > 1685521945815L)
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        /**
         * The error listener goes to Volley's base Request, which is why Request.deliverError, as
         * called from handleResponse, reaches it; paramType becomes the response prototype.
         */
        public ProtobufBodyRequest(int method, String url, String token, MessageLite requestBody, T paramType, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.lock = new Object();
            this.token = token;
            this.requestBody = requestBody;
            this.listener = listener;
            this.responsePrototype = paramType;
        }


        @Override
        public String getBodyContentType() {
            long setStartTime = System.currentTimeMillis();
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            long setDelay = System.currentTimeMillis() - setStartTime;
            if (setDelay > 1685521945815L) {
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }


        /**
         * With a non-empty token the result is a new map holding only the token header, replacing
         * rather than extending the base headers; with a null or empty token Volley's base headers
         * are returned unchanged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long setStartTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(token)) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                long setDelay = System.currentTimeMillis() - setStartTime;

                if (setDelay > 1685521945815L) {
                    System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            } else {

                Map<String, String> map = super.getHeaders();

                long setDelay = System.currentTimeMillis() - setStartTime;

                if (setDelay > 1685521945815L) {
                    System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return map;
            }
        }


        /**
         * Serializes the message with toByteArray on every call; returning null when there is no
         * message makes Volley send the request without a body.
         */
        @Override
        public byte[] getBody() {
            long setStartTime = System.currentTimeMillis();
            if (requestBody != null) {
                byte[] arrayOfByte = this.requestBody.toByteArray();
                long setDelay = System.currentTimeMillis() - setStartTime;
                if (setDelay > 1685521945815L)
                    System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return arrayOfByte;
            }
            long setDelay = System.currentTimeMillis() - setStartTime;
            if (setDelay > 1685521945815L) {
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }


        /**
         * Keeps the response body as raw bytes and attaches a cache entry parsed from the HTTP
         * headers; any exception thrown here is turned into a ParseError, so Volley routes it to
         * the error listener instead of crashing the network thread.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long setStartTime = System.currentTimeMillis();
            try {
                Response<byte[]> oresp = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long setDelay = System.currentTimeMillis() - setStartTime;
                if (setDelay > 1685521945815L) {
                    System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return oresp;
            } catch (Exception e) {
                Response<byte[]> oresp = Response
                        .error(new ParseError(e));
                long setDelay = System.currentTimeMillis() - setStartTime;
                if (setDelay > 1685521945815L) {
                    System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return oresp;

            }
        }

        /**
         * Decodes the NetProtobuf.Response envelope, and only code 0 counts as success; an empty
         * byte array parses as an envelope with all default values, code 0 and empty data, so the
         * listener then receives an empty instance of the prototype's type.
         */
        protected void handleResponse(byte[] response) {
            long setStartTime = System.currentTimeMillis();
            try {
                NetProtobuf.Response pbresp = NetProtobuf.Response
                        .parseFrom((response));
                // Unlike the other log calls this one is not guarded by AppLog.isLoggable(), so
                // every envelope that parses is converted to JSON.
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + new JsonFormat().printToString(pbresp));
                if (pbresp.getCode() == 0) {
                    // With no listener a successful reply produces no callback at all, and no
                    // error is raised either.
                    if (listener != null) {
                        Response.Listener<T> currentListener;
                        // only the listener is read under the lock; delivery happens outside it
                        synchronized (lock) {
                            currentListener = listener;
                        }
                        // mergeFrom on the data bytes can also throw
                        // InvalidProtocolBufferException, so a malformed payload inside a valid
                        // envelope reaches the same catch block as a malformed envelope; the cast
                        // to T is unchecked and relies on the prototype's builder producing T.
                        currentListener.onResponse((T) responsePrototype
                                                    .newBuilderForType()
                                                    .mergeFrom(pbresp.getData()).build());
                    }
                } else {
                    // A nonzero code, for example 1 with a server message, becomes a
                    // StarbabaServerError carrying that code and message, delivered to the error
                    // listener through Volley's deliverError.
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(pbresp.getCode());
                    error.setMessage(pbresp.getMsg());
                    this.deliverError(error);
                }
            } catch (InvalidProtocolBufferException e) {
                if (AppLog.isLoggable()) {
                    e.printStackTrace();
                }


                // Wraps the protobuf exception in Volley's ParseError and copies its stack trace,
                // so the trace the error listener sees points at the parse failure rather than at
                // this line.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                this.deliverError(error);
            }
            long setDelay = System.currentTimeMillis() - setStartTime;

            if (setDelay > 1685521945815L) {
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Holds the response prototype and outgoing message next to the base builder's settings; the
     * prototype is set only by newBuilder, while the message is optional.
     */
    public static class ProtobufRequestBuilder<T extends Message> extends
            BaseNetRequest.Builder {
        private T       prototype;
        private Message message;

        private ProtobufRequestBuilder(Context context,
                                       RequestQueue requestQueue) {
            super(context, requestQueue);

        }

        /**
         * Satisfies the base builder's untyped build signature; callers who need the
         * ProtobufRequest<T> type can call build2 directly.
         */
        @Override
        public BaseNetRequest build() {
            long setStartTime = System.currentTimeMillis();
            ProtobufRequest<T> v = build2();
            long setDelay = System.currentTimeMillis() - setStartTime;
            if (setDelay > 1685521945814L)
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return v;
        }

        /**
         * The generic M is unrelated to T, so the request message type does not have to match the
         * response type; passing null leaves the request without a body.
         */
        public <M extends Message> ProtobufRequestBuilder<T> setMessage(M message) {
            long setStartTime = System.currentTimeMillis();
            this.message = message;
            long setDelay = System.currentTimeMillis() - setStartTime;
            if (setDelay > 1685521945814L) {
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        private ProtobufRequestBuilder<T> setPrototype(T prototype) {
            long setStartTime = System.currentTimeMillis();
            this.prototype = prototype;
            long setDelay = System.currentTimeMillis() - setStartTime;
            if (setDelay > 1685521945814L) {
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Fills in an empty JSONObject when requestData is unset, then requires a URL; a null url
         * throws IllegalArgumentException before any request object exists, while a null message
         * is allowed.
         */
        public ProtobufRequest<T> build2() {
            long setStartTime = System.currentTimeMillis();
            if (requestData == null) {
                requestData = new JSONObject();
            }


            if (url == null) {
                IllegalArgumentException excep = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long setDelay = System.currentTimeMillis() - setStartTime;
                if (setDelay > 1685521945814L)
                    System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw excep;
            }


            // The constructor reads message and prototype from this builder, so both must be set
            // before this point to take effect.
            ProtobufRequest<T> retreq = new ProtobufRequest<>(
                    this);
            long setDelay = System.currentTimeMillis() - setStartTime;
            if (setDelay > 1685521945814L) {
                System.out.println(setDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return retreq;
        }

    }

}
