/*
 * An immutable record of one suspicious sign-in, passed between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because a Parcel
 * stores values by position and not by name. uid and date are always present. The four strings may
 * each be null, and they come back as null.
 */
package com.yandex.passport.internal.push2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a push about a suspicious sign-in tells: the account it was to (its uid), when (ms since
 * the epoch), from which application, address and place, and a map of the place, which may be
 * missing. The suspicious sign-in screen takes it under "push_payload".
 */
public final class PushPayload implements Parcelable {
    public final long uid;
    public final long date;
    @Nullable
    public final String application;
    @Nullable
    public final String ip;
    @Nullable
    public final String place;
    @Nullable
    public final String mapUrl;

    /**
     * The argument order (uid, date, application, ip, place, mapUrl) is the order createFromParcel
     * reads in, so reordering parameters here also changes how parcels are decoded.
     */
    public PushPayload(long uid, long date, @Nullable String application, @Nullable String ip,
                       @Nullable String place, @Nullable String mapUrl) {
        this.uid = uid;
        this.date = date;
        this.application = application;
        this.ip = ip;
        this.place = place;
        this.mapUrl = mapUrl;
    }

    public long getUid() {
        return uid;
    }

    public long getDate() {
        return date;
    }

    @Nullable
    public String getApplication() {
        return application;
    }

    @Nullable
    public String getIp() {
        return ip;
    }

    @Nullable
    public String getPlace() {
        return place;
    }

    @Nullable
    public String getMapUrl() {
        return mapUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Write order is uid, date, application, ip, place, mapUrl. Any change here must be
        // mirrored in createFromParcel, or the strings would come back swapped with no error.
        parcel.writeLong(uid);
        parcel.writeLong(date);
        // Parcel.writeString accepts null and readString returns it as null, so missing fields
        // survive the round trip.
        parcel.writeString(application);
        parcel.writeString(ip);
        parcel.writeString(place);
        parcel.writeString(mapUrl);
    }

    public static final Creator<PushPayload> CREATOR = new Creator<PushPayload>() {
        @Override
        public PushPayload createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the six reads happen in exactly the write
            // order and each value lands in its constructor parameter.
            return new PushPayload(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString());
        }

        @Override
        public PushPayload[] newArray(int size) {
            return new PushPayload[size];
        }
    };
}
