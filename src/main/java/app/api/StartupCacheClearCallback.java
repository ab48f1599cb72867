/*
 * Completion callback of SessionManager.getSession: it checks connectivity via
 * InternetHelper.checkInternet and rethrows whatever that throws unchanged, so the session stream
 * reports it as its error.
 */
package app.api;

import app.net.helper.InternetHelper;

import rx.functions.Action0;

public final class StartupCacheClearCallback implements Action0 {
    public static final StartupCacheClearCallback INSTANCE = new StartupCacheClearCallback();

    @Override
    public final void call() {
        try {
            InternetHelper.checkInternet();
        } catch (Throwable t) {
            throw StartupCacheClearCallback.<RuntimeException>sneakyThrow(t);
        }
    }

    // пробрасывает исключение без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original Throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }
}
