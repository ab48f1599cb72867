/*
 * Carries out the public API on the client side. Account operations are packed into a Bundle and
 * sent as named methods through a ProviderCaller to the library's content provider, while login
 * and account screens are returned or started as intents. Every operation funnels through the
 * private call, which turns transport failures, a missing answer and exceptions shipped back in
 * the answer into thrown PassportExceptions. Each public method then rethrows the exception types
 * it declares and wraps any other PassportException in PassportRuntimeUnknownException, so callers
 * see only the declared types.
 */
package com.yandex.passport.impl.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.IReporterInternal;
import com.yandex.metrica.YandexMetricaInternal;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportAccountNotAuthorizedProperties;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportAutoLoginProperties;
import com.yandex.passport.api.PassportAutoLoginResult;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportToken;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.api.exception.PassportAutoLoginRetryRequiredException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportPaymentAuthRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.AutoLoginResult;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderCaller;
import com.yandex.passport.internal.provider.ProviderMethod;
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity;
import com.yandex.passport.internal.ui.AutoLoginActivity;
import com.yandex.passport.internal.ui.router.RouterActivity;
import com.yandex.passport.utils.AppIconLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * The library's API in the application's processes. Every call that needs the accounts goes to
 * {@link InternalProvider} in the library's process; the screens are started by intents.
 */
public final class PassportApiImpl implements PassportApi {

    /**
     * The name the library's analytics are reported under.
     */
    public static final String REPORTER_API_KEY = "com.yandex.passport";

    @NonNull
    public final Context context;

    @NonNull
    public final IReporterInternal reporter;

    /**
     * Built once, over the context's ContentResolver and the provider URI, and shared by every
     * call.
     */
    @NonNull
    public final ProviderCaller providerCaller;

