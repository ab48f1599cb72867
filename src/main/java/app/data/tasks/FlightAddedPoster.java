/*
 * Posts a fresh EmptyEvent on the default EventBus on each call; AddFlightTask runs it when its
 * stream completes.
 */
package app.data.tasks;

import app.model.event.EmptyEvent;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action0;

public final class FlightAddedPoster implements Action0 {
    public static final FlightAddedPoster INSTANCE = new FlightAddedPoster();

    @Override
    public final void call() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new EmptyEvent());
    }
}
