/*
 * Holds the context, the account source and the event reporter that push token work needs, each
 * set once by the constructor and public to readers; the class declares no behaviour of its own.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

/**
 * Brings the push token to the stored accounts' subscriptions.
 */
public class PushTokenProvider {

    @NonNull public final Context context;
    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final EventReporter eventReporter;

    public PushTokenProvider(@NonNull final Context context, @NonNull final AccountsRetriever accountsRetriever,
                             @NonNull final EventReporter eventReporter) {
        this.context = context;
        this.accountsRetriever = accountsRetriever;
        this.eventReporter = eventReporter;
    }
}
