/*
 * Forwards each event to EventBus's process-wide default bus, which delivers it to that bus's
 * subscribers.
 */
package app.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events on the app's event bus.
 */
public final class BusProvider {

    private BusProvider() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
