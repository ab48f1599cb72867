/*
 * Observable source that, on each subscription, requests startup identifiers with a callback bound
 * to that subscriber. The most recent callback is kept in a field, and if the request throws, the
 * subscriber gets a TaskException wrapping the cause.
 */
package app.data.tasks;

import android.content.Context;

import com.yandex.metrica.IIdentifierCallback;
import com.yandex.metrica.YandexMetricaInternal;

public final class StartupIdentifiersSource implements rx.Observable.OnSubscribe {
    public final Context context;

    public IIdentifierCallback callback;

    public StartupIdentifiersSource(Context context) {
        this.context = context;
    }

    @Override
    public void call(Object obj) {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        StartupIdentifierCallback identifierCallback = new StartupIdentifierCallback(subscriber);
        callback = identifierCallback;
        try {
            YandexMetricaInternal.requestStartupIdentifiers(context, identifierCallback);
        } catch (Exception throwable) {
            subscriber.onError(new TaskException(null, throwable, 1));
        }
    }

}
