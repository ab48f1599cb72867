/*
 * Stores side data from each session response before the response is reduced to an ApiSession. It
 * drops the passport token when the server marks it invalid and a uid is stored. It also saves the
 * city and the available languages, and records whether a new login is needed.
 */
package app.api;

import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportToken;
import com.yandex.passport.api.PassportUid;

import java.util.Arrays;

import app.core.AppPreferences;
import app.serial.GsonProvider;
import app.util.Constants;

import ru.yandex.mobile.avia.AviaApplication;
import ru.yandex.mobile.avia.kotlin.web.response.GetSessionData;

import rx.functions.Action1;

public final class SessionSaver implements Action1<GetSessionData> {

    public static final SessionSaver INSTANCE = new SessionSaver();

    @Override
    public void call(final GetSessionData sessionData) {
        //если токен невалидный, то сбрасываем его
        final PassportUid uid = AppPreferences.get().getYandexUid();
        final PassportApi api = AviaApplication.instance.passportApi;
        // Boolean.TRUE.equals treats a missing flag as false; without a stored uid no token is
        // dropped and no relogin is requested.
        boolean newNeedToRelogin = Boolean.TRUE.equals(sessionData.getTokenInvalid()) && uid != null;

        if (newNeedToRelogin) {
            // Failures to get or drop the token are ignored, so the rest of the session data is
            // still saved.
            try {
                final PassportToken token = api.getToken(uid);
                api.dropToken(token.getValue());
            } catch (Exception ignored) {
                // No Op
            }
        }

        final AppPreferences configuration = AppPreferences.get();
        final String city = sessionData.getCity();
        synchronized (configuration) {
            configuration.preferences.edit().putString("pref_city", city).apply();
        }

        final String[] allowedLanguages = sessionData.getAvailableLanguages();
        synchronized (configuration) {
            // A null or empty list from the server keeps the stored languages.
            if (allowedLanguages != null && allowedLanguages.length > 0) {
                String[] storedLanguages;
                synchronized (configuration) {
                    final String stored = configuration.preferences.getString("pref_available_languages", null);
                    // The stored value is Gson JSON, so ["ru","en"] becomes {ru, en} after
                    // brackets and quotes are stripped; an absent or empty value falls back to the
                    // defaults. Arrays.equals is order-sensitive, so a reordered list is written
                    // again.
                    storedLanguages = stored != null && !stored.isEmpty()
                            ? stored.replaceAll("([\\[\\]\"])", "").split(",")
                            : Constants.DEFAULT_AVAILABLE_LANGUAGES;
                }
                // сохраняем список языков, только если он изменился
                if (!Arrays.equals(storedLanguages, allowedLanguages)) {
                    configuration.preferences.edit().putString("pref_available_languages",
                            GsonProvider.Companion.getGson().toJson(allowedLanguages)).apply();
                }
            }
        }

        // запоминаем, требуется ли повторный логин
        configuration.setLoginNeedRelogin(newNeedToRelogin);
    }
}
