/*
 * Runs InternetHelper.checkInternet as an rx Action0. Any Throwable it throws, checked or not,
 * leaves call() unchanged, so callers see the original exception type rather than a wrapper.
 */
package app.api;

public final class CacheClearer implements rx.functions.Action0 {
    public static final CacheClearer INSTANCE = new CacheClearer();

    @Override
    public final void call() {
        try {
            app.net.helper.InternetHelper.checkInternet();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
