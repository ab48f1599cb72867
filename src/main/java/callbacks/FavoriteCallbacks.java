/*
 * Two shared, stateless Action1 constants for a refreshed favorite: SAVE hands it to the
 * FavoriteInserter singleton, and POST_UPDATED posts an event keyed by it on the default EventBus;
 * which one runs first is up to the caller.
 */
package callbacks;

import org.greenrobot.eventbus.EventBus;

import app.data.tasks.FavoriteInserter;
import app.model.event.FavoriteUpdatedEvent;
import ru.yandex.mobile.avia.persistence.Favorite;
import rx.functions.Action1;

/**
 * The steps a refreshed favorite goes through: SAVE stores it over the row with its key, and
 * POST_UPDATED tells the favorites screen which favorite changed.
 */
public final class FavoriteCallbacks {
    @SuppressWarnings("unchecked")
    public static final Action1<Favorite> SAVE = FavoriteInserter.INSTANCE;

    public static final Action1<Favorite> POST_UPDATED = new Action1<Favorite>() {
        @Override
        public void call(Favorite favorite) {
            EventBus.getDefault().post(new FavoriteUpdatedEvent(favorite.getFavoriteKey()));
        }
    };

    private FavoriteCallbacks() {
    }
}
