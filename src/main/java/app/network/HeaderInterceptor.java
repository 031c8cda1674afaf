/*
 * Provides two OkHttp interceptor bodies, each taking a Chain, rebuilding the current request with
 * extra headers and passing it on with proceed. addDefaultHeaders always appends fixed headers,
 * while addTokenHeader appends the shared static token only when it is non-empty. Both keep the
 * request's url, method, body and tags, so only the headers change.
 */
package app.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import okhttp3.internal.Util;

public class HeaderInterceptor {
    // Sent as the "token" header once it is non-empty
    public static volatile String token = "";

    // Rebuilds the request with the same url, method, body and tags plus the default headers
    public static Response addDefaultHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        LinkedHashMap tags;
        // Both branches yield a mutable copy of the tags; the empty case just skips copying an
        // empty map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.getTags$okhttp());
        }
        Headers.Builder headers = request.headers().newBuilder();
        // Headers.add appends, so a header of the same name already on the request stays and is
        // sent twice.
        headers.add("distinction", "0");
        headers.add("Content-Type", "application/json;charset=UTF-8");
        headers.add("Accept", " */*");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers newHeaders = headers.build();
        Map immutableTags = Util.toImmutableMap(tags);
        return chain.proceed(new Request(url, method, newHeaders, body, immutableTags));
    }

    public static Response addTokenHeader(Interceptor.Chain chain) throws IOException {
        // A null token would throw NullPointerException here, so token must only hold strings; an
        // empty string means no token header and the request passes on untouched.
        if (!token.isEmpty()) {
            Request request = chain.request();
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            LinkedHashMap tags;
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.getTags$okhttp());
            }
            Headers.Builder headers = request.headers().newBuilder();
            String currentToken = token;
            headers.add("token", currentToken);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers newHeaders = headers.build();
            Map immutableTags = Util.toImmutableMap(tags);
            return chain.proceed(new Request(url, method, newHeaders, body, immutableTags));
        } else {
            return chain.proceed(chain.request());
        }
    }
}
