package app.data.tasks;

import app.model.event.EmptyEvent;

public final class PostEventAction implements w.t.a_2 {
    public static final PostEventAction INSTANCE = new PostEventAction();

    /**
     * Posts a new EmptyEvent on each call, without putting it in the sticky map.
     */
    @Override
    public final void call() {
        u.a.a.c.b().f(new EmptyEvent());
    }
}
