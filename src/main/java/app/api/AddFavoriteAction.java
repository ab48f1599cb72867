/*
 * Given an ApiSession, invoke calls the active API contract's addFavorite with that session's id
 * and the favorite JSON captured at construction.
 */
package app.api;

import kotlin.jvm.functions.Function1;

import rx.Observable;

public final class AddFavoriteAction implements Function1<ApiSession, Observable<?>> {
    public final String favoriteJson;

    public AddFavoriteAction(String favoriteJson) {
        this.favoriteJson = favoriteJson;
    }

    @Override
    public Observable<?> invoke(ApiSession session) {
        return SessionManager.INSTANCE.getApiContract().addFavorite(session.sessionId, favoriteJson);
    }
}
