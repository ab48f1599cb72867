/*
 * Holds two OkHttp clients, each built on first use by kotlin lazy from an OkHttpClientFactory
 * initializer. Both get a 30 second connect timeout, a 15 second read timeout, header-level
 * logging and UserAgentInterceptor as a network interceptor. The client at index 1 also gets an
 * SSL socket factory made from a PlatformTrustManager. ApiServiceFactory and
 * SessionCallOnSubscribe read the clients through getValue.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClients {

    /**
     * Built by index 0 on the first getValue. kotlin lazy without a mode is synchronized, so
     * concurrent first calls still build only one client.
     */
    public final kotlin.Lazy defaultClient;
    /**
     * Built by index 1. ApiServiceFactory uses this client for the test endpoint.
     */
    public final kotlin.Lazy sslClient;

    // Index 0 builds the default client, index 1 a client with its own SSL socket factory
    public static final class OkHttpClientFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Object owner;
        public final int index;
        public OkHttpClientFactory(int index, Object owner) {
            super(0);
            this.index = index;
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            try {
                int index = this.index;
                if (index != 0) {
                    if (index != 1) {
                        // Any other index throws NullPointerException, which reaches the lazy
                        // caller through the catch below.
                        throw null;
                    }
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    builder.connectTimeout(30, timeUnit);
                    builder.readTimeout(15, timeUnit);
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                    builder.addInterceptor(interceptor);
                    // A network interceptor sees each request as it goes on the wire, including
                    // redirects and retries, so every attempt carries the User-Agent.
                    builder.addNetworkInterceptor(new UserAgentInterceptor());
                    TrustManager[] trustManagers = {new PlatformTrustManager()};
                    // The context gets no key managers, and server chains are checked by
                    // PlatformTrustManager.
                    SSLContext instance = SSLContext.getInstance("SSL");
                    instance.init(null, trustManagers, new SecureRandom());
                    Intrinsics.checkExpressionValueIsNotNull(instance, "SSLContext.getInstance(\"…SecureRandom())\n        }");
                    SSLSocketFactory socketFactory = instance.getSocketFactory();
                    Intrinsics.checkExpressionValueIsNotNull(socketFactory, "SSLContext.getInstance(\"…)\n        }.socketFactory");
                    // This is the same object placed in the array, so the socket factory and the
                    // trust manager handed to OkHttp agree.
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    // The platform is only used to describe the failure in the message below.
                    Platform platform = Platform.get();
                    // The trust manager is the PlatformTrustManager made above, so it is never
                    // null here.
                    if (trustManager != null) {
                        builder.sslSocketFactory(socketFactory, trustManager);
                        return builder.build();
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("Unable to extract the trust manager on ");
                    sb.append(platform);
                    sb.append(", sslSocketFactory is ");
                    sb.append(socketFactory.getClass());
                    throw new IllegalStateException(sb.toString());
                }
                // Index 0 path: the same settings as index 1 without the custom SSL setup, so this
                // client keeps OkHttp's default trust.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(30, timeUnit);
                builder.readTimeout(15, timeUnit);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                builder.addInterceptor(interceptor);
                builder.addNetworkInterceptor(new UserAgentInterceptor());
                return builder.build();
            } catch (Throwable throwable) {
                throw rethrowUnchecked(throwable);
            }
        }

        // Rethrows checked exceptions (e.g. from SSLContext) unchanged
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public HttpClients() {
        this.defaultClient = kotlin.LazyKt.lazy(new OkHttpClientFactory(0, this));
        this.sslClient = kotlin.LazyKt.lazy(new OkHttpClientFactory(1, this));
    }
}
