/*
 * Assembles an OkHttp Request from a base URL. The constructor keeps the scheme, host and port and
 * sets User-Agent. Callers then add path segments, query parameters and headers, and build joins
 * the URL to the request. Subclasses use the getters to add a method and body.
 */
package com.yandex.passport.network;

import android.net.Uri;

import com.yandex.passport.utils.AppInfo;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestBuilder {
    public final Request.Builder requestBuilder;
    public final HttpUrl.Builder urlBuilder;

    public RequestBuilder(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.requestBuilder = new Request.Builder()
                .header("User-Agent", AppInfo.USER_AGENT_HEADER_VALUE);
        this.urlBuilder = new HttpUrl.Builder();
        // Any path or query in baseUrl is ignored; only the host, port and scheme are copied.
        Uri uri = Uri.parse(baseUrl);
        Intrinsics.checkNotNullExpressionValue(uri, "baseUri");
        String host = uri.getHost();
        // A baseUrl without a host, such as a relative path, fails here.
        Intrinsics.checkNotNull(host);
        this.urlBuilder.host(host);
        // Uri.getPort returns -1 when no port is given, which leaves HttpUrl to use the scheme's
        // default port.
        if (uri.getPort() > 0)
            this.urlBuilder.port(uri.getPort());
        String scheme = uri.getScheme();
        Intrinsics.checkNotNull(scheme);
        this.urlBuilder.scheme(scheme);
    }

    public final void addPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Push each segment delimited by '/' or '\'
        int start = 0;
        do {
            // Both '/' and '\' split segments, and each piece except the last gets a trailing "/".
            // For example, with "/1/bundle/x" the leading slash is dropped, then "1/", "bundle/"
            // and "x" are added, giving the path /1/bundle/x. Likewise "a\b" becomes a/b.
            int end = okhttp3.internal.Util.delimiterOffset(path, start, path.length(), "/\\");
            this.urlBuilder.addPathSegments(path.substring(start, end) + (end < path.length() ? "/" : ""));
            start = end + 1;
        } while (start <= path.length());
    }

    public final Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    public final HttpUrl.Builder getUrlBuilder() {
        return urlBuilder;
    }

    public final void addQueryParameter(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            urlBuilder.addQueryParameter(name, value);
        }
    }

    public final void addQueryParameters(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            addQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    public final void addHeader(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            // addHeader appends rather than replaces, so adding User-Agent here yields a second
            // value beside the constructor's.
            requestBuilder.addHeader(name, value);
        }
    }

    public Request build() {
        requestBuilder.url(urlBuilder.build());
        Request request = requestBuilder.build();
        Intrinsics.checkNotNullExpressionValue(request, "requestBuilder.build()");
        return request;
    }
}
