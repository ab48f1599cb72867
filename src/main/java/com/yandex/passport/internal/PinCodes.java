/*
 * Holds the disk and mail pin codes of an account as given; either may be null when no code is
 * kept.
 */
package com.yandex.passport.internal;

import androidx.annotation.Nullable;

/**
 * Pin codes of the disk and mail applications, kept in the account's stash.
 */
public final class PinCodes {
    @Nullable
    public final String diskPinCode;

    @Nullable
    public final String mailPinCode;

    public PinCodes(@Nullable final String diskPinCode, @Nullable final String mailPinCode) {
        this.diskPinCode = diskPinCode;
        this.mailPinCode = mailPinCode;
    }
}
