package app.net.helper;

import app.model.event.SnackBarEvent;
import ru.yandex.mobile.avia.R;

public final class NoConnectionNotifier implements Runnable {
    /**
     * One shared instance, so every failed check posts the same Runnable.
     */
    public static final NoConnectionNotifier INSTANCE = new NoConnectionNotifier();

    @Override
    public final void run() {
        SnackBarPresenter.post(SnackBarEvent.ofResource(R.string.error_connection_failed));
    }
}
