package callbacks;

import org.greenrobot.eventbus.EventBus;

import app.model.event.FavoriteUpdatedEvent;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.db.DbHelper;
import rx.functions.Action1;

/**
 * The steps a refreshed favorite goes through: SAVE stores it over the row with its key, and
 * POST_UPDATED tells the favorites screen which favorite changed.
 */
public final class FavoriteCallbacks {
    public static final Action1<Favorite> SAVE = new Action1<Favorite>() {
        @Override
        public void call(Favorite favorite) {
            DbHelper.getFavoriteDao().insertOrReplace(favorite);
        }
    };

    public static final Action1<Favorite> POST_UPDATED = new Action1<Favorite>() {
        @Override
        public void call(Favorite favorite) {
            EventBus.getDefault().post(new FavoriteUpdatedEvent(favorite.getFavoriteKey()));
        }
    };

    private FavoriteCallbacks() {
    }
}
