/*
 * Fetches all favorites and replaces the local favorites table with them before emitting the list.
 */
package app.data.tasks;

import java.util.List;

import app.api.FavoritesFetcher;
import app.api.SessionManager;
import app.util.DateTextBinder;
import app.task.Task;
import app.util.AppUtils;
import ru.yandex.mobile.avia.persistence.Favorite;

import kotlin.Unit;
import rx.Observable;

public final class RefreshFavoritesTask extends Task {

    @Override
    public Object getArgument() {
        // No input is needed; Unit matches the argument type of FavoritesCache.
        return Unit.INSTANCE;
    }

    public RefreshFavoritesTask(FavoritesCache result) {
        super(result);
    }

    @Override
    public Observable<List<Favorite>> createObservable() {
        // An error from the fetch skips the replace, so the stored favorites stay as they were.
        return DateTextBinder.i(AppUtils.x0(SessionManager.INSTANCE
                        .requestWithSession(FavoritesFetcher.INSTANCE)
                        .doOnNext(FavoritesReplaceAction.INSTANCE), "RefreshFavorites"),
                "HttpManager.getFavorites\u2026Schedulers.computation())");
    }

}
