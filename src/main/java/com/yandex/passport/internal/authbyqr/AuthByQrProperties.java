/*
 * Immutable settings for QR sign-in: a theme, an environment and a flag for showing the skip
 * button. The Builder fills in defaults and produces an instance. The instance is passed between
 * Android components by putting itself into a Bundle under one fixed key, and Companion.fromBundle
 * takes it back out. Parcelling writes the theme name, then the environment, then the flag, and
 * CREATOR must read them back in that same order.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.Environment;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthByQrProperties implements Parcelable {

    /**
     * Shared Companion instance that gives static-style access to fromBundle; its constructor
     * ignores the marker, so null is passed.
     */
    public static final Companion Companion = new Companion(null);

    @NonNull
    public final PassportTheme theme;
    @NonNull
    public final Environment environment;
    public final boolean showSkipButton;

    @NonNull
    private static final String AUTH_BY_QR_PROPERTIES_KEY = "auth_by_qr_properties";

    public AuthByQrProperties(@NonNull PassportTheme theme,
                              @NonNull Environment environment,
                              boolean showSkipButton) {
        this.theme = theme;
        this.environment = environment;
        this.showSkipButton = showSkipButton;
    }

    @NonNull
    public PassportTheme getTheme() {
        return theme;
    }

    @NonNull
    public Environment getEnvironment() {
        return environment;
    }

    public boolean isShowSkipButton() {
        return showSkipButton;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Stores this object as a Parcelable, so parcelling the Bundle goes through writeToParcel
        // and CREATOR.
        bundle.putParcelable(AUTH_BY_QR_PROPERTIES_KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The theme travels as its enum constant name and is rebuilt with valueOf, so a name with
        // no matching constant makes reading throw IllegalArgumentException.
        dest.writeString(theme.name());
        dest.writeParcelable(environment, flags);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(showSkipButton ? 1 : 0);
    }

    public static final Creator<AuthByQrProperties> CREATOR = new Creator<AuthByQrProperties>() {
        @Override
        public AuthByQrProperties createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, which matches the write order: theme name,
            // environment, then the int, where any non-zero value counts as true.
            return new AuthByQrProperties(PassportTheme.valueOf(source.readString()),
                    source.readParcelable(AuthByQrProperties.class.getClassLoader()),
                    source.readInt() != 0);
        }

        @Override
        public AuthByQrProperties[] newArray(int size) {
            return new AuthByQrProperties[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Theme is compared by identity because enum constants are single instances, while the
        // environment is compared with its own equals.
        return other instanceof AuthByQrProperties &&
                theme == ((AuthByQrProperties) other).theme &&
                Objects.equals(environment, ((AuthByQrProperties) other).environment) &&
                showSkipButton == ((AuthByQrProperties) other).showSkipButton;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal objects get equal hashes;
        // with theme hash t, environment hash e and the flag true, the result is (t*31+e)*31+1.
        int hash = theme != null ? theme.hashCode() : 0;
        hash = hash * 31 + (environment != null ? environment.hashCode() : 0);
        hash = hash * 31 + (showSkipButton ? 1 : 0);

        return hash;
    }

    @Override
    public String toString() {
        return "AuthByQrProperties(" +
                "theme=" + theme + ", " +
                "environment=" + environment + ", " +
                "showSkipButton=" + showSkipButton + ")";
    }

    public static final class Builder {
        @NonNull
        public PassportTheme theme;
        @NonNull
        public Environment environment;
        public boolean showSkipButton;

        /**
         * A build() with no setters called yields a LIGHT theme, the PRODUCTION environment and a
         * visible skip button.
         */
        public Builder() {
            theme = PassportTheme.LIGHT;
            environment = Environment.PRODUCTION;
            showSkipButton = true;
        }

        @NonNull
        public Builder setTheme(@NonNull PassportTheme theme) {
            this.theme = theme;
            return this;
        }

        @NonNull
        public Builder setEnvironment(@NonNull PassportEnvironment environment) {
            // Converts the public PassportEnvironment into the internal Environment that the
            // properties hold.
            this.environment = Environment.from(environment);
            return this;
        }

        @NonNull
        public Builder setShowSkipButton(boolean showSkipButton) {
            this.showSkipButton = showSkipButton;
            return this;
        }
        @NonNull
        public AuthByQrProperties build() {
            return new AuthByQrProperties(theme, environment, showSkipButton);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        @NonNull
        public final AuthByQrProperties fromBundle(@NonNull Bundle bundle) {
            // Throws NullPointerException when the bundle has no entry under the key, for example
            // a bundle not produced by toBundle.
            return Objects.requireNonNull(bundle.getParcelable(AUTH_BY_QR_PROPERTIES_KEY));
        }
    }
}
