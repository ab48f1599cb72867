/*
 * The CREATOR of ChangeAccountState: it rebuilds states through the Parcel constructor and makes
 * typed arrays when Android unparcels them.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ChangeAccountStateCreator implements Parcelable.Creator<ChangeAccountState> {
    @Override
    public ChangeAccountState createFromParcel(@NotNull Parcel parcel) {
        return new ChangeAccountState(parcel);
    }

    @NotNull
    @Override
    public ChangeAccountState[] newArray(int size) {
        return new ChangeAccountState[size];
    }
}
