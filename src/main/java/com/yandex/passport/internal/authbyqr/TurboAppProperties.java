/*
 * Carries a turbo app's sign-in request between components as a Parcelable, either directly or
 * wrapped in a Bundle under KEY. toBundle and Companion.fromBundle are the two halves of that
 * round trip. writeToParcel and CREATOR must write and read the same six fields in the same order.
 * All fields are public and final and the getters only return them; uid is the only field declared
 * nullable.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Uid;

import java.util.ArrayList;
import java.util.List;

/**
 * A turbo app's request for the consent to sign it in: its client id and scopes, the account, the
 * environment and theme, and the turbo app's identifier.
 */
public final class TurboAppProperties implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * toBundle stores the object under this key and fromBundle looks for it there, so a Bundle
     * filled under any other key makes fromBundle return null.
     */
    public static final String KEY = "passport-turbo-app-properties";

    public final Environment environment;
    public final PassportTheme theme;
    public final Uid uid;
    public final String clientId;
    public final String turboAppIdentifier;
    /**
     * The list is kept as passed, not copied; after unparceling it is a new ArrayList.
     */
    public final List<String> scopes;

    public TurboAppProperties(@NonNull Environment environment, @NonNull PassportTheme theme, @Nullable Uid uid,
                              @NonNull String clientId, @NonNull String turboAppIdentifier, @NonNull List<String> scopes) {
        this.environment = environment;
        this.theme = theme;
        this.uid = uid;
        this.clientId = clientId;
        this.turboAppIdentifier = turboAppIdentifier;
        this.scopes = scopes;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public PassportTheme getTheme() {
        return theme;
    }

    public Uid getUid() {
        return uid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTurboAppIdentifier() {
        return turboAppIdentifier;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(environment, flags);
        // The theme travels as its ordinal and is read back by indexing values(), so both sides
        // need the same constant order: ordinal 1, for example, becomes values()[1] on the reading
        // side.
        dest.writeInt(theme.ordinal());
        // Uid may be null; writeParcelable then writes a null marker and readParcelable returns
        // null on the reading side.
        dest.writeParcelable(uid, flags);
        dest.writeString(clientId);
        dest.writeString(turboAppIdentifier);
        dest.writeStringList(scopes);
    }

    public static final Creator<TurboAppProperties> CREATOR = new Creator<TurboAppProperties>() {
        @Override
        public TurboAppProperties createFromParcel(Parcel source) {
            // These reads mirror the writes in writeToParcel one for one and in the same order; a
            // mismatch would shift every later field.
            Environment environment = source.readParcelable(Environment.class.getClassLoader());
            PassportTheme theme = PassportTheme.values()[source.readInt()];
            Uid uid = source.readParcelable(Uid.class.getClassLoader());
            String clientId = source.readString();
            String identifier = source.readString();
            // readStringList fills a list it is given, so an empty one is made first.
            List<String> scopes = new ArrayList<>();
            source.readStringList(scopes);
            return new TurboAppProperties(environment, theme, uid, clientId, identifier, scopes);
        }

        @Override
        public TurboAppProperties[] newArray(int size) {
            return new TurboAppProperties[size];
        }
    };

    public static final class Companion {
        private Companion() {
        }

        /**
         * The turbo app's request among the extras, or null when they hold none.
         */
        @Nullable
        public TurboAppProperties fromBundle(@NonNull Bundle bundle) {
            // The class loader is set so that the classes stored in the bundle can be loaded when
            // it unparcels; getParcelable gives null when KEY is absent.
            bundle.setClassLoader(TurboAppProperties.class.getClassLoader());
            return bundle.getParcelable(KEY);
        }
    }
}
