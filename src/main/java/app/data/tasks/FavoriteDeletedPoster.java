/*
 * Posts a fresh ResetEvent on the default EventBus on each call; DeleteFavoriteTask runs it once
 * both deletions complete.
 */
package app.data.tasks;

import app.model.event.ResetEvent;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action0;

public final class FavoriteDeletedPoster implements Action0 {
    public static final FavoriteDeletedPoster INSTANCE = new FavoriteDeletedPoster();

    @Override
    public final void call() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new ResetEvent());
    }
}
