/*
 * Bundles the five collaborators a token request needs. They are fixed at construction and read
 * through the public final fields; the class keeps no other state and does no work of its own.
 */
package com.yandex.passport.internal.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.experiments.ExperimentsHolder;

/**
 * Asks for the tokens the login screens show their pictures with.
 */
public class TokenRequester {

    @NonNull public final Context context;
    @NonNull public final AnalyticsHelper analyticsHelper;
    @NonNull public final AccountDataLoader accountDataLoader;
    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final ExperimentsHolder experimentsHolder;

    public TokenRequester(@NonNull final Context context, @NonNull final AnalyticsHelper analyticsHelper,
                          @NonNull final AccountDataLoader accountDataLoader, @NonNull final AccountsRetriever accountsRetriever,
                          @NonNull final ExperimentsHolder experimentsHolder) {
        this.context = context;
        this.analyticsHelper = analyticsHelper;
        this.accountDataLoader = accountDataLoader;
        this.accountsRetriever = accountsRetriever;
        this.experimentsHolder = experimentsHolder;
    }
}
