/*
 * Rebuilds an AccountAction through its parcel constructor, and makes typed arrays of it for the
 * Parcelable machinery.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountActionCreator implements Parcelable.Creator<AccountAction> {
    @Override
    public AccountAction createFromParcel(Parcel parcel) {
        return new AccountAction(parcel);
    }

    @Override
    public AccountAction[] newArray(int size) {
        return new AccountAction[size];
    }
}
