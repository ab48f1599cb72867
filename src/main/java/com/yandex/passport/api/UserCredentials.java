/*
 * Immutable login credentials for one environment, made of a login, a password and an optional
 * avatar URL, that can travel between components as a Parcelable. writeToParcel and Creator must
 * keep the same field order. Companion.from turns the public PassportUserCredentials type back
 * into this class, and equals and hashCode compare all four fields.
 */
package com.yandex.passport.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserCredentials implements Parcelable, PassportUserCredentials {
    /**
     * Returns the internal Environment type; getEnvironment returns the same object under the
     * public PassportEnvironment type.
     */
    public Environment getInternalEnvironment() {
        return environment;
    }

    public final Environment environment;

    public String getLogin() {
        return login;
    }

    public final String login;

    public String getPassword() {
        return password;
    }

    public final String password;
    public final String avatarUrl;

    /**
     * Rejects a null environment, login or password by throwing; avatarUrl is stored as given,
     * null included.
     */
    public UserCredentials(Environment environment, String login, String password, String avatarUrl) {
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        this.environment = environment;
        this.login = login;
        this.password = password;
        this.avatarUrl = avatarUrl;
    }



    public String getAvatarUrl() {
        return avatarUrl;
    }

    public PassportEnvironment getEnvironment() {
        return getInternalEnvironment();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new UserCredentials.Creator();
    public static final Companion Companion = new Companion(null);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // Fields are written in the order environment, login, password, avatarUrl, and
        // createFromParcel reads them back in that same order, so the two methods must change
        // together.
        dest.writeParcelable(this.environment, flags);
        dest.writeString(this.login);
        dest.writeString(this.password);
        dest.writeString(this.avatarUrl);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "in");
            // Java evaluates arguments left to right, so the three readString calls return login,
            // password and avatarUrl in write order; a null login or password read here makes the
            // constructor throw.
            return new UserCredentials((Environment) source.readParcelable(UserCredentials.class.getClassLoader()),
                    source.readString(), source.readString(), source.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserCredentials[size];
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Expects the argument to be a UserCredentials instance, since it is cast; it then copies
         * the fields into a new object and normalises the environment through Environment.from.
         */
        public final UserCredentials from(PassportUserCredentials passportUserCredentials) {
            Intrinsics.checkNotNullParameter(passportUserCredentials, "passportUserCredentials");
            UserCredentials credentials = (UserCredentials) passportUserCredentials;
            Environment environment = Environment.from(credentials.getEnvironment());
            Intrinsics.checkNotNullExpressionValue(environment, "Environment.from(passpor\u2026rCredentials.environment)");
            String login = credentials.getLogin();
            Intrinsics.checkNotNullExpressionValue(login, "passportUserCredentials.login");
            String password = credentials.getPassword();
            Intrinsics.checkNotNullExpressionValue(password, "passportUserCredentials.password");
            return new UserCredentials(environment, login, password, credentials.getAvatarUrl());
        }
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise only another UserCredentials with equal
        // values in all four fields, compared null-safely, is equal.
        if (this != o) {
            if (o instanceof UserCredentials) {
                UserCredentials credentials = (UserCredentials) o;
                if (Intrinsics.areEqual(this.environment, credentials.environment) && Intrinsics.areEqual(this.login, credentials.login)
                        && Intrinsics.areEqual(this.password, credentials.password) && Intrinsics.areEqual(this.avatarUrl, credentials.avatarUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Environment environment = this.environment;
        // Combines the four field hashes with the multiplier 31 and counts null as 0: the result
        // is ((e*31 + l)*31 + p)*31 + a, where e, l, p and a are the field hashes, so equal
        // objects always hash alike.
        int environmentHash = (environment != null ? environment.hashCode() : 0) * 31;
        String login = this.login;
        int loginHash = (environmentHash + (login != null ? login.hashCode() : 0)) * 31;
        String password = this.password;
        int passwordHash = (loginHash + (password != null ? password.hashCode() : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        return passwordHash + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserCredentials(environment=" + this.environment + ", login=" + this.login + ", password=" + this.password + ", avatarUrl=" + this.avatarUrl + ")";
    }
}
