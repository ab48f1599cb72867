/*
 * Rebuilds a UidAction through its parcel constructor, and makes typed arrays of it for the
 * Parcelable machinery.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

public final class UidActionCreator implements Parcelable.Creator<UidAction> {
    @Override
    public UidAction createFromParcel(Parcel parcel) {
        return new UidAction(parcel);
    }

    @Override
    public UidAction[] newArray(int size) {
        return new UidAction[size];
    }
}
