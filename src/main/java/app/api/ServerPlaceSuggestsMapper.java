package app.api;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggests;

import s.f0;

import app.serial.GsonProvider;

public final class ServerPlaceSuggestsMapper<T, R> implements w.t.e<T, R> {
    public static final ServerPlaceSuggestsMapper INSTANCE = new ServerPlaceSuggestsMapper();

    /**
     * Input must be an s.d0. A null body hands null to the parser. The body is passed to j on both
     * paths: with the error on failure and null on success.
     */
    @Override
    public Object d(Object o) {
        f0 body = ((s.d0) o).i;
        ServerPlaceSuggests serverPlaceSuggests;
        try {
            serverPlaceSuggests = (ServerPlaceSuggests) GsonProvider.getGson().d(body != null ? body.b() : null, ServerPlaceSuggests.class);
        } catch (Throwable e) {
            // Close the body before passing the failure on
            m.f.a.e.b.b.j(body, e);
            throw e;
        }
        m.f.a.e.b.b.j(body, null);
        return serverPlaceSuggests;
    }
}
