/*
 * Identifies a track by its string value, its Environment and an optional display name, and can be
 * passed through a Parcel. writeToParcel and TrackIdCreator share one field order: value,
 * environment, displayName. The companion's from and fromBundle pull an instance out of a Bundle
 * stored under "track_id". equals and hashCode use all three fields.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrackId implements Parcelable {
    public static final Creator<TrackId> CREATOR = new TrackIdCreator();

    public static final TrackIdCompanion Companion = new TrackIdCompanion(null);
    public final String value;
    public final Environment environment;
    public final String displayName;

    /**
     * value and environment must be non-null or the checks throw, while displayName may be null.
     */
    public TrackId(String value, Environment environment, String displayName) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(environment, "environment");
        this.value = value;
        this.environment = environment;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getValue() {
        return value;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TrackId) {
                TrackId trackId = (TrackId) obj;
                if (!Intrinsics.areEqual(value, trackId.value) || !Intrinsics.areEqual(environment, trackId.environment) || !Intrinsics.areEqual(displayName, trackId.displayName)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Computed as (v*31+e)*31+n, with a null displayName counted as 0.
     */
    public int hashCode() {
        String str = value;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Environment environment = this.environment;
        int hashCode2 = (hashCode + (environment != null ? environment.hashCode() : 0)) * 31;
        String str2 = displayName;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TrackId(value=");
        builder.append(value);
        builder.append(", environment=");
        builder.append(environment);
        builder.append(", displayName=");
        return builder.append(displayName).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order here must match the read order in createFromParcel, or the fields land
        // in the wrong slots.
        parcel.writeString(value);
        parcel.writeParcelable(environment, flags);
        parcel.writeString(displayName);
    }

    public static final class TrackIdCreator implements Creator<TrackId> {
        @Override
        public final TrackId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The Environment is read with TrackId's class loader so that its Parcelable class can
            // be resolved. If the parcel yields a null value or environment, the constructor's
            // checks throw.
            return new TrackId(parcel.readString(), (Environment) parcel.readParcelable(TrackId.class.getClassLoader()), parcel.readString());
        }

        @Override
        public final TrackId[] newArray(int i) {
            return new TrackId[i];
        }
    }

    public static final class TrackIdCompanion {
        public TrackIdCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Same as fromBundle.
         */
        public final TrackId from(Bundle bundle) {
            return fromBundle(bundle);
        }

        public final TrackId fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // If nothing is stored under "track_id", checkNotNull throws rather than returning
            // null.
            TrackId trackId = (TrackId) bundle.getParcelable("track_id");
            Intrinsics.checkNotNull(trackId);
            return trackId;
        }
    }
}
