/*
 * Turns the startup identifiers, which it ignores, into a session request. The captured country,
 * language and currency are passed to a SessionArgProvider, and SessionRequestMapper maps the
 * result into the session response. The constructor takes currency first, but SessionArgProvider
 * receives country, language, then currency.
 */
package app.api;

import app.data.tasks.StartupIdentifiers;

import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;
import ru.yandex.mobile.avia.kotlin.web.response.GetSessionData;

import rx.Observable;
import rx.functions.Func1;

//вызывается после того, как были получены данные от StartupIdentifiersTask
public final class SessionFetcher implements Func1<StartupIdentifiers,
        Observable<ApiResponse<GetSessionData>>> {
    public final String currency;
    public final String country;
    public final String language;

    public SessionFetcher(final String currency, final String country, final String language) {
        this.currency = currency;
        this.country = country;
        this.language = language;
    }

    @Override
    public Observable<ApiResponse<GetSessionData>> call(final StartupIdentifiers identifiers) {
        final String countryCode = this.country;
        final String langCode = this.language;
        return app.util.AppUtils.s1(new SessionArgProvider(countryCode, langCode, this.currency))
                .flatMap(SessionRequestMapper.INSTANCE);
    }
}
