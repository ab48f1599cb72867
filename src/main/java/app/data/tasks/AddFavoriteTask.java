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

/**
 * Argument and output are the same Favorite instance, which gets its key set in place.
 */
public final class AddFavoriteTask extends Task<Favorite, Favorite> {
    public final Favorite favorite;

    @Override
    public Favorite getArgument() {
        return this.favorite;
    }

    @Override
    public w.g<Favorite> createObservable() {
        Favorite favorite = this.favorite;
        FavoriteDao favoriteDao = DbHelper.getFavoriteDao();
        // Removes stored favorites with the same places and dates first
        w.g delete = AppUtils.toListObservable(new FavoriteDeleteCall(favoriteDao, favorite)).k(ListToObservable.INSTANCE).k(FavoriteDeleter.INSTANCE).k(StringToUnitMapper.INSTANCE);
        w.u.e.i local = new w.u.e.i<>(favorite);
        // Serialized here, when the task is built, so the request body reflects the favorite
        // before any deletion runs.
        String json = GsonProvider.getGson().j(favorite);
        w.g webAction = SessionManager.INSTANCE.requestWithSession(new AddFavoriteAction(json));
        FavoriteKeyCombiner combiner = FavoriteKeyCombiner.INSTANCE;
        // Pairs the local favorite with the add response. The combiner copies the returned key
        // onto it before FavoriteInserter stores it.
        w.g[] sources = {local, webAction};
        w.g sourceObservable = new w.u.e.i<>(sources);
        w.u.a.r0 zip = new w.u.a.r0<>(combiner);
        w.g result = w.g.v(new w.u.a.m_2<>(sourceObservable.b_3, zip)).f(FavoriteInserter.INSTANCE);
        w.g concat = w.g.c(delete, result);
        return DateTextBinder.onComputation(AppUtils.withTag(concat, "AddFavorite").e(PostEventAction.INSTANCE),
                "Observable.concat(\n     \u2026Schedulers.computation())");
    }

    public AddFavoriteTask(Favorite favorite, FavoriteTaskResult result) {
        super(result);
        this.favorite = favorite;
    }
}
