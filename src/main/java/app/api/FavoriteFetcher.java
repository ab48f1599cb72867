/*
 * Kotlin one-argument function that takes an ApiSession and asks the SessionManager contract for
 * the single favorite whose id was captured at construction, passing the session's id.
 */
package app.api;

import app.api.SessionManager;

public final class FavoriteFetcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String favoriteId;

    public FavoriteFetcher(String str) {
        super(1);
        this.favoriteId = str;
    }

    @Override
    public Object invoke(Object o) {
        ApiSession apiSession = (ApiSession) o;
        return SessionManager.getApiContract().getFavorite(apiSession.sessionId, this.favoriteId);
    }
}