    public PassportApiImpl(@NonNull final Context context, @NonNull final IReporterInternal reporter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reporter, "reporter");
        this.context = context;
        this.reporter = reporter;
        this.providerCaller = ProviderCaller.Factory.Companion.create(context.getContentResolver(),
                InternalProvider.getProviderUri(context));
    }

    @NonNull
    public static IReporterInternal createReporter(@NonNull final Context context) {
        // Always goes through the application context and the fixed API key, so Initializer and
        // any other caller get the reporter under the same name.
        return YandexMetricaInternal.getReporter(context.getApplicationContext(), REPORTER_API_KEY);
    }

    @Override
    public void dropToken(final String token) throws PassportRuntimeUnknownException {
        final Bundle extras = new Bundle();
        extras.putString(InternalProvider.KEY_TOKEN, token);
        try {
            call(ProviderMethod.DropToken, extras);
        } catch (PassportRuntimeUnknownException e) {
            throw e;
        } catch (PassportException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * The url opens returnUrl on the web with the account signed in.
     */
    @Override
    public String getAuthorizationUrl(final PassportUid uid, final String returnUrl, final String tld,
                                      final String yandexUidCookie)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportIOException, PassportRuntimeUnknownException {
        // The uid's own bundle form is the base and the three strings are added to it; a null
        // returnUrl, tld or cookie is stored as null and passed on as such.
        final Bundle extras = Uid.factory.fromPassportUid(uid).toBundle();
        extras.putString(InternalProvider.KEY_RETURN_URL, returnUrl);
        extras.putString(InternalProvider.KEY_TLD, tld);
        extras.putString(InternalProvider.KEY_YANDEXUID_COOKIE, yandexUidCookie);
        try {
            // If the answer lacks KEY_URL, getString yields null and that null is returned.
            return call(ProviderMethod.GetAuthorizationUrl, extras).getString(InternalProvider.KEY_URL);
        } catch (PassportAccountNotFoundException | PassportAccountNotAuthorizedException
                | PassportIOException | PassportRuntimeUnknownException e) {
            throw e;
        } catch (PassportException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public PassportToken getToken(final PassportUid uid)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportCredentialsNotFoundException, PassportIOException,
            PassportPaymentAuthRequiredException, PassportRuntimeUnknownException {
        try {
            final Bundle result = call(ProviderMethod.GetToken, Uid.factory.fromPassportUid(uid).toBundle());
            final AccessToken token = result.getParcelable(InternalProvider.KEY_TOKEN);
            // This throw happens inside the try, so the first catch clause rethrows it unchanged
            // instead of wrapping it a second time.
            if (token == null) {
                throw new PassportRuntimeUnknownException("No token in the provider's answer");
            }
            return token;
        } catch (PassportAccountNotFoundException | PassportAccountNotAuthorizedException
                | PassportCredentialsNotFoundException | PassportIOException
                | PassportRuntimeUnknownException e) {
            throw e;
        } catch (PassportException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public PassportAccount tryAutoLogin(final PassportAutoLoginProperties properties)
            throws PassportAutoLoginImpossibleException, PassportRuntimeUnknownException {
        try {
            // Only picks the account. Unlike the overload taking a Context, no screen is started.
            return chooseAutoLoginAccount(AutoLoginProperties.companion.from(properties));
        } catch (PassportAutoLoginImpossibleException | PassportRuntimeUnknownException e) {
            throw e;
        } catch (PassportException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * Besides choosing the account, the library's screen tells the user which account the
     * application is now signed in with.
     */
    @Override
    public PassportAutoLoginResult tryAutoLogin(final Context context, final PassportAutoLoginProperties properties)
            throws PassportAutoLoginImpossibleException, PassportRuntimeUnknownException,
            PassportAutoLoginRetryRequiredException {
        // Converted once, so the same properties both choose the account and travel to
        // AutoLoginActivity.
        final AutoLoginProperties autoLoginProperties = AutoLoginProperties.companion.from(properties);
        final MasterAccount account;
        try {
            account = chooseAutoLoginAccount(autoLoginProperties);
        } catch (PassportAutoLoginImpossibleException | PassportRuntimeUnknownException
                | PassportAutoLoginRetryRequiredException e) {
            throw e;
        } catch (PassportException e) {
            throw new PassportRuntimeUnknownException(e);
        }
        // The uid bundle is merged after the properties, so on a shared key the uid's value wins;
        // AutoLoginActivity receives both in one extras bundle.
        final Bundle extras = autoLoginProperties.toBundle();
        extras.putAll(account.getUid().toBundle());
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an Activity,
        // such as the application context; Android may refuse such a start without it.
        final Intent intent = new Intent(context, AutoLoginActivity.class).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Returned right after the start request, without waiting for the screen. A failure in
        // choosing the account throws before any screen starts.
        return new AutoLoginResult(account);
    }

    @NonNull
    private MasterAccount chooseAutoLoginAccount(@NonNull final AutoLoginProperties properties) throws PassportException {
        // InternalProvider.getAccount reads the chosen account back out of the answer. A null from
        // it counts as an unknown failure, so the method keeps its non-null result.
        final MasterAccount account = InternalProvider.getAccount(call(ProviderMethod.TryAutoLogin, properties.toBundle()));
        if (account == null) {
            throw new PassportRuntimeUnknownException("No account in the provider's answer");
        }
        return account;
    }

    @Override
    public void logout(final PassportUid uid) throws PassportRuntimeUnknownException {
        try {
            // As in dropToken, only failures matter here: any PassportException, whether declared
            // or not, reaches the caller as PassportRuntimeUnknownException.
            call(ProviderMethod.Logout, Uid.factory.fromPassportUid(uid).toBundle());
        } catch (PassportRuntimeUnknownException e) {
            throw e;
        } catch (PassportException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    @Override
    public Intent createLoginIntent(final Context context, final PassportLoginProperties properties) {
        // Builds the intent only; nothing is sent to the provider, and the caller starts the
        // screen. The public properties are converted to the internal LoginProperties and carried
        // as extras.
        return new Intent(context, RouterActivity.class)
                .putExtras(LoginProperties.COMPANION.fromLoginProperties(properties).toBundle());
    }

    @Override
    public Intent createAccountNotAuthorizedIntent(final Context context,
                                                   final PassportAccountNotAuthorizedProperties properties) {
        // Like createLoginIntent, this only builds the intent and leaves starting it to the
        // caller.
        return AccountNotAuthorizedActivity.companion.createIntent(context, AccountNotAuthorizedProperties.companion.from(properties));
    }

    /**
     * Runs one method in the library's process. An exception thrown there comes back in the
     * answer and is thrown here.
     */
    @NonNull
    private Bundle call(@NonNull final ProviderMethod method, @Nullable final Bundle extras) throws PassportException {
        final Bundle result;
        try {
            // The provider method is addressed by the enum constant's name(), so renaming a
            // ProviderMethod constant changes the name the provider receives. Binder failures and
            // runtime errors from the resolver are both wrapped.
            result = providerCaller.call(method.name(), null, extras);
        } catch (RemoteException | RuntimeException e) {
            throw new PassportRuntimeUnknownException(e);
        }
        // ContentResolver.call can return null; that case is thrown here rather than passed on as
        // an empty result.
        if (result == null) {
            throw new PassportRuntimeUnknownException("The library's provider is not available");
        }
        // The class loader must be set before getSerializable, since unmarshalling the library's
        // own exception and parcelable classes needs a loader that can find them.
        result.setClassLoader(AppIconLoader.getClassLoader());
        final Throwable throwable = (Throwable) result.getSerializable(InternalProvider.KEY_EXCEPTION);
        // The order matters: a PassportException is rethrown as its own type so the public methods
        // can pass it through, and any other Throwable is wrapped. With no exception key the
        // answer is a success, and the whole bundle is returned.
        if (throwable instanceof PassportException) {
            throw (PassportException) throwable;
        }
        if (throwable != null) {
            throw new PassportRuntimeUnknownException(throwable);
        }
        return result;
    }
}
