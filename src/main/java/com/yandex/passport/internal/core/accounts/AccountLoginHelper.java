/*
 * Has no methods of its own: the four collaborators are set once in the constructor and exposed as
 * public final fields for other code to use.
 */
package com.yandex.passport.internal.core.accounts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;

/**
 * Signs accounts in on this device from what another application shared.
 */
public class AccountLoginHelper {

    @NonNull public final Context context;
    @NonNull public final AccountSyncer accountSyncer;
    @NonNull public final AccountRemover accountRemover;
    @NonNull public final EventReporter eventReporter;

    public AccountLoginHelper(@NonNull final Context context, @NonNull final AccountSyncer accountSyncer,
                              @NonNull final AccountRemover accountRemover, @NonNull final EventReporter eventReporter) {
        this.context = context;
        this.accountSyncer = accountSyncer;
        this.accountRemover = accountRemover;
        this.eventReporter = eventReporter;
    }
}
