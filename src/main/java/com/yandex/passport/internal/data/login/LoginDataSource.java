/*
 * Groups the account data loader with the event reporter and analytics helper, so one object hands
 * login screens all three. It holds no logic, and its public fields are set once in the
 * constructor and never reassigned.
 */
package com.yandex.passport.internal.data.login;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;

/**
 * The stored accounts as the login screens read them.
 */
public class LoginDataSource {

    @NonNull public final AccountDataLoader accountDataLoader;
    @NonNull public final EventReporter eventReporter;
    @NonNull public final AnalyticsHelper analyticsHelper;

    public LoginDataSource(@NonNull final AccountDataLoader accountDataLoader, @NonNull final EventReporter eventReporter,
                           @NonNull final AnalyticsHelper analyticsHelper) {
        this.accountDataLoader = accountDataLoader;
        this.eventReporter = eventReporter;
        this.analyticsHelper = analyticsHelper;
    }
}
