package app.api;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import java.io.IOException;
import java.util.Objects;

public final class UserAgentInterceptor implements s.u_2 {

    public final String userAgent;


    /**
     * Built once per instance. For example, manufacturer M, model X and release 13 give
     * "com.example.flights/1.90.1000 (M X; Android 13)".
     */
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

    @Override // s.u_2
    public s.d0 a(s.u_2.a_2 chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        s.i0.g.f realChain = (s.i0.g.f) chain;
        s.z request = realChain.f;
        Objects.requireNonNull(request);
        s.z.a_2 builder = new s.z.a_2(request);
        String userAgent = this.userAgent;
        builder.c.a("User-Agent", userAgent);
        s.d0 response = realChain.b(builder.a(), realChain.b, realChain.c, realChain.d);
        Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(newRequest)");
        return response;
    }
}
