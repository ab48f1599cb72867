/*
 * Shared stateless function that takes an ApiSession and returns the result of the SessionManager
 * contract's getFavorites call for that session's id.
 */
package app.api;

import app.api.SessionManager;

public final class FavoritesFetcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final FavoritesFetcher INSTANCE = new FavoritesFetcher();

    public FavoritesFetcher() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ApiSession apiSession = (ApiSession) o;
        return SessionManager.getApiContract().getFavorites(apiSession.sessionId);
    }
}
