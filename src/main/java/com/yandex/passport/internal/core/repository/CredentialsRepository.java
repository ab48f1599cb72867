/*
 * Stores a Context and a Clock passed to its constructor in public final fields. No method here
 * reads or writes credentials.
 */
package com.yandex.passport.internal.core.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.Clock;

/**
 * The login credentials the device keeps for the accounts.
 */
public class CredentialsRepository {

    @NonNull public final Context context;
    @NonNull public final Clock clock;

    public CredentialsRepository(@NonNull final Context context, @NonNull final Clock clock) {
        this.context = context;
        this.clock = clock;
    }
}
