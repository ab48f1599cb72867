package app.api;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggests;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.serial.GsonProvider;

public final class ServerPlaceSuggestsMapper<T, R> implements rx.functions.Func1 {
    public static final ServerPlaceSuggestsMapper INSTANCE = new ServerPlaceSuggestsMapper();

    /**
     * Input must be a Response. A null body hands null to the parser. The body is passed to closeFinally on both
     * paths: with the error on failure and null on success.
     */
    @Override
    public Object call(Object o) {
        ResponseBody body = ((Response) o).body();
        ServerPlaceSuggests serverPlaceSuggests;
        try {
            serverPlaceSuggests = GsonProvider.getGson().fromJson(body != null ? body.charStream() : null, ServerPlaceSuggests.class);
        } catch (Throwable e) {
            // Close the body before passing the failure on
            kotlin.io.CloseableKt.closeFinally(body, e);
            throw e;
        }
        kotlin.io.CloseableKt.closeFinally(body, null);
        return serverPlaceSuggests;
    }
}
