/*
 * Read-only lookups over one list of accounts, by uid or by name, returning null when nothing
 * matches; AccountList implements it.
 */
package com.yandex.passport.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The accounts as they were read at one moment.
 */
public interface AccountsSnapshot {
    @NonNull
    List<MasterAccount> getMasterAccounts();

    @Nullable
    MasterAccount getAccountByUid(@NonNull Uid uid);

    @Nullable
    MasterAccount getAccountByName(@NonNull String name);
}
