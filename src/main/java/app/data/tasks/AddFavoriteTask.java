/*
 * Saves a favorite both on the server and locally, as an observable run by the task framework. It
 * first deletes the stored favorites that FavoriteDeleteCall matches, removing each one remotely
 * and then locally, and that stage emits nothing. It then zips the favorite with the server's add
 * response, copies the returned key onto the favorite and inserts or replaces it in the local
 * table. An EmptyEvent is posted on completion.
 */
package app.data.tasks;

import app.api.AddFavoriteAction;
import app.api.SessionManager;
import app.serial.GsonProvider;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTextBinder;
import app.util.async.FavoriteDeleteCall;

import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.FavoriteDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

public final class AddFavoriteTask extends Task<Favorite, Favorite> {
    public final Favorite favorite;

    @Override
    public Favorite getArgument() {
        return this.favorite;
    }

    @Override
    public rx.Observable<Favorite> createObservable() {
        Favorite favorite = this.favorite;
        FavoriteDao favoriteDao = DbHelper.getFavoriteDao();
        // Removes stored favorites with the same places and dates first
        rx.Observable delete = AppUtils.toListObservable(new FavoriteDeleteCall(favoriteDao, favorite)).flatMap(ListToObservable.INSTANCE).flatMap(FavoriteDeleter.INSTANCE).flatMap(StringToUnitMapper.INSTANCE);
        rx.Observable local = rx.Observable.just(favorite);
        // Serialised before the combiner copies the key from the response onto the favorite.
        String json = GsonProvider.getGson().toJson(favorite);
        rx.Observable webAction = SessionManager.INSTANCE.requestWithSession(new AddFavoriteAction(json));
        FavoriteKeyCombiner combiner = FavoriteKeyCombiner.INSTANCE;
        // zip pairs the single local favorite with the first server response, and the inserter
        // stores the favorite once its key is set.
        rx.Observable result = rx.Observable.zip(local, webAction, combiner).doOnNext(FavoriteInserter.INSTANCE);
        // concat subscribes to the add only after the delete stream completes, so the new favorite
        // cannot be removed by the cleanup. A delete error ends the chain before the add is sent.
        rx.Observable concat = rx.Observable.concat(delete, result);
        return DateTextBinder.onComputation(AppUtils.withTag(concat, "AddFavorite").doOnCompleted(PostEventAction.INSTANCE),
                "Observable.concat(\n     \u2026Schedulers.computation())");
    }

    public AddFavoriteTask(Favorite favorite, FavoriteTaskResult result) {
        super(result);
        this.favorite = favorite;
    }
}
