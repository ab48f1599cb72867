package com.yandex.passport.internal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An error a screen shows or hands on: the sign-in server's error code (or one of the SDK's own,
 * such as "network error"), with the exception that caused it, when there is one.
 */
public final class EventError implements Parcelable {

    @NonNull
    public final String errorCode;

    @Nullable
    public final Throwable throwable;

    public EventError(@NonNull String errorCode, @Nullable Throwable throwable) {
        this.errorCode = errorCode;
        this.throwable = throwable;
    }

    public EventError(@NonNull String errorCode) {
        this(errorCode, null);
    }

    /**
     * Bit 2 of the mask leaves the throwable out.
     */
    public EventError(@NonNull String errorCode, @Nullable Throwable throwable, int mask, DefaultConstructorMarker marker) {
        this(errorCode, (mask & 2) != 0 ? null : throwable);
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }

    @Nullable
    public Throwable getException() {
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
        parcel.writeSerializable(throwable);
    }

    public static final Creator<EventError> CREATOR = new Creator<EventError>() {
        @Override
        public EventError createFromParcel(Parcel parcel) {
            return new EventError(parcel.readString(), (Throwable) parcel.readSerializable());
        }

        @Override
        public EventError[] newArray(int size) {
            return new EventError[size];
        }
    };
}
