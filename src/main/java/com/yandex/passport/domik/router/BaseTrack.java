/*
 * Holds the fields every track shares, plus the parcelling and copying all tracks use. Subclasses
 * write their own fields after the base part of writeToParcel and read them after the base parcel
 * constructor. copy() clones the whole object, so a subclass's "with" method changes one field on
 * that copy. Getters such as getEnvironment resolve a null field to a default at read time rather
 * than storing it.
 */
package com.yandex.passport.domik.router;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;

/**
 * What one path through the login screens has gathered so far: the properties it was started
 * with, the server's track id and what the user entered. Tracks are values: each "with" gives a
 * changed copy. A screen gets its track in its arguments under "track".
 */
public abstract class BaseTrack implements Parcelable, Cloneable {

    public static final String KEY_TRACK = "track";

    /**
     * Final and set once; clones share the same properties object.
     */
    @NonNull
    public final LoginProperties properties;

    @Nullable
    public String trackId;

    @Nullable
    public String login;

    @Nullable
    public String password;

    @Nullable
    public String phoneNumber;

    @Nullable
    public String language;

    @Nullable
    public Environment environment;

    protected BaseTrack(@NonNull LoginProperties properties) {
        this.properties = properties;
    }

    /**
     * Reads field for field in the order writeToParcel writes.
     */
    protected BaseTrack(@NonNull Parcel parcel) {
        properties = parcel.readParcelable(LoginProperties.class.getClassLoader());
        trackId = parcel.readString();
        login = parcel.readString();
        password = parcel.readString();
        phoneNumber = parcel.readString();
        language = parcel.readString();
        environment = parcel.readParcelable(Environment.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeParcelable(properties, flags);
        parcel.writeString(trackId);
        parcel.writeString(login);
        parcel.writeString(password);
        parcel.writeString(phoneNumber);
        parcel.writeString(language);
        parcel.writeParcelable(environment, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public LoginProperties getProperties() {
        return properties;
    }

    @NonNull
    public LoginProperties getLoginProperties() {
        return properties;
    }

    @NonNull
    public LoginProperties getPassportProperties() {
        return properties;
    }

    @Nullable
    public String getTrackId() {
        return trackId;
    }

    @NonNull
    public String requireTrackId() {
        if (trackId == null) {
            throw new IllegalStateException("track id is not set");
        }
        return trackId;
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    /**
     * The environment the track was started in, else the one the properties' filter names first.
     */
    @NonNull
    public Environment getEnvironment() {
        // Example: a set environment is returned; a null one gives the primary environment of the
        // properties' filter.
        return environment != null ? environment : properties.getFilter().getPrimaryEnvironment();
    }

    @NonNull
    public Environment requireEnvironment() {
        // The same value as getEnvironment, which never returns null.
        return getEnvironment();
    }

    /**
     * A login the server suggested to the user instead of the one entered; none by default.
     */
    @Nullable
    public String getSuggestedLogin() {
        // AuthTrack overrides this to return its own field.
        return null;
    }

    /**
     * The page an external action sends the user to; none by default.
     */
    @Nullable
    public String getExternalUrl() {
        // AuthTrack overrides this to return its own field.
        return null;
    }

    @NonNull
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // The track itself is stored, so a screen gets it back from its arguments under KEY_TRACK.
        bundle.putParcelable(KEY_TRACK, this);
        return bundle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    protected <T extends BaseTrack> T copy() {
        try {
            // Object.clone copies fields shallowly: strings are shared without harm, but mutable
            // objects such as lists end up shared by both tracks. BaseTrack implements Cloneable,
            // so clone never throws CloneNotSupportedException; the catch only meets the checked
            // exception.
            return (T) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void writeAccount(@NonNull Parcel parcel, @Nullable MasterAccount account, int flags) {
        // The account travels in its AccountRow form, and a null account is written as a null
        // parcelable so readAccount can tell.
        parcel.writeParcelable(account == null ? null : account.toAccountRow(), flags);
    }

    @Nullable
    protected static MasterAccount readAccount(@NonNull Parcel parcel) {
        final AccountRow row = parcel.readParcelable(AccountRow.class.getClassLoader());
        // A null row gives a null account; otherwise the row is turned back into an account.
        return row == null ? null : row.toAccountInfo();
    }
}
