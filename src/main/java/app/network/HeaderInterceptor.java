package app.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import k.a0;
import k.f0;
import k.i0;
import k.j0;
import k.y;
import k.z;

import okhttp3.internal.Util;

public class HeaderInterceptor {
    // Sent as the "token" header once it is non-empty
    public static volatile String token = "";

    // Rebuilds the request with the same url, method, body and tags plus the default headers
    public static j0 addDefaultHeaders(a0.a chain) throws IOException {
        f0 request = chain.request();
        z url = request.b;
        String method = request.c;
        i0 body = request.e;
        LinkedHashMap tags;
        // Tags are copied into a new map so the rebuilt request does not share the original's map.
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f_3);
        }
        y.a headers = request.d_3.c();
        headers.a("distinction", "0");
        headers.a("Content-Type", "application/json;charset=UTF-8");
        headers.a("Accept", " */*");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        // The request is rebuilt because its fields are final; url, method, body and tags carry
        // over unchanged.
        y newHeaders = headers.d();
        Map immutableTags = Util.toImmutableMap(tags);
        return chain.proceed(new f0(url, method, newHeaders, body, immutableTags));
    }

    /**
     * Adds the token header only when a token is set; otherwise the request passes through
     * untouched.
     */
    public static j0 addTokenHeader(a0.a chain) throws IOException {
        if (!token.isEmpty()) {
            f0 request = chain.request();
            z url = request.b;
            String method = request.c;
            i0 body = request.e;
            LinkedHashMap tags;
            if (request.f_3.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.f_3);
            }
            y.a headers = request.d_3.c();
            // Copied to a local so the header gets a single read of the volatile field.
            String currentToken = token;
            headers.a("token", currentToken);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            y newHeaders = headers.d();
            Map immutableTags = Util.toImmutableMap(tags);
            return chain.proceed(new f0(url, method, newHeaders, body, immutableTags));
        } else {
            return chain.proceed(chain.request());
        }
    }
}
