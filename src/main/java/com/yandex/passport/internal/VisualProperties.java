/*
 * Carries the login screens' display settings between components as a Parcelable value. equals and
 * hashCode cover all nine fields, so two instances with the same settings are equal. The public
 * Builder creates instances, and Companion.from casts the public interface back to this class.
 * writeToParcel and CREATOR move an instance across processes or activities, with the fields in a
 * fixed order. A change to the fields must be made in the constructor, equals, hashCode,
 * writeToParcel and createFromParcel together.
 */
package com.yandex.passport.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportVisualProperties;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * What the login screens show and hide. The public builder sets nothing yet, so every login
 * gets the defaults: all buttons shown, social sign-in off, the login-or-phone hint and the
 * screens' own texts.
 */
public final class VisualProperties implements PassportVisualProperties, Parcelable {

    public static final Companion COMPANION = new Companion(null);

    /**
     * The identifier field's hint; the login screen picks it by position.
     */
    public enum IdentifierHintVariant {
        LOGIN_OR_PHONE,
        LOGIN,
        PHONE
    }

    public final boolean backButtonHidden;
    public final boolean socialAuthorizationEnabled;
    public final boolean choosingAnotherAccountOnReloginButtonHidden;
    public final boolean preferPhonishAuth;

    /**
     * Must not be null, because hashCode and writeToParcel call methods on it directly.
     */
    @NonNull
    public final IdentifierHintVariant identifierHintVariant;

    /**
     * All four texts may be null; equals, hashCode and the parcel code accept null for each of
     * them.
     */
    @Nullable
    public final String authMessage;

    @Nullable
    public final String usernameMessage;

    @Nullable
    public final String deleteAccountMessage;

    @Nullable
    public final String customLogoText;

    public VisualProperties(final boolean backButtonHidden,
                            final boolean socialAuthorizationEnabled,
                            final boolean choosingAnotherAccountOnReloginButtonHidden,
                            final boolean preferPhonishAuth,
                            @NonNull final IdentifierHintVariant identifierHintVariant,
                            @Nullable final String authMessage,
                            @Nullable final String usernameMessage,
                            @Nullable final String deleteAccountMessage,
                            @Nullable final String customLogoText) {
        this.backButtonHidden = backButtonHidden;
        this.socialAuthorizationEnabled = socialAuthorizationEnabled;
        this.choosingAnotherAccountOnReloginButtonHidden = choosingAnotherAccountOnReloginButtonHidden;
        this.preferPhonishAuth = preferPhonishAuth;
        this.identifierHintVariant = identifierHintVariant;
        this.authMessage = authMessage;
        this.usernameMessage = usernameMessage;
        this.deleteAccountMessage = deleteAccountMessage;
        this.customLogoText = customLogoText;
    }

    public boolean isBackButtonHidden() {
        return backButtonHidden;
    }

    public boolean isSocialAuthorizationEnabled() {
        return socialAuthorizationEnabled;
    }

    public boolean isChoosingAnotherAccountOnReloginButtonHidden() {
        return choosingAnotherAccountOnReloginButtonHidden;
    }

    public boolean isPreferPhonishAuth() {
        return preferPhonishAuth;
    }

    @NonNull
    public IdentifierHintVariant getIdentifierHintVariant() {
        return identifierHintVariant;
    }

    @Nullable
    public String getAuthMessage() {
        return authMessage;
    }

    @Nullable
    public String getUsernameMessage() {
        return usernameMessage;
    }

    @Nullable
    public String getDeleteAccountMessage() {
        return deleteAccountMessage;
    }

    @Nullable
    public String getCustomLogoText() {
        return customLogoText;
    }

    @Override
    public boolean equals(final Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof VisualProperties)) {
            return false;
        }
        final VisualProperties other = (VisualProperties) that;
        // identifierHintVariant is compared by reference, which is exact for enum constants; the
        // strings use a comparison that allows null.
        return backButtonHidden == other.backButtonHidden
                && socialAuthorizationEnabled == other.socialAuthorizationEnabled
                && choosingAnotherAccountOnReloginButtonHidden == other.choosingAnotherAccountOnReloginButtonHidden
                && preferPhonishAuth == other.preferPhonishAuth
                && identifierHintVariant == other.identifierHintVariant
                && Intrinsics.areEqual(authMessage, other.authMessage)
                && Intrinsics.areEqual(usernameMessage, other.usernameMessage)
                && Intrinsics.areEqual(deleteAccountMessage, other.deleteAccountMessage)
                && Intrinsics.areEqual(customLogoText, other.customLogoText);
    }

    @Override
    public int hashCode() {
        // The usual fold with a multiplier of 31 over the same fields equals reads, in the same
        // order, so equal objects always get the same hash. Booleans count as 1 or 0, and null
        // strings count as 0.
        int result = (backButtonHidden ? 1 : 0);
        result = 31 * result + (socialAuthorizationEnabled ? 1 : 0);
        result = 31 * result + (choosingAnotherAccountOnReloginButtonHidden ? 1 : 0);
        result = 31 * result + (preferPhonishAuth ? 1 : 0);
        result = 31 * result + identifierHintVariant.hashCode();
        result = 31 * result + (authMessage != null ? authMessage.hashCode() : 0);
        result = 31 * result + (usernameMessage != null ? usernameMessage.hashCode() : 0);
        result = 31 * result + (deleteAccountMessage != null ? deleteAccountMessage.hashCode() : 0);
        return 31 * result + (customLogoText != null ? customLogoText.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // Booleans are written as ints, 1 for true; the reading side turns any non-zero value back
        // into true.
        parcel.writeInt(backButtonHidden ? 1 : 0);
        parcel.writeInt(socialAuthorizationEnabled ? 1 : 0);
        parcel.writeInt(choosingAnotherAccountOnReloginButtonHidden ? 1 : 0);
        parcel.writeInt(preferPhonishAuth ? 1 : 0);
        // The enum is written by name and read back with valueOf, so both sides need the same
        // constant names; reordering the constants does not change the parcel.
        parcel.writeString(identifierHintVariant.name());
        parcel.writeString(authMessage);
        parcel.writeString(usernameMessage);
        parcel.writeString(deleteAccountMessage);
        parcel.writeString(customLogoText);
    }

    public static final Creator<VisualProperties> CREATOR = new Creator<VisualProperties>() {
        @Override
        public VisualProperties createFromParcel(@NonNull final Parcel parcel) {
            // Java evaluates arguments left to right, so these reads follow exactly the order in
            // which writeToParcel wrote the fields; moving one argument would shift every field
            // after it.
            return new VisualProperties(parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    IdentifierHintVariant.valueOf(parcel.readString()),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public VisualProperties[] newArray(final int size) {
            return new VisualProperties[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public VisualProperties from(@NonNull final PassportVisualProperties passportVisualProperties) {
            Intrinsics.checkNotNullParameter(passportVisualProperties, "passportVisualProperties");
            // Only objects made by this library's Builder pass. Any other implementation of the
            // public interface throws ClassCastException, and a null argument is rejected before
            // the cast.
            return (VisualProperties) passportVisualProperties;
        }
    }

    public static final class Builder implements PassportVisualProperties.Builder {
        @NonNull
        public VisualProperties buildVisualProperties() {
            // Each call returns a new instance, and every default instance is equal to every other
            // under equals.
            return new VisualProperties(false, false, false, false,
                    IdentifierHintVariant.LOGIN_OR_PHONE, null, null, null, null);
        }
    }
}
