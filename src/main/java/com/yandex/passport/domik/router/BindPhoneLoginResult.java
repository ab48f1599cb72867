/*
 * Wraps a finished phone binding as a login result, pairing the track's master account and the
 * empty login action with the bound phone number.
 */
package com.yandex.passport.domik.router;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportLoginAction;

/**
 * The result of binding a phone to an account: the account, as the sign-in it started from
 * gave it, and the phone number bound.
 */
public final class BindPhoneLoginResult extends DomikResult {

    @NonNull
    public final String phoneNumber;

    public BindPhoneLoginResult(@NonNull AuthTrack authTrack, @NonNull String phoneNumber) {
        // getMasterAccount may return null, and that null is passed to the superclass as is.
        super(authTrack.getMasterAccount(), null, PassportLoginAction.EMPTY, null);
        this.phoneNumber = phoneNumber;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
