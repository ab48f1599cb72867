/*
 * Pairs an error code with its cause and carries both through a Parcel. Every constructor ends in
 * the two-argument one, which always leaves throwable non-null: when no cause is given, it makes
 * an Exception whose message is the code. Writing and reading the parcel use the same order, code
 * then throwable.
 */
package com.yandex.passport.internal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An error a screen shows or hands on: the sign-in server's error code (or one of the SDK's own,
 * such as "network error"), with the exception that caused it; an error made from a code alone
 * carries an exception made from that code.
 */
public final class EventError implements Parcelable {

    @NonNull
    public final String errorCode;

    @NonNull
    public final Throwable throwable;

    public EventError(@NonNull String errorCode, @Nullable Throwable throwable) {
        this.errorCode = errorCode;
        // For example, new EventError("network error") carries an Exception with the message
        // "network error".
        this.throwable = throwable != null ? throwable : new Exception(errorCode);
    }

    public EventError(@NonNull String errorCode) {
        this(errorCode, null);
    }

    /**
     * Bit 2 of the mask leaves the throwable out, so one is made from the code.
     */
    public EventError(@NonNull String errorCode, @Nullable Throwable throwable, int mask, DefaultConstructorMarker marker) {
        // A mask of 2 or 3 drops the given throwable, while a mask of 0 or 1 keeps it.
        this(errorCode, (mask & 2) != 0 ? null : throwable);
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }

    @NonNull
    public Throwable getThrowable() {
        return throwable;
    }

    @NonNull
    public Throwable getException() {
        // Returns the same object as getThrowable.
        return throwable;
    }

    @Override
    public String toString() {
        return "EventError(errorCode=" + errorCode + ", throwable=" + throwable + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(errorCode);
        // The throwable goes through Java serialization, so its whole cause chain must be
        // serializable for the write to succeed.
        parcel.writeSerializable(throwable);
    }

    public static final Creator<EventError> CREATOR = new Creator<EventError>() {
        @Override
        public EventError createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel wrote. A null throwable read back gets one made
            // from the code.
            return new EventError(parcel.readString(), (Throwable) parcel.readSerializable());
        }

        @Override
        public EventError[] newArray(int size) {
            return new EventError[size];
        }
    };
}
