/*
 * Maps the integer codes stored in uids, bundles and parcels to five shared environment instances
 * and back. Every lookup goes through from(int) and returns one of the constants, whether it
 * starts from an int, a decimal string or any PassportEnvironment. Callers may therefore compare
 * with ==, and isTeam and isTesting rely on that.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportEnvironment;

/**
 * A Passport installation. There are exactly five instances, so they compare by identity; the
 * integer is what uids, bundles and the client maps of the component are keyed by.
 */
public final class Environment implements PassportEnvironment, Parcelable {

    public static final Environment PRODUCTION = new Environment(1, "PRODUCTION");
    public static final Environment RC = new Environment(2, "RC");
    public static final Environment TESTING = new Environment(3, "TESTING");
    public static final Environment TEAM_PRODUCTION = new Environment(4, "TEAM_PRODUCTION");
    public static final Environment TEAM_TESTING = new Environment(5, "TEAM_TESTING");

    private static final Environment[] ALL = {PRODUCTION, RC, TESTING, TEAM_PRODUCTION, TEAM_TESTING};

    public final int integer;

    @NonNull
    public final String name;

    private Environment(final int integer, @NonNull final String name) {
        this.integer = integer;
        this.name = name;
    }

    @NonNull
    public static Environment from(final int integer) {
        // A linear scan over the five constants; for example, from(3) returns TESTING, while
        // from(0) or from(6) throws.
        for (final Environment environment : ALL) {
            if (environment.integer == integer) {
                return environment;
            }
        }
        throw new IllegalArgumentException("Unknown environment " + integer);
    }

    @NonNull
    public static Environment from(@NonNull final String integer) {
        // A string that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException before any lookup.
        return from(Integer.parseInt(integer));
    }

    @NonNull
    public static Environment from(@NonNull final PassportEnvironment environment) {
        // Turns any other implementation of the interface into the shared constant with the same
        // integer, so identity checks work on the result.
        return from(environment.getInteger());
    }

    @Override
    public int getInteger() {
        return integer;
    }

    public boolean isTeam() {
        return this == TEAM_PRODUCTION || this == TEAM_TESTING;
    }

    public boolean isTest() {
        return isTesting();
    }

    public boolean isTesting() {
        return this == TESTING || this == TEAM_TESTING;
    }

    @Override
    public String toString() {
        // Prints the name, such as TEAM_TESTING, not the integer.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // Only the integer is written; createFromParcel maps it back to the shared constant, so a
        // parcelled environment still compares equal by identity.
        parcel.writeInt(integer);
    }

    public static final Creator<Environment> CREATOR = new Creator<Environment>() {
        @Override
        public Environment createFromParcel(@NonNull final Parcel parcel) {
            return from(parcel.readInt());
        }

        @Override
        public Environment[] newArray(final int size) {
            return new Environment[size];
        }
    };
}
