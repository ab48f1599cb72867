/*
 * Identifies an account by an environment and a positive long, and rejects zero or negative values
 * when the object is built. UidFactory builds instances from a raw number, deriving the
 * environment from numeric ranges. It also builds them from a PassportUid, from an
 * "environment:value" string or from a Bundle. The instance side produces the matching Bundle,
 * serialized string and parcel forms. factory, Companion and companion all refer to the same
 * UidFactory.
 */
package com.yandex.passport.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportUid;
import com.yandex.passport.utils.AppIconLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Uid implements PassportUid, Parcelable {

    public static final UidFactory factory = new UidFactory();

    public static final UidFactory Companion = factory;

    public static final UidFactory companion = factory;

    @NonNull
    public final Environment environment;

    public final long value;

    /**
     * The fields are assigned before the check, but a non-positive value still ends construction
     * with IllegalArgumentException. This also applies to create, fromUid and parcel reads.
     */
    public Uid(@NonNull final Environment environment, final long value) {
        this.environment = environment;
        this.value = value;

        if (value <= 0L) {
            throw new IllegalArgumentException("uid value must be a positive number");
        }
    }

    @Override
    @NonNull
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public long getValue() {
        return value;
    }

    public boolean isPassportTeam() {
        // The literal is 1130000000000000 with unusual digit grouping, and any value at or above
        // it counts.
        return value >= 1_13_000_000_000_000_0L;
    }

    public final static class UidFactory {

        @Nullable
        public Uid fromBundle(@NonNull final Bundle bundle) {
            // The class loader must be set before getParcelable so the bundle can instantiate Uid.
            // A missing "passport-uid" entry yields null.
            bundle.setClassLoader(AppIconLoader.getClassLoader());
            return bundle.getParcelable("passport-uid");
        }

        @NonNull
        public Uid requireFromBundle(@NonNull final Bundle bundle) {
            @Nullable
            final Uid uid = fromBundle(bundle);

            if (uid != null) {
                return uid;
            } else {
                throw new ParcelFormatException("Invalid parcelable " +
                        Uid.class.getSimpleName() + " in the bundle");
            }
        }

        @NonNull
        public Uid fromPassportUid(@NonNull final PassportUid passportUid) {
            final Environment environment = Environment.from(passportUid.getEnvironment());
            return new Uid(environment, passportUid.getValue());
        }

        @NonNull
        public Uid from(final long value) {
            return fromUid(value);
        }

        @NonNull
        public Uid from(@NonNull final PassportUid passportUid) {
            return fromPassportUid(passportUid);
        }

        @NonNull
        public Uid fromValue(final long value) {
            return fromUid(value);
        }

        public Uid fromUid(final long value) {
            Environment environment;
            // The ranges are inclusive. 1100000000000123 gives TEAM_TESTING, 1125000000000000
            // gives TEAM_PRODUCTION, and 12345 falls back to PRODUCTION. Non-positive values are
            // not filtered here and reach the constructor's exception.
            if (1100000000000000L <= value && 1109999999999999L >= value) {
                environment = Environment.TEAM_TESTING;
            } else if (1120000000000000L <= value && 1129999999999999L >= value) {
                environment = Environment.TEAM_PRODUCTION;
            } else {
                environment = Environment.PRODUCTION;
            }

            return create(environment, value);
        }

        @Nullable //nullable!
        public Uid fromSerialized(@NonNull final String string) {
            final int i = StringsKt.indexOf(string, ':', 0, false);
            // A colon must exist, must not be the first character and must not be the last. "1:42"
            // splits into "1" and "42", while ":42", "1:" and "142" all return null.
            final boolean valid = i >= 1 && i != string.length() - 1;

            if (valid) {
                final String environmentString = string.substring(0, i);
                final String valueString = string.substring(i + 1);

                long value;
                try {
                    // Everything after the first colon must parse as a long, so "1:4:2" and
                    // "1:abc" return null. A non-positive number also returns null, which keeps
                    // the constructor from throwing here.
                    value = Long.parseLong(valueString);

                    if (value <= 0L) {
                        return null;
                    }
                } catch (final NumberFormatException e) {
                    return null;
                }

                final Environment environment = Environment.from(environmentString);
                return create(environment, value);
            }

            return null;
        }

        @NonNull
        public Uid create(@NonNull final Environment environment, final long value) {
            return new Uid(environment, value);
        }

    }

    @NonNull
    public String toSerializedString() {
        // Writes the environment's integer, a colon and the value, the layout that fromSerialized
        // splits at its first colon.
        return String.valueOf(environment.getInteger()) + ':'
        + String.valueOf(value);
    }

    @NonNull
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("passport-uid", this);
        return bundle;
    }

    @Override
    public boolean equals(final Object that) {
        // The cast gives the argument static type Uid, so the call binds to the private overload
        // below instead of recursing.
        return this == that || that instanceof Uid && this.equals((Uid) that);
    }

    private boolean equals(final Uid that) {
        return Intrinsics.areEqual(this.environment, that.environment) && this.value == that.value;
    }

    @Override
    public int hashCode() {
        int result = environment.hashCode();
        // Long.hashCode folds the high and low 32 bits of the value into an int.
        result = 31 * result + Long.valueOf(value).hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Uid(");
        sb.append("environment=").append(environment).append(", ");
        sb.append("value=").append(value);
        sb.append(")");
        return sb.toString();
    }

    //
    // Parcelable
    //

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final @NonNull Parcel parcel, final int flags) {
        // The environment is written first, then the value. createFromParcel reads them in the
        // same order, using Uid's class loader for the environment.
        parcel.writeParcelable(environment, flags);
        parcel.writeLong(value);
    }

    public final static Creator<Uid> CREATOR = new Creator<Uid>() {
        public Uid createFromParcel(final @NonNull Parcel parcel) {
            return new Uid(
                    parcel.<Environment>readParcelable(Uid.class.getClassLoader()),
                    parcel.readLong());
        }

        public Uid[] newArray(final int size) {
            return new Uid[size];
        }
    };
}
