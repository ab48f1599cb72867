/*
 * Pairs a DomikResult with the password used, if any, as a Parcelable. A null password means
 * nothing is offered for saving, and DomikActivity finishes at once with the result.
 */
package com.yandex.passport.internal.ui.domik;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.MasterAccount;

/**
 * A result to finish with, and the password that the user signed in with, to offer Smart Lock for
 * saving first (SmartLockFragment).
 */
public final class UserCredentials implements Parcelable {

    @NonNull
    public final DomikResult domikResult;

    /**
     * Null when the sign-in used no password.
     */
    @Nullable
    public final String password;

    public UserCredentials(@NonNull DomikResult domikResult, @Nullable String password) {
        this.domikResult = domikResult;
        this.password = password;
    }

    @NonNull
    public DomikResult getDomikResult() {
        return domikResult;
    }

    @NonNull
    public MasterAccount getMasterAccount() {
        return domikResult.getMasterAccount();
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeParcelable(domikResult, flags);
        // Written after the result; createFromParcel reads the two in the same order.
        parcel.writeString(password);
    }

    public static final Creator<UserCredentials> CREATOR = new Creator<UserCredentials>() {
        @Override
        public UserCredentials createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the result is read before the password,
            // matching the write order.
            return new UserCredentials(parcel.readParcelable(UserCredentials.class.getClassLoader()), parcel.readString());
        }

        @Override
        public UserCredentials[] newArray(int size) {
            return new UserCredentials[size];
        }
    };
}
