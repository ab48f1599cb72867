/*
 * Carries one of two shapes: a token with its type and lifetime, or a code alone. The public
 * constructors choose the shape, and the private one stores all four fields, which is also how a
 * parcel is read back.
 */
package com.yandex.passport.internal.arguments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What another application receives when it signs in through this one: a token with its type and
 * lifetime in seconds, or an authorization code to exchange for one.
 */
public final class AuthResult implements Parcelable {
    public final String token;
    public final String tokenType;
    public final long expiresIn;
    public final String code;

    public AuthResult(String token, String tokenType, long expiresIn) {
        this(token, tokenType, expiresIn, null);
    }

    public AuthResult(String code) {
        // The code form leaves token and tokenType null and expiresIn 0, so a reader tells the
        // shapes apart by which of token and code is null.
        this(null, null, 0, code);
    }

    private AuthResult(String token, String tokenType, long expiresIn, String code) {
        this.token = token;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.code = code;
    }

    public final String getToken() {
        return token;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    public final String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(token);
        parcel.writeString(tokenType);
        parcel.writeLong(expiresIn);
        parcel.writeString(code);
    }

    public static final Creator<AuthResult> CREATOR = new Creator<AuthResult>() {
        @Override
        public AuthResult createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel wrote: token, tokenType, expiresIn, code. Java
            // evaluates arguments left to right, so that order holds.
            return new AuthResult(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }
    };
}
