/*
 * Holds a token string and its lifetime, and carries them across processes as a Parcelable.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A JSON web token that describes an account, with its lifetime in seconds (0 when the server
 * gave none).
 */
public final class JwtToken implements Parcelable {
    public final String value;
    public final long expiresIn;

    public JwtToken(String value, long expiresIn) {
        this.value = value;
        this.expiresIn = expiresIn;
    }

    public final String getValue() {
        return value;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the string, then the long. The Creator reads in the same order, so both methods
        // must change together.
        parcel.writeString(value);
        parcel.writeLong(expiresIn);
    }

    public static final Creator<JwtToken> CREATOR = new Creator<JwtToken>() {
        @Override
        public JwtToken createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, which keeps readString before readLong as
            // written.
            return new JwtToken(parcel.readString(), parcel.readLong());
        }

        @Override
        public JwtToken[] newArray(int size) {
            return new JwtToken[size];
        }
    };
}
