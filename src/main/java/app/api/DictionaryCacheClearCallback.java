/*
 * Runs InternetHelper.checkInternet and rethrows anything it throws as is, so callers see the
 * original exception rather than a wrapper.
 */
package app.api;

import app.net.helper.InternetHelper;

import rx.functions.Action0;

public final class DictionaryCacheClearCallback implements Action0 {
    public static final DictionaryCacheClearCallback INSTANCE = new DictionaryCacheClearCallback();

    @Override
    public final void call() {
        try {
            InternetHelper.checkInternet();
        } catch (Throwable t) {
            throw DictionaryCacheClearCallback.<RuntimeException>sneakyThrow(t);
        }
    }

    // пробрасывает исключение без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass through without a throws clause; the
        // return type only lets the caller write throw.
        throw (T) thrown;
    }
}
