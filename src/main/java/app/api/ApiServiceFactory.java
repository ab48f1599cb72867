package app.api;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import app.serial.GsonProvider;

/**
 * Holds one service per endpoint: test over sslClient and prod over defaultClient.
 * isTestEnvironment is only stored here.
 */
public final class ApiServiceFactory<T> {
    public final kotlin.jvm.functions.Function0<Boolean> isTestEnvironment;
    public final T testService;
    public final T prodService;

    public ApiServiceFactory(HttpClients httpClients, Class<T> contract, String prodEndpoint, String testEndpoint, kotlin.jvm.functions.Function0<Boolean> isTestEnvironment) {
        Intrinsics.checkParameterIsNotNull(httpClients, "httpClient");
        Intrinsics.checkParameterIsNotNull(contract, "contract");
        Intrinsics.checkParameterIsNotNull(prodEndpoint, "prodEndpoint");
        // testEndpoint has no null check of its own.
        Intrinsics.checkParameterIsNotNull(isTestEnvironment, "isTestEnvironment");
        this.isTestEnvironment = isTestEnvironment;
        // Both services are built eagerly, so both clients are created and both endpoints must
        // parse even if one is never used.
        this.testService = (T) createService(testEndpoint, contract, (OkHttpClient) httpClients.sslClient.getValue());
        this.prodService = (T) createService(prodEndpoint, contract, (OkHttpClient) httpClients.defaultClient.getValue());
    }

    public final T createService(String baseUrl, Class<T> contract, OkHttpClient okHttpClient) {
        v.u_2 platform = v.u_2.a;
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        s.t_2.a_2 urlBuilder = new s.t_2.a_2();
        urlBuilder.e(null, baseUrl);
        s.t_2 httpUrl = urlBuilder.b();
        List list = httpUrl.g;
        // The last path segment is empty only when baseUrl ends in '/'. A path of /v1/ passes,
        // while /v1 throws below.
        if ("".equals(list.get(list.size() - 1))) {
            m.f.c.k_2 gson = GsonProvider.getGson();
            Objects.requireNonNull(gson, "gson == null");
            converterFactories.add(new v.d0.a.a_2(gson));
            callAdapterFactories.add(new v.c0.a.h(null, false));
            Objects.requireNonNull(okHttpClient, "client == null");
            Executor callbackExecutor = platform.b();
            ArrayList adapterFactories = new ArrayList(callAdapterFactories);
            adapterFactories.addAll(platform.a(callbackExecutor));
            // Capacity is the added factories plus one built-in v.a_2 plus platform defaults. For
            // example, 1 Gson factory gives 1 + 1 + d(). v.a_2 stays first.
            int size = converterFactories.size() + 1 + platform.d();
            ArrayList converters = new ArrayList(size);
            converters.add(new v.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.c());
            v.z retrofit = new v.z(okHttpClient, httpUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), callbackExecutor, true);
            // The contract must be an interface with no superinterfaces, or
            // IllegalArgumentException is thrown.
            if (contract.isInterface()) {
                if (contract.getInterfaces().length <= 0) {
                    // The flag passed as true above makes every method for which platform.f is
                    // false go through retrofit.b now, at creation.
                    if (retrofit.g) {
                        for (Method method : contract.getDeclaredMethods()) {
                            if (!platform.f(method)) {
                                retrofit.b(method);
                            }
                        }
                    }
                    return (T) Proxy.newProxyInstance(contract.getClassLoader(), new Class[]{contract}, new v.y(retrofit, contract));
                }
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("baseUrl must end in /: ");
        sb.append(httpUrl);
        throw new IllegalArgumentException(sb.toString());
    }
}
