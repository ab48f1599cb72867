/*
 * Fetches one favorite by key from the server, keeps the selected favorite if it is not null, runs
 * the SAVE callback on it and then the POST_UPDATED callback. SAVE sits before subscribeOn and
 * POST_UPDATED after it, so for each favorite SAVE runs first. If no favorite is selected, the
 * stream completes without emitting and neither callback runs.
 */
package app.data.tasks;

import app.api.FavoriteFetcher;
import app.api.FirstFavoriteSelector;
import app.api.SessionManager;
import app.task.Task;
import app.util.AppUtils;
import callbacks.FavoriteCallbacks;
import ru.yandex.mobile.avia.persistence.Favorite;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class RefreshFavoriteTask extends Task {

    @Override
    public Object getArgument() {
        return this.key;
    }

    public final String key;

    public RefreshFavoriteTask(String key, FavoriteCache result) {
        super(result);
        this.key = key;
    }

    @Override
    public Observable<Favorite> createObservable() {
        return AppUtils.x0(SessionManager.INSTANCE.requestWithSession(new FavoriteFetcher(this.key))
                        .map(FirstFavoriteSelector.INSTANCE)
                        .filter(FavoriteNonNullFilter.INSTANCE)
                        .doOnNext(FavoriteCallbacks.SAVE), "RefreshFavoriteTask")
                .subscribeOn(Schedulers.computation())
                .doOnNext(FavoriteCallbacks.POST_UPDATED);
    }

}
