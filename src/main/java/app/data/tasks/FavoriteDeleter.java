package app.data.tasks;

import app.api.DeleteFavoriteAction;
import app.api.SessionManager;
import app.util.AppUtils;
import app.util.async.DeleteByKeyCall;

import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.FavoriteDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

public final class FavoriteDeleter<T, R> implements rx.functions.Func1 {
    public static final FavoriteDeleter INSTANCE = new FavoriteDeleter<>();

    /**
     * Pairs a remote delete request with a local delete by the same favorite key, passing them to
     * Observable.concat with the remote request first.
     */
    @Override
    public final rx.Observable call(Object t) {
        Favorite toDelete = (Favorite) t;
        SessionManager sessionManager = SessionManager.INSTANCE;
        String favoriteKey = toDelete.getFavoriteKey();
        rx.Observable async = sessionManager.requestWithSession(new DeleteFavoriteAction(favoriteKey));
        FavoriteDao favoriteDao = DbHelper.getFavoriteDao();
        String localKey = toDelete.getFavoriteKey();
        return rx.Observable.concat(async, AppUtils.toObservable(new DeleteByKeyCall(favoriteDao, localKey)));
    }
}
