/*
 * Turns an AuthTrack into the next sign-in step and reports that step through one of the callbacks
 * given to the constructor. startAuthorization raises the loading flag and runs a
 * StartAuthorizationTask off the calling thread. Its AuthMethodsInfo answer reaches
 * applyAuthResponse, and its failures reach handleError. applyAuthResponse copies the answer into
 * a new track, sends the track to registration when the answer allows that, and reports the first
 * error in the answer. Otherwise it hands the track to routeAuthTrack, which picks a screen from
 * the methods ValidAuthMethods finds valid. Errors built from a string go both to onError and to
 * the inherited error value.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.domik.router.ValidAuthMethods;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.arguments.AccountType;
import com.yandex.passport.internal.arguments.AuthMethod;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.utils.ArgumentsUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AuthTrackRouter extends BaseAuthViewModel {
    public final ClientChooser clientChooser;
    public final LoginHelper loginHelper;
    public final ExperimentsSchema experimentsSchema;
    public final ErrorMapper errors;
    /**
     * Each callback gets the track in the form its next screen needs: the magic-link callback gets
     * a LiteTrack, the login-restore callback gets a RegTrack, and the others get the AuthTrack
     * itself. The constructor casts the wildcard parameter types down to these exact types.
     */
    public final Function1<LiteTrack, Unit> onCanAuthorizeByMagicLink;
    public final Function1<AuthTrack, Unit> onCanAuthorizeBySms;
    public final Function1<AuthTrack, Unit> onCanAuthorizeByPasswordInstant;
    public final Function1<AuthTrack, Unit> onCanAuthorizeShowPassword;
    public final Function1<RegTrack, Unit> onCanAuthorizeByLoginRestore;
    public final Function1<AuthTrack, Unit> onCanRegister;
    public final Function1<AuthTrack, Unit> onCanLiteRegister;
    public final Function1<AuthTrack, Unit> onSocialAuth;
    /**
     * Receives string errors from postError, mapped exceptions from handleError, and the "unknown
     * error" case of routeAuthTrack.
     */
    public final Function2<AuthTrack, EventError, Unit> onError;

    public AuthTrackRouter(ClientChooser clientChooser
            , LoginHelper loginHelper
            , ExperimentsSchema experimentsSchema
            , ErrorMapper errors
            , Function1<? super LiteTrack, Unit> onCanAuthorizeByMagicLink
            , Function1<? super AuthTrack, Unit> onCanAuthorizeBySms
            , Function1<? super AuthTrack, Unit> onCanAuthorizeByPasswordInstant
            , Function1<? super AuthTrack, Unit> onCanAuthorizeShowPassword
            , Function1<? super RegTrack, Unit> onCanAuthorizeByLoginRestore
            , Function1<? super AuthTrack, Unit> onCanRegister
            , Function1<? super AuthTrack, Unit> onCanLiteRegister
            , Function1<? super AuthTrack, Unit> onSocialAuth, Function2<? super AuthTrack, ? super EventError, Unit> onError) {
        this.clientChooser = clientChooser;
        this.loginHelper = loginHelper;
        this.experimentsSchema = experimentsSchema;
        this.errors = errors;
        this.onCanAuthorizeByMagicLink = (Function1<LiteTrack, Unit>) onCanAuthorizeByMagicLink;
        this.onCanAuthorizeBySms = (Function1<AuthTrack, Unit>) onCanAuthorizeBySms;
        this.onCanAuthorizeByPasswordInstant = (Function1<AuthTrack, Unit>) onCanAuthorizeByPasswordInstant;
        this.onCanAuthorizeShowPassword = (Function1<AuthTrack, Unit>) onCanAuthorizeShowPassword;
        this.onCanAuthorizeByLoginRestore = (Function1<RegTrack, Unit>) onCanAuthorizeByLoginRestore;
        this.onCanRegister = (Function1<AuthTrack, Unit>) onCanRegister;
        this.onCanLiteRegister = (Function1<AuthTrack, Unit>) onCanLiteRegister;
        this.onSocialAuth = (Function1<AuthTrack, Unit>) onSocialAuth;
        this.onError = (Function2<AuthTrack, EventError, Unit>) onError;

    }

    public static final void access$handleError(AuthTrackRouter authTrackRouter, AuthTrack authTrack, Throwable th) {
        authTrackRouter.handleError(authTrack, th);
    }

    /**
     * The checks run in a fixed order, and each branch ends in exactly one callback. A password
     * already in the track, with PASSWORD valid, goes straight to instant password sign-in.
     * PASSWORD or OTP, or MAGIC_LINK together with SMS_CODE, opens the password screen. For
     * example, {MAGIC_LINK, SMS_CODE} with no password opens the password screen, while
     * {MAGIC_LINK} alone reaches the magic-link branch below.
     */
    public final void routeAuthTrack(final AuthTrack authTrack) {
        ValidAuthMethods validAuthMethods = new ValidAuthMethods(authTrack, experimentsSchema);
        if (authTrack.getPassword() != null && validAuthMethods.has(AuthMethod.PASSWORD)) {
            onCanAuthorizeByPasswordInstant.invoke(authTrack);
        } else if (validAuthMethods.has(AuthMethod.PASSWORD) || validAuthMethods.has(AuthMethod.OTP)
                || (validAuthMethods.has(AuthMethod.MAGIC_LINK) && validAuthMethods.has(AuthMethod.SMS_CODE))) {
            onCanAuthorizeShowPassword.invoke(authTrack);
        } else {
            // A known phone number on a LITE account with no valid methods becomes a login-restore
            // registration with the login cleared. This check must come before the empty-methods
            // error below, which would otherwise catch the same case.
            if (authTrack.getPhoneNumber() != null && validAuthMethods.isEmpty()
                    && authTrack.getAccountType() == AccountType.LITE) {
                onCanAuthorizeByLoginRestore.invoke(
                        RegTrack.RegistrationTrackFactory.fromAuthTrack(authTrack, RegTrack.RegOrigin.NEOPHONISH_RESTORE)
                                .withLogin(null));
                return;
            }
            if (validAuthMethods.has(AuthMethod.MAGIC_LINK)) {
                onCanAuthorizeByMagicLink.invoke(LiteTrack.MagicLinkTrackFactory.fromAuthTrack(authTrack));
            } else if (validAuthMethods.has(AuthMethod.SMS_CODE)) {
                onCanAuthorizeBySms.invoke(authTrack);
            } else if (validAuthMethods.getSocialConfiguration() != null) {
                onSocialAuth.invoke(authTrack);
            } else if (validAuthMethods.isEmpty()) {
                if (authTrack.getAccountType() == AccountType.LITE) {
                    postError(authTrack,"lite overheat email");
                } else {
                    postError(authTrack,"no auth methods");
                }
            } else {
                // Valid methods exist but none of the branches above handles them. This case
                // reports through onError only, not through the error value.
                onError.invoke(authTrack, new EventError("unknown error", null, 2, null));
            }
        }
    }

    public static final void access$applyAuthResponse(AuthTrackRouter authTrackRouter, AuthTrack authTrack, AuthMethodsInfo result) {
        authTrackRouter.applyAuthResponse(authTrack, result);
    }

    // The names the start of an authorization hands its answer back by.

    public static final void handleAuthResponse(AuthTrackRouter authTrackRouter, AuthTrack authTrack, AuthMethodsInfo result) {
        access$applyAuthResponse(authTrackRouter, authTrack, result);
    }

    public static final void handleAuthError(AuthTrackRouter authTrackRouter, AuthTrack authTrack, Throwable th) {
        access$handleError(authTrackRouter, authTrack, th);
    }

    @androidx.annotation.AnyThread
    public final void authorize(AuthTrack authTrack) {
        // Same as startAuthorization with no second argument; the real work happens in the
        // background task.
        startAuthorization(authTrack, null);
    }

    public static void startAuthorization$default(AuthTrackRouter authTrackRouter, AuthTrack authTrack, String str, int mask, Object obj) {
        // bit 2 of the mask means str was left out
        if ((mask & 2) != 0) {
            str = null;
        }
        authTrackRouter.startAuthorization(authTrack, str);
    }

    public final void startAuthorization(final AuthTrack authTrack, final String str) {
        // The null check throws before the loading flag is raised, so a null track never leaves
        // the view in the loading state.
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        this.isLoading.postValue(Boolean.TRUE);
        Canceller canceller = Task.executeAsync(
                new StartAuthorizationTask(this, authTrack, str));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n    \u2026)\n            }\n        }");
        addCanceller(canceller);
    }

    /**
     * Each step reassigns updatedTrack, so the callbacks always get the merged track, never the
     * incoming authTrack.
     */
    public final void applyAuthResponse(AuthTrack authTrack, AuthMethodsInfo result) {
        List<AuthMethod> authMethods = result.getAuthMethods();
        if (authMethods == null) {
            // A missing method list becomes an empty list, so routeAuthTrack sees no methods
            // instead of a null.
            authMethods = (List) EmptyList.INSTANCE;
        }
        AuthTrack updatedTrack = authTrack.withTrackId(
                ArgumentsUtils.normalize(result.getTrackId()))
                .withAuthMethods(authMethods)
                .withAccountType(result.getAccountType());

        // Masked login, magic-link email and masked phone are applied only when the answer has
        // them; when a value is absent, the track keeps what it had.
        if (result.getMaskedLogin() != null) {
            String maskedLogin = result.getMaskedLogin();
            Intrinsics.checkNotNull(maskedLogin);
            Intrinsics.checkNotNullExpressionValue(maskedLogin, "result.maskedLogin!!");
            updatedTrack = updatedTrack.withMaskedLogin(maskedLogin);
        }
        if (result.getMagicLinkEmail() != null) {
            String magicLinkEmail = result.getMagicLinkEmail();
            Intrinsics.checkNotNull(magicLinkEmail);
            Intrinsics.checkNotNullExpressionValue(magicLinkEmail, "result.magicLinkEmail!!");
            updatedTrack = updatedTrack.withMagicLinkEmail(magicLinkEmail);
        }
        if (result.getMaskedPhoneNumber() != null) {
            String maskedPhoneNumber = result.getMaskedPhoneNumber();
            Intrinsics.checkNotNull(maskedPhoneNumber);
            Intrinsics.checkNotNullExpressionValue(maskedPhoneNumber, "result.maskedPhoneNumber!!");
            updatedTrack = updatedTrack.withMaskedPhoneNumber(maskedPhoneNumber);
        }

        // A phone number in the answer replaces the track's phone and sets its login to null.
        if (result.getPhoneNumber() != null) {
            updatedTrack = AuthTrack.withLogin$default(updatedTrack.withPhoneNumber(result.getPhoneNumber()), null, false, 2, null);
        }

        // Registration takes priority over reported errors and over routing. Lite registration
        // needs all three conditions: a LITE account type, an account filter that allows lite, and
        // the lite-registration experiment. If any one is false, for example the experiment is
        // off, onCanRegister gets the track instead.
        if (result.canRegister()) {
            if (result.getPhoneNumber() != null) {
                updatedTrack = AuthTrack.withLogin$default(updatedTrack, null, false, 2, null);
            }
            if (updatedTrack.getAccountType() == AccountType.LITE && updatedTrack.getProperties()
                    .getFilter().isLiteAllowed()
                    && experimentsSchema.isLiteRegistrationEnabled()) {
                onCanLiteRegister.invoke(updatedTrack);
            } else {
                onCanRegister.invoke(updatedTrack);
            }
            return;
        }
        // Only the first error is shown: errors ["a", "b"] post "a". An empty list counts as no
        // errors and falls through to routing.
        if (result.getErrors() != null && !result.getErrors().isEmpty()) {
            List<String> errors = result.getErrors();
            Intrinsics.checkNotNull(errors);
            Intrinsics.checkNotNullExpressionValue(errors, "result.errors!!");
            postError(updatedTrack, errors.get(0));
        } else {
            routeAuthTrack(updatedTrack);
        }
    }

    public final void postError(AuthTrack authTrack, String str) {
        // The 2 is a mask that leaves EventError's second argument at its default, so only the
        // message is supplied.
        EventError eventError = new EventError(str, null, 2, null);
        // The error value is posted first, then onError runs with the same EventError instance.
        this.error.postValue(eventError);
        onError.invoke(authTrack, eventError);
    }

    public final void handleError(AuthTrack authTrack, Throwable th) {
        // ErrorMapper turns the throwable into an EventError. Unlike postError, this reaches only
        // onError, not the error value.
        EventError eventError = this.errors.exceptionToErrorCode(th);
        Intrinsics.checkNotNullExpressionValue(eventError, "errors.exceptionToErrorCode(th)");
        onError.invoke(authTrack, eventError);
    }

    /**
     * The name the identifier screen starts a sign-in by; bit 2 of the mask leaves the second
     * argument at its default.
     */
    public static void route(AuthTrackRouter authTrackRouter, AuthTrack authTrack, String str, int mask, Object obj) {
        startAuthorization$default(authTrackRouter, authTrack, str, mask, obj);
    }

    /**
     * Static twin of startAuthorization that takes a default mask; it behaves the same as route.
     */
    public static void startAuthorization(AuthTrackRouter authTrackRouter, AuthTrack authTrack, String str, int mask, Object obj) {
        startAuthorization$default(authTrackRouter, authTrack, str, mask, obj);
    }
}
