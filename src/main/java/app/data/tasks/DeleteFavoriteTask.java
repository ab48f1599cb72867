/*
 * Removes one favorite remotely and locally, and posts a ResetEvent once both steps have
 * completed. getArgument returns the key, matching StringCache's String argument.
 */
package app.data.tasks;

import app.api.DeleteFavoriteAction;
import app.api.SessionManager;
import app.util.DateTextBinder;
import app.task.Task;
import app.util.AppUtils;
import app.util.async.DeleteByKeyCall;
import ru.yandex.mobile.avia.persistence.FavoriteDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class DeleteFavoriteTask extends Task {

    @Override
    public Object getArgument() {
        return this.favoriteKey;
    }

    public final String favoriteKey;

    public DeleteFavoriteTask(String favoriteKey, StringCache result) {
        super(result);
        // A null key or result throws here, before any request is built.
        Intrinsics.checkParameterIsNotNull(favoriteKey, "favoriteKey");
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.favoriteKey = favoriteKey;
    }

    @Override
    public Observable<String> createObservable() {
        String key = this.favoriteKey;
        Intrinsics.checkParameterIsNotNull(key, "favoriteKey");
        Observable result = SessionManager.INSTANCE
                .requestWithSession(new DeleteFavoriteAction(this.favoriteKey));
        // The DAO is fetched when the observable is built, not when it is subscribed.
        FavoriteDao favoriteDao = DbHelper.getFavoriteDao();
        Intrinsics.checkExpressionValueIsNotNull(favoriteDao, "DbHelper.getFavoriteDao()");
        // Delete on the server first, then locally
        final Observable deletions = Observable.concat(
                result,
                AppUtils.s1(new DeleteByKeyCall(favoriteDao, this.favoriteKey))
        );
        // concat subscribes to the local deletion only after the server call completes, so a
        // server error leaves the local favorite in place and skips the ResetEvent.
        return DateTextBinder.i(AppUtils.x0(deletions, "DeleteFavorite").doOnCompleted(FavoriteDeletedPoster.INSTANCE), "Observable.concat(\n     \u2026Schedulers.computation())");
    }
}
