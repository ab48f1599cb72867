/*
 * Runs one OkHttp request, on the subscribing thread, when an rx Observable is subscribed, using
 * the default client of HttpClients. A successful response is emitted once and followed by
 * onCompleted. A response outside 2xx becomes an HttpErrorException, and an IOException is passed
 * to onError. Other exceptions are not caught and leave call().
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

import app.core.AppPreferences;
import app.net.error.HttpErrorException;

public final class SessionCallOnSubscribe<T> implements Observable.OnSubscribe {
    public final HttpClients clientHolder;
    public final Request request;

    public SessionCallOnSubscribe(HttpClients httpClients, Request request) {
        this.clientHolder = httpClients;
        this.request = request;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        try {
            HttpClients httpClients = this.clientHolder;
            Objects.requireNonNull(httpClients);
            AppPreferences instance = AppPreferences.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "Configuration.get()");
            instance.isDebugEnabled();
            Call call = ((OkHttpClient) httpClients.defaultClient.getValue()).newCall(this.request);
            // Registered before execute blocks, so unsubscribing during the request cancels it.
            // OkHttp then fails execute with an IOException, which the catch sends to onError.
            subscriber.add(new CallSubscription(call));
            Response response = call.execute();
            Intrinsics.checkExpressionValueIsNotNull(response, "response");
            // Otherwise nothing is emitted and the subscriber gets HttpErrorException built from
            // response.code().
            if (response.isSuccessful()) {
                // The emitted Response still holds its unread body.
                subscriber.onNext(response);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(new HttpErrorException(response.code()));
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
