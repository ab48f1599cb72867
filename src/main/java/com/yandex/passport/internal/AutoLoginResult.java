/*
 * Wraps the one MasterAccount that auto-login settled on, stored as given and handed back through
 * the public PassportAutoLoginResult interface.
 */
package com.yandex.passport.internal;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportAutoLoginResult;

/**
 * The account auto-login chose.
 */
public final class AutoLoginResult implements PassportAutoLoginResult {

    @NonNull
    public final MasterAccount account;

    public AutoLoginResult(@NonNull final MasterAccount account) {
        this.account = account;
    }

    @Override
    @NonNull
    public MasterAccount getAccount() {
        return account;
    }
}
