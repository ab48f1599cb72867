/*
 * Signs in with a cookie in a background task and reports back through two callbacks: onSuccess
 * gets the caller's track id and the resulting master account, and onFailure gets an error mapped
 * by ErrorMapper. loginWithCookie raises isLoading, builds and subscribes the task, and registers
 * its canceller so cancelAll can stop it. The static helpers send a throwable into reportError,
 * which clears isLoading before calling onFailure.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CookieAuthViewModel<T> extends BaseAuthViewModel {
    public final LoginHelper loginHelper;
    public final ErrorMapper errors;
    public final Function2<T, MasterAccount, Unit> onSuccess;
    public final Function1<EventError, Unit> onFailure;
    public final AnalyticsFromValue analyticsFromValue;

    public CookieAuthViewModel(LoginHelper loginHelper, ErrorMapper errors, Function2 onSuccess, Function1 onFailure, AnalyticsFromValue analyticsFromValue, int i, DefaultConstructorMarker marker) {
        // The mask chooses a default: when bit 16 is set, the passed analytics value is ignored
        // and COOKIE is used. For example, mask 16 gives COOKIE and mask 0 keeps the argument.
        this(loginHelper, errors, onSuccess, onFailure, (i & 16) != 0 ? AnalyticsFromValue.COOKIE : analyticsFromValue);
    }

    public static final void dispatchError(CookieAuthViewModel viewModel, Throwable throwable) {
        viewModel.reportError(throwable);
    }

    public static final void access$onFailedExternalActionAuth(CookieAuthViewModel viewModel, Throwable throwable) {
        // Forwards to dispatchError, so this failure ends in reportError like any other.
        dispatchError(viewModel, throwable);
    }

    public CookieAuthViewModel(LoginHelper loginHelper, ErrorMapper errors, Function2<? super T, ? super MasterAccount, Unit> onSuccess, Function1<? super EventError, Unit> onFailure, AnalyticsFromValue analyticsFromValue) {
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        Intrinsics.checkNotNullParameter(analyticsFromValue, "analyticsFromValue");
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.onSuccess = (Function2<T, MasterAccount, Unit>)onSuccess;
        this.onFailure = (Function1<EventError, Unit>)onFailure;
        this.analyticsFromValue = analyticsFromValue;
    }

    public final void loginWithCookie(final T trackId, final Cookie cookie) {
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        // Loading is raised before the task is created, so the UI shows progress even when the
        // task fails at once. Only reportError lowers it again.
        this.isLoading.postValue(true);
        final Canceller canceller = Task
                .create(new MasterAccountLoader(this, cookie))
                .runAsync()
                .subscribe(new MasterAccountCallback<>(this, trackId), new CallbackAdapter(new ExternalActionFailureFunction(this)));
        // Fails fast if subscribe returned no canceller, before a null could be added to the
        // collection.
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.create {\n          …ionAuth\n                )");
        this.addCanceller(canceller);
    }


    /**
     * isLoading is cleared before onFailure runs, so a UI that reacts to the error does not stay
     * in its loading state. The throwable reaches the callback only as ErrorMapper's EventError.
     */
    public final void reportError(final Throwable throwable) {
        this.isLoading.postValue(false);
        final Function1<EventError, Unit> onFailure = this.onFailure;
        EventError eventError = this.errors.exceptionToErrorCode(throwable);
        Intrinsics.checkNotNullExpressionValue(eventError, "errors.exceptionToErrorCode(throwable)");
        onFailure.invoke(eventError);
    }
}
