/*
 * Sends a map of string pairs to a URL as a URL-encoded form body and logs the server's reply at
 * debug level. postForm first gets a connection from openConnection, which sets connect and read
 * timeouts and, for HTTPS, installs its own TLS socket factory. It then writes the joined body and
 * reads the response line by line. Any encoding, I/O or TLS setup failure propagates to the
 * caller.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

/**
 * Posts the given parameters to the given URL as form data and throws an exception when a problem occurs.
 *
 */
class FormPoster {

    private final static String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Applied separately to connecting and to each blocking read, so it is not a limit on the
     * whole exchange.
     */
    private static final int timeoutMillis = 3000;

    static void postForm(Map<?, ?> params, URL url)
                                                   throws UnsupportedEncodingException,
                                                   IOException,
                                                   KeyManagementException,
                                                   NoSuchAlgorithmException {

        final URLConnection connection = openConnection(url);

        final StringBuilder postParamBuilder = new StringBuilder();

        // Builds key=value pairs joined by '&', URL-encoding both sides; for example {a: "x y", b:
        // "1"} becomes a=x+y&b=1, in the map's key iteration order. An empty map yields an empty
        // body. Keys and values are cast to String, so other types throw ClassCastException, and a
        // null value throws from URLEncoder.
        final Iterator<?> iter = params.keySet().iterator();
        while (iter.hasNext()) {
            if (postParamBuilder.length() != 0) {
                postParamBuilder.append('&');
            }
            final String key = (String) iter.next();
            postParamBuilder.append(URLEncoder.encode(key, StringDecoder.decode(new byte[] {}, new byte[] {})));
            postParamBuilder.append('=');
            postParamBuilder.append(URLEncoder.encode((String) params.get(key),
                                                      StringDecoder.decode(new byte[] {}, new byte[] {})));
        }

        // Must come before getOutputStream, which otherwise refuses to give an output stream; for
        // HTTP it also makes the request a POST.
        connection.setDoOutput(true);

        final OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        Logger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        writer.write(postParamBuilder.toString());
        writer.flush();
        writer.close();

        // get response
        Logger.debug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Reading the input stream completes the exchange; for HTTP(S) an error status surfaces
        // here as an IOException to the caller.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        for (String line; (line = reader.readLine()) != null;) {
            Logger.debug(logTag, line);
        }
        reader.close();
    }

    private static URLConnection openConnection(URL url) throws IOException,
                                                        NoSuchAlgorithmException,
                                                        KeyManagementException {
        final URLConnection connection = url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            final SSLContext sc = SSLContext.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // The empty key manager array offers no client certificate, and the null trust manager
            // argument makes the context use the platform's default trust managers.
            sc.init(new KeyManager[] {}, null, new SecureRandom());
            final SSLSocketFactory sf = sc.getSocketFactory();
            final HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(sf);
        }
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        return connection;
    }
}
