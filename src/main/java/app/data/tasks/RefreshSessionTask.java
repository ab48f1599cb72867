/*
 * Requests an API session for a currency, country and language code, any of which may be null, and
 * emits it.
 */
package app.data.tasks;

import app.api.ApiSession;
import app.api.SessionManager;
import app.util.DateTextBinder;
import app.task.Task;

import rx.Observable;

public final class RefreshSessionTask extends Task {
    @Override
    public Object getArgument() {
        // Builds a new args object on each call; its value equality makes equal code sets compare
        // as the same argument.
        return new RefreshSessionTaskArgs(currencyCode, countryCode, langCode);
    }

    public static final class RefreshSessionTaskCompanion {
    }

    /**
     * Fields are not final; changes made after construction reach both getArgument and the session
     * request.
     */
    public String currencyCode;
    public String countryCode;
    public String langCode;
    public static final RefreshSessionTaskCompanion companion = new RefreshSessionTaskCompanion();

    public RefreshSessionTask(
            String currencyCode,
            String countryCode,
            String langCode,
            SessionCache result,
            int mask
    ) {
        super(result);
        // Example: mask 5, binary 101, nulls the currency and language codes and keeps the country
        // code; mask 0 keeps all three.
        int currencyCodeMask = mask & 1;
        String country = (mask & 2) != 0 ? null : countryCode;
        int langCodeMask = mask & 4;
        // Each code is taken over unless its mask bit asks for the default, null
        this.currencyCode = currencyCodeMask != 0 ? null : currencyCode;
        this.countryCode = country;
        this.langCode = langCodeMask != 0 ? null : langCode;
    }

    @Override
    public Observable<ApiSession> createObservable() {
        Observable result = SessionManager.INSTANCE
                .getSession(this.currencyCode, this.countryCode, this.langCode);
        return DateTextBinder.i(result, "HttpManager\n            \u2026Schedulers.computation())");
    }
}
