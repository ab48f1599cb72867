/*
 * Carries the relogin request of one account as a Parcelable: its uid, the screen theme, an
 * optional message and the login properties. toBundle stores the object under one key, and
 * Companion.fromBundle reads it back. The Builder makes instances from the public API types, and
 * empty makes one with no account. writeToParcel and CREATOR must write and read the same four
 * values in the same order.
 */
package com.yandex.passport.internal.properties;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportAccountNotAuthorizedProperties;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.utils.AppIconLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The account whose master token went bad, and the login properties its relogin runs with.
 */
public final class AccountNotAuthorizedProperties implements PassportAccountNotAuthorizedProperties, Parcelable {

    public static final Companion companion = new Companion(null);

    /**
     * The only key that toBundle writes and fromBundle reads; changing it on one side alone makes
     * fromBundle throw.
     */
    private static final String KEY = "passport-account-not-authorized-properties";

    @Nullable
    public final Uid uid;

    @NonNull
    public final PassportTheme theme;

    @Nullable
    public final String message;

    @Nullable
    public final LoginProperties loginProperties;

    public AccountNotAuthorizedProperties(@Nullable final Uid uid, @NonNull final PassportTheme theme,
                                          @Nullable final String message,
                                          @Nullable final LoginProperties loginProperties) {
        this.uid = uid;
        this.theme = theme;
        this.message = message;
        this.loginProperties = loginProperties;
    }

    @Nullable
    public Uid getUid() {
        return uid;
    }

    @NonNull
    public PassportTheme getTheme() {
        return theme;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public LoginProperties getLoginProperties() {
        return loginProperties;
    }

    @NonNull
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // Written as uid, theme, message, loginProperties, and createFromParcel reads in exactly
        // this order; reordering one side alone mixes up the values.
        parcel.writeParcelable(uid, flags);
        // The theme travels as its constant name, so a name that PassportTheme lacks makes valueOf
        // throw when the parcel is read.
        parcel.writeString(theme.name());
        parcel.writeString(message);
        parcel.writeParcelable(loginProperties, flags);
    }

    public static final Creator<AccountNotAuthorizedProperties> CREATOR = new Creator<AccountNotAuthorizedProperties>() {
        @Override
        public AccountNotAuthorizedProperties createFromParcel(@NonNull final Parcel parcel) {
            // The class's own loader is given so that the nested Uid and LoginProperties
            // parcelables can be found.
            final ClassLoader classLoader = AccountNotAuthorizedProperties.class.getClassLoader();
            // Java evaluates the arguments left to right, so the four reads happen in the order
            // they were written.
            return new AccountNotAuthorizedProperties(parcel.<Uid>readParcelable(classLoader),
                    PassportTheme.valueOf(parcel.readString()), parcel.readString(),
                    parcel.<LoginProperties>readParcelable(classLoader));
        }

        @Override
        public AccountNotAuthorizedProperties[] newArray(final int size) {
            return new AccountNotAuthorizedProperties[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public AccountNotAuthorizedProperties from(@NonNull final PassportAccountNotAuthorizedProperties properties) {
            Intrinsics.checkNotNullParameter(properties, "properties");
            // A plain cast: any other implementation of the interface makes it throw
            // ClassCastException.
            return (AccountNotAuthorizedProperties) properties;
        }

        @NonNull
        public AccountNotAuthorizedProperties fromBundle(@NonNull final Bundle bundle) {
            // The loader must be set before getParcelable so that the bundle can unparcel this
            // class.
            bundle.setClassLoader(AppIconLoader.getClassLoader());
            final AccountNotAuthorizedProperties properties = bundle.getParcelable(KEY);
            // A bundle not made by toBundle has nothing under KEY and fails here instead of
            // yielding null.
            if (properties == null) {
                throw new IllegalStateException("Bundle has no " + AccountNotAuthorizedProperties.class.getSimpleName());
            }
            return properties;
        }

        /**
         * Stands in while a broken intent closes the screen.
         */
        @NonNull
        public AccountNotAuthorizedProperties empty() {
            // uid and loginProperties are null here, so code reading them from this instance must
            // allow for null.
            return new AccountNotAuthorizedProperties(null, PassportTheme.LIGHT, null, null);
        }
    }

    /**
     * The screen takes its theme from the login properties.
     */
    public static final class Builder implements PassportAccountNotAuthorizedProperties.Builder {
        @Nullable
        public Uid uid;

        @Nullable
        public LoginProperties loginProperties;

        @Override
        @NonNull
        public Builder setUid(@NonNull final PassportUid uid) {
            Intrinsics.checkNotNullParameter(uid, "uid");
            // The public uid is turned into the internal Uid at once, so build handles only
            // internal types.
            this.uid = Uid.factory.fromPassportUid(uid);
            return this;
        }

        @Override
        @NonNull
        public Builder setLoginProperties(@NonNull final PassportLoginProperties loginProperties) {
            Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
            // Converted to the internal LoginProperties right away, the form that build reads the
            // theme from.
            this.loginProperties = LoginProperties.COMPANION.fromLoginProperties(loginProperties);
            return this;
        }

        @Override
        @NonNull
        public AccountNotAuthorizedProperties build() {
            // Both checks run before anything is built, so a builder missing either value fails
            // with a message naming it.
            if (uid == null) {
                throw new IllegalStateException("You must set uid");
            }
            if (loginProperties == null) {
                throw new IllegalStateException("You must set login properties");
            }
            // message is always null on this route; only the constructor can set one.
            return new AccountNotAuthorizedProperties(uid, loginProperties.getTheme(), null, loginProperties);
        }
    }
}
