/*
 * Rewrites every outgoing OkHttp request and its response for the client that owns this
 * interceptor. It adds a Basic Authorization header when both credentials are set, then any static
 * extra headers, then headers produced per request by a HeadersInterceptor callback. It reads the
 * whole response body into a string to log it, or to pass it through an SDGHttpResponseFilter on
 * status 200, and then rebuilds the response around that string so later readers still get a body.
 * The debug flag is static, so setting it on one instance affects every instance.
 */
package com.belmetra.sdg.librarynetwork;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class SDGHttpInterceptor implements Interceptor {

    private String httpUsername;
    private String httpPassword;
    /**
     * A plain HashMap read during each request; addHeader and removeHeader change it without any
     * locking.
     */
    private HashMap<String, String> extraHeaders = new HashMap<>();
    private SDGHttpResponseFilter httpFilter = null;
    private HeadersInterceptor interceptHeaders;

    public static boolean debug = false;

    public SDGHttpInterceptor(String httpUsername, String httpPassword) {
        this.httpUsername = httpUsername;
        this.httpPassword = httpPassword;
    }

    public void addHeader(String key, String value) {
        extraHeaders.put(key, value);
    }


    public void removeHeader(String key) {
        extraHeaders.remove(key);
    }

    public void removeAllHeaders() {
        extraHeaders.clear();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {


        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder();

        if (httpUsername != null && httpPassword != null) {
            // addHeader appends instead of replacing, so a header the caller already set on the
            // request is sent twice.
            requestBuilder.addHeader("Authorization", getAuthorizationValue());
        }

        //extraHeaders

        Iterator<String> headerNames = extraHeaders.keySet().iterator();
        while (headerNames.hasNext()) {
            String key = headerNames.next();
            String val = extraHeaders.get(key);

            if (val != null) {
                requestBuilder.addHeader(key, val);
            }
        }

        if (interceptHeaders != null) {
            ConcurrentHashMap<String, String> headers = interceptHeaders.intercept();

            // The callback's map is copied before iterating, so later changes by the callback do
            // not affect this request.
            headers = new ConcurrentHashMap<>(headers);

            for (Iterator<String> iterator = headers.keySet().iterator(); iterator.hasNext(); ) {

                String key = iterator.next();
                String value = headers.get(key);

                if (key == null || value == null) continue;

                requestBuilder.addHeader(key, value);
            }
        }

        Request request = requestBuilder.build();

        // The body is converted to text on every request, even when debug is off; a failed write
        // gives null.
        String requestLog = bodyToString(request.body());

        if (debug)
            Log.d("SDGHTTPRequest:", requestLog);

        Response reponse = chain.proceed(request);

        if (reponse.body() == null)
            return reponse;

        // string() reads and closes the original body, which is why a fresh ResponseBody with the
        // same content type is built below.
        String responseString = reponse.body().string();

        if (debug)
            Log.d("SDGHTTPResponse:", responseString);


        // The filter only sees status 200 responses, gets the request URI and the trimmed body,
        // and its return value becomes the body callers receive.
        if (reponse.code() == 200 && httpFilter != null) {
            responseString = httpFilter.filter(request.url().uri(), responseString.trim());
        }

        return reponse.newBuilder()
                .body(ResponseBody.create(reponse.body().contentType(), responseString))
                .build();

    }

    private String getAuthorizationValue() {
        final String loginPassword = httpUsername + ":" + httpPassword;

        // NO_WRAP keeps the Base64 text on one line, so the header holds no line break; getBytes
        // uses the platform default charset.
        return "Basic " + Base64.encodeToString(loginPassword.getBytes(), Base64.NO_WRAP);
    }


    private static String bodyToString(final RequestBody request) {
        final Buffer buffer = new Buffer();
        String body = null;

        try {
            if (request != null) {
                request.writeTo(buffer);
                body = buffer.readUtf8();
                buffer.close();
            } else {
                // A request with no body, such as a GET, logs as an empty string.
                body = "";
                buffer.close();
            }
        } catch (IOException e) {

        } finally {
            buffer.close();
        }

        return body;
    }

    public void setHttpFilter(SDGHttpResponseFilter filter) {
        this.httpFilter = filter;
    }

    public void setDebug(boolean debug) {
        SDGHttpInterceptor.debug = debug;
    }

    public void setInterceptHeaders(HeadersInterceptor headers) {
        this.interceptHeaders = headers;
    }

    public interface HeadersInterceptor {
        ConcurrentHashMap<String, String> intercept();
    }

}
