/*
 * The CREATOR of ContinueAuthState: it rebuilds states through the Parcel constructor and makes
 * typed arrays when Android unparcels them.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ContinueAuthStateCreator implements Parcelable.Creator<ContinueAuthState> {
    @Override
    public ContinueAuthState createFromParcel(@NotNull Parcel parcel) {
        return new ContinueAuthState(parcel);
    }

    @NotNull
    @Override
    public ContinueAuthState[] newArray(int size) {
        return new ContinueAuthState[size];
    }
}
