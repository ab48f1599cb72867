/*
 * Completion callback that posts a new EmptyEvent on the default EventBus each time it runs.
 */
package app.data.tasks;

import app.model.event.EmptyEvent;

public final class PostEventAction implements rx.functions.Action0 {
    public static final PostEventAction INSTANCE = new PostEventAction();

    @Override
    public final void call() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyEvent());
    }
}
