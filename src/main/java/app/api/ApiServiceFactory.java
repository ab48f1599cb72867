/*
 * Creates two Retrofit implementations of the same contract interface in the constructor.
 * testService talks to testEndpoint through the SSL client of HttpClients, and prodService talks
 * to prodEndpoint through its default client. Both use the Gson instance from GsonProvider for
 * bodies and the RxJava call adapter, so contract methods may return rx types. The
 * isTestEnvironment flag is stored as a public field next to the two services.
 */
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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.serial.GsonProvider;

public final class ApiServiceFactory<T> {
    public final kotlin.jvm.functions.Function0<Boolean> isTestEnvironment;
    public final T testService;
    public final T prodService;

    public ApiServiceFactory(HttpClients httpClients, Class<T> contract, String prodEndpoint, String testEndpoint, kotlin.jvm.functions.Function0<Boolean> isTestEnvironment) {
        Intrinsics.checkParameterIsNotNull(httpClients, "httpClient");
        Intrinsics.checkParameterIsNotNull(contract, "contract");
        Intrinsics.checkParameterIsNotNull(prodEndpoint, "prodEndpoint");
        // testEndpoint gets no null check here, so a null one reaches Retrofit.Builder.baseUrl and
        // fails there.
        Intrinsics.checkParameterIsNotNull(isTestEnvironment, "isTestEnvironment");
        this.isTestEnvironment = isTestEnvironment;
        // Calling getValue forces both lazy clients of HttpClients, so building this factory
        // builds both OkHttp clients at once.
        this.testService = createService(testEndpoint, contract, (OkHttpClient) httpClients.sslClient.getValue());
        this.prodService = createService(prodEndpoint, contract, (OkHttpClient) httpClients.defaultClient.getValue());
    }

    public final T createService(String baseUrl, Class<T> contract, OkHttpClient okHttpClient) {
        // Retrofit checks that baseUrl ends in '/' and that the contract is an interface with no
        // superinterfaces; validateEagerly parses every method of the contract now, at creation.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(true)
                .build()
                .create(contract);
    }
}
