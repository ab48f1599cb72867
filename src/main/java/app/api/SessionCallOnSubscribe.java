package app.api;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

import okhttp3.OkHttpClient;

import app.core.AppPreferences;
import app.net.error.HttpErrorException;

public final class SessionCallOnSubscribe<T> implements w.g.a_2 {
    public final HttpClients clientHolder;
    public final s.z request;

    public SessionCallOnSubscribe(HttpClients httpClients, s.z request) {
        this.clientHolder = httpClients;
        this.request = request;
    }

    @Override
    public void d(Object obj) {
        w.p_2 subscriber = (w.p_2) obj;
        try {
            HttpClients httpClients = this.clientHolder;
            Objects.requireNonNull(httpClients);
            AppPreferences instance = AppPreferences.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "Configuration.get()");
            instance.isDebugEnabled();
            s.e call = ((OkHttpClient) httpClients.defaultClient.getValue()).a(this.request);
            // The cancel hook is registered before the call runs, so unsubscribing while it is in
            // flight reaches CallSubscription.
            subscriber.b_3.a(new CallSubscription(call));
            s.d0 response = ((s.y) call).c();
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            // Otherwise nothing is emitted and the subscriber gets HttpErrorException built from
            // response.e.
            if (response.b()) {
                subscriber.h(response);
                subscriber.a();
                return;
            }
            subscriber.b(new HttpErrorException(response.e));
        } catch (IOException e) {
            subscriber.b(e);
        }
    }
}
