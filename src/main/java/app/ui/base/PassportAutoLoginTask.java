/*
 * Callable that asks the Passport API to log in automatically, using the given activity's
 * application context and a filter from AppUtils. Its result type is the one
 * AutoLoginSuccessHandler casts to. The Passport exceptions declared by call() reach whoever runs
 * the task unchanged, since call() catches nothing.
 */
package app.ui.base;

import androidx.annotation.NonNull;

import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportAutoLoginResult;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.api.exception.PassportAutoLoginRetryRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

import java.util.concurrent.Callable;

import app.util.AppUtils;

import ru.yandex.mobile.avia.ui.activity.MainActivity;

public final class PassportAutoLoginTask implements Callable<PassportAutoLoginResult> {

    /**
     * Only the application context of this activity is used, so the API receives no
     * activity-scoped context.
     */
    @NonNull
    public final MainActivity activity;
    @NonNull
    public final PassportApi passportApi;

    public PassportAutoLoginTask(@NonNull final MainActivity activity, @NonNull final PassportApi passportApi) {
        this.activity = activity;
        this.passportApi = passportApi;
    }

    @NonNull
    @Override
    public PassportAutoLoginResult call() throws PassportRuntimeUnknownException, PassportAutoLoginRetryRequiredException, PassportAutoLoginImpossibleException {
        // The login properties, including the filter from AppUtils.createPassportFilter(), are built again on
        // every call rather than kept between runs.
        return passportApi.tryAutoLogin(
                activity.getApplicationContext(),
                Passport.createPassportAutoLoginPropertiesBuilder()
                        .setFilter(AppUtils.createPassportFilter())
                        .build()
        );
    }
}
