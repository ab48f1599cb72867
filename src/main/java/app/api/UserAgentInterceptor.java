/*
 * Adds a User-Agent header to each request that passes through it. The value is built once per
 * interceptor from a fixed prefix and the device's Build fields. For example, maker M and model X
 * on release 10 give "com.example.flights/1.90.1000 (M X; Android 10)".
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;


    public UserAgentInterceptor() {
        StringBuilder sb = new StringBuilder();
        sb.append("com.example.flights/1.90.1000 (");
        sb.append(Build.MANUFACTURER);
        sb.append(' ');
        sb.append(Build.MODEL);
        sb.append("; Android ");
        sb.append(Build.VERSION.RELEASE);
        sb.append(')');
        this.userAgent = sb.toString();
    }

    @Override // Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        String userAgent = this.userAgent;
        // addHeader appends, so a User-Agent already on the request stays and this one is sent
        // next to it.
        builder.addHeader("User-Agent", userAgent);
        Response response = realChain.proceed(builder.build());
        Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(newRequest)");
        return response;
    }
}
