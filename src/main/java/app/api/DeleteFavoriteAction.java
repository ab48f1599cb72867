/*
 * Given an ApiSession, invoke asks the active API contract to delete the favorite whose id was
 * captured at construction, under that session's id.
 */
package app.api;

import kotlin.jvm.functions.Function1;

import rx.Observable;

public final class DeleteFavoriteAction implements Function1<ApiSession, Observable<?>> {
    public final String favoriteId;

    public DeleteFavoriteAction(final String favoriteId) {
        this.favoriteId = favoriteId;
    }

    @Override
    public Observable<?> invoke(final ApiSession session) {
        return SessionManager.INSTANCE.getApiContract().deleteFavorite(session.sessionId, favoriteId);
    }
}
