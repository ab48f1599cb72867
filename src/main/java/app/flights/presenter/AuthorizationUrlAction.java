/*
 * Wraps one call to passportApi.getAuthorizationUrl as a no-argument Kotlin function, so the
 * authorization URL can be built later from the presenter's uid and the stored login hint, client
 * id and redirect URI.
 */
package app.flights.presenter;

import com.yandex.passport.api.PassportApi;

public final class AuthorizationUrlAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FavoriteFlightsPresenter presenter;
    public final PassportApi passportApi;
    public final String loginHint;
    public final String clientId;
    public final String redirectUri;

    @Override
    public Object invoke() {
        try {
            // The uid is read from the presenter's configuration when invoke runs, not at
            // construction; any exception, checked or not, leaves unchanged through sneakyThrow.
            return passportApi.getAuthorizationUrl(presenter.getConfiguration().getUid(), loginHint, clientId, redirectUri);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies the compiler and never runs.
            throw sneakyThrow(thrown);
        }
    }

    public AuthorizationUrlAction(FavoriteFlightsPresenter favoriteFlightsPresenter, PassportApi passportApi, String str, String str2, String str3) {
        super(0);
        this.presenter = favoriteFlightsPresenter;
        this.passportApi = passportApi;
        this.loginHint = str;
        this.clientId = str2;
        this.redirectUri = str3;
    }

    // Rethrows checked exceptions unchanged through the unchecked invoke().
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
