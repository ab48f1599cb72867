/*
 * Carries an AccountFilter, a theme, a mode and an optional message to the auto-login screen. It
 * goes into an intent through toBundle and comes back through Companion.fromBundle, both using the
 * same key, and it crosses a Parcel with the filter's own six ints first. Builder sets only the
 * filter, and build fixes the theme, mode and message. Companion.from casts the public interface
 * back to this class.
 */
package com.yandex.passport.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportAutoLoginMode;
import com.yandex.passport.api.PassportAutoLoginProperties;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.utils.AppIconLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Which accounts auto-login may choose from, and how its screen looks.
 */
public final class AutoLoginProperties implements PassportAutoLoginProperties, Parcelable {

    public static final Companion companion = new Companion(null);

    /**
     * The bundle key shared by toBundle and fromBundle; changing it in one place but not the other
     * makes fromBundle throw.
     */
    private static final String KEY = "passport-auto-login-properties";

    @NonNull
    public final AccountFilter filter;

    @NonNull
    public final PassportTheme theme;

    @NonNull
    public final PassportAutoLoginMode mode;

    @Nullable
    public final String message;

    /**
     * Takes the values as given, without null checks; through Builder the filter is never null,
     * and the theme and mode are fixed.
     */
    public AutoLoginProperties(@NonNull final AccountFilter filter, @NonNull final PassportTheme theme,
                               @NonNull final PassportAutoLoginMode mode, @Nullable final String message) {
        this.filter = filter;
        this.theme = theme;
        this.mode = mode;
        this.message = message;
    }

    @NonNull
    public AccountFilter getFilter() {
        return filter;
    }

    @NonNull
    public PassportTheme getTheme() {
        return theme;
    }

    @NonNull
    public PassportAutoLoginMode getMode() {
        return mode;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @NonNull
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // The filter writes its fields straight into this parcel rather than as a nested
        // Parcelable, so createFromParcel must start with AccountFilter.CREATOR and then read the
        // strings in this order.
        filter.writeToParcel(parcel, flags);
        // Enums travel by name(), and valueOf on the reading side throws for a name it does not
        // know.
        parcel.writeString(theme.name());
        parcel.writeString(mode.name());
        // writeString accepts null, so a missing message comes back as null.
        parcel.writeString(message);
    }

    public static final Creator<AutoLoginProperties> CREATOR = new Creator<AutoLoginProperties>() {
        @Override
        public AutoLoginProperties createFromParcel(@NonNull final Parcel parcel) {
            return new AutoLoginProperties(AccountFilter.CREATOR.createFromParcel(parcel),
                    PassportTheme.valueOf(parcel.readString()),
                    PassportAutoLoginMode.valueOf(parcel.readString()), parcel.readString());
        }

        @Override
        public AutoLoginProperties[] newArray(final int size) {
            return new AutoLoginProperties[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public AutoLoginProperties from(@NonNull final PassportAutoLoginProperties passportAutoLoginProperties) {
            Intrinsics.checkNotNullParameter(passportAutoLoginProperties, "passportAutoLoginProperties");
            return (AutoLoginProperties) passportAutoLoginProperties;
        }

        @NonNull
        public AutoLoginProperties fromBundle(@NonNull final Bundle bundle) {
            // Setting a class loader before getParcelable lets the bundle resolve this class when
            // it unmarshals the stored parcel.
            bundle.setClassLoader(AppIconLoader.getClassLoader());
            final AutoLoginProperties properties = bundle.getParcelable(KEY);
            // A bundle without the key ends in an IllegalStateException rather than a null result.
            if (properties == null) {
                throw new IllegalStateException("Bundle has no " + AutoLoginProperties.class.getSimpleName());
            }
            return properties;
        }

        /**
         * Stands in while a broken intent closes the screen.
         */
        @NonNull
        public AutoLoginProperties empty() {
            // A production-environment filter with nothing left out, built through both builders
            // so it meets their checks.
            return new Builder().setFilter(new AccountFilter.Builder()
                    .setPrimaryEnvironmentValue(Environment.PRODUCTION).build()).build();
        }
    }

    /**
     * Auto-login tries every account of the filter, the light theme, no message.
     */
    public static final class Builder implements PassportAutoLoginProperties.Builder {
        @Nullable
        public AccountFilter filter;

        @Override
        @NonNull
        public Builder setFilter(@NonNull final PassportFilter filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            // Goes through AccountFilter's cast, so only an AccountFilter is accepted.
            this.filter = AccountFilter.COMPANION.from(filter);
            return this;
        }

        @Override
        @NonNull
        public AutoLoginProperties build() {
            // The filter is required, because the other values have no setters and are fixed
            // below.
            if (filter == null) {
                throw new IllegalStateException("You must set filter");
            }
            return new AutoLoginProperties(filter, PassportTheme.LIGHT,
                    PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT, null);
        }
    }
}
