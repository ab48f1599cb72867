/*
 * Carries the sign-in state across the login screens as a value: every "with" method clones the
 * track, sets one field and returns the clone. That way a screen passes a changed track on without
 * altering the one it received. Some getters fall back on the master account (uid, avatar) or on a
 * flag (registration origin). It is parcelled field by field after the base fields, and its
 * Companion, the static mask-and-marker helpers and from() all reach the same constructor or
 * withLogin.
 */
package com.yandex.passport.domik.router;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.arguments.AccountType;
import com.yandex.passport.internal.arguments.AuthMethod;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The track of signing in to an existing account: the identifier entered, what the server
 * answered about it (its track id, account type, the ways it may sign in, its masked login and
 * phone) and, later, the password or one-time password.
 */
public final class AuthTrack extends BaseTrack {

    /**
     * A single shared instance; Factory below is the same object under a second name.
     */
    public static final Companion Companion = new Companion(null);

    public static final Companion Factory = Companion;

    /**
     * getUid and getAvatarUrl fall back on this account when their own fields are null.
     */
    @Nullable
    public MasterAccount masterAccount;

    /**
     * Read through getUid, which prefers this value over the account's uid.
     */
    @Nullable
    public Uid uid;

    @Nullable
    public AccountType accountType;

    /**
     * canUseMagicLink looks for MAGIC_LINK here. Copies are shallow and share this list, so
     * replace it through withAuthMethods rather than changing it in place.
     */
    @Nullable
    public List<AuthMethod> authMethods;

    @Nullable
    public String maskedLogin;

    @Nullable
    public String maskedPhoneNumber;

    @Nullable
    public String magicLinkEmail;

    @Nullable
    public String avatarUrl;

    @Nullable
    public String suggestedLogin;

    @Nullable
    public String externalUrl;

    @Nullable
    public AnalyticsFromValue analyticsFrom;

    /**
     * When null, getRegOrigin derives the origin from isRelogin.
     */
    @Nullable
    public RegTrack.RegOrigin regOrigin;

    /**
     * Set together with the login by withLogin; a plain withLogin(login) resets it to false.
     */
    public boolean isRelogin;

    public boolean isAccountChanged;

    /** The track of the phone a turbo sign-in tried first, kept while it tries the e-mail. */
    @Nullable
    public AuthTrack suggestedTrack;

    /**
     * A fresh track holds only the properties; every other field starts null or false.
     */
    public AuthTrack(@NonNull LoginProperties properties) {
        super(properties);
    }

    /**
     * Reads in exactly the order writeToParcel writes, base part first, so a change on one side
     * must be matched on the other.
     */
    private AuthTrack(@NonNull Parcel parcel) {
        super(parcel);
        masterAccount = readAccount(parcel);
        uid = parcel.readParcelable(Uid.class.getClassLoader());
        accountType = (AccountType) parcel.readSerializable();
        // The value read is the ArrayList that writeToParcel stored, or null.
        authMethods = (List<AuthMethod>) parcel.readSerializable();
        maskedLogin = parcel.readString();
        maskedPhoneNumber = parcel.readString();
        magicLinkEmail = parcel.readString();
        avatarUrl = parcel.readString();
        suggestedLogin = parcel.readString();
        externalUrl = parcel.readString();
        final String from = parcel.readString();
        // A null string means no analytics value; otherwise the value is rebuilt around the
        // string.
        analyticsFrom = from == null ? null : new AnalyticsFromValue(from);
        regOrigin = (RegTrack.RegOrigin) parcel.readSerializable();
        // Booleans travel as ints, 1 for true and 0 for false; any non-zero value reads as true.
        isRelogin = parcel.readInt() != 0;
        isAccountChanged = parcel.readInt() != 0;
        // The nested track is parcelled with this same layout, so a chain of suggested tracks
        // nests inside the parcel.
        suggestedTrack = parcel.readParcelable(AuthTrack.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        writeAccount(parcel, masterAccount, flags);
        parcel.writeParcelable(uid, flags);
        parcel.writeSerializable(accountType);
        // Copied into an ArrayList because writeSerializable needs a Serializable value, and a
        // List need not be one.
        parcel.writeSerializable(authMethods == null ? null : new ArrayList<>(authMethods));
        parcel.writeString(maskedLogin);
        parcel.writeString(maskedPhoneNumber);
        parcel.writeString(magicLinkEmail);
        parcel.writeString(avatarUrl);
        parcel.writeString(suggestedLogin);
        parcel.writeString(externalUrl);
        // Only the string travels; the parcel constructor rebuilds the value from it.
        parcel.writeString(analyticsFrom == null ? null : analyticsFrom.fromValue);
        parcel.writeSerializable(regOrigin);
        parcel.writeInt(isRelogin ? 1 : 0);
        parcel.writeInt(isAccountChanged ? 1 : 0);
        parcel.writeParcelable(suggestedTrack, flags);
    }

    /**
     * Parcel uses this to rebuild an AuthTrack, through the private parcel constructor.
     */
    public static final Creator<AuthTrack> CREATOR = new Creator<AuthTrack>() {
        @Override
        public AuthTrack createFromParcel(Parcel parcel) {
            return new AuthTrack(parcel);
        }

        @Override
        public AuthTrack[] newArray(int size) {
            return new AuthTrack[size];
        }
    };

    @Nullable
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @Nullable
    public MasterAccount getAccount() {
        return masterAccount;
    }

    @Nullable
    public Uid getUid() {
        // Example: a set uid is returned as is; a null uid with an account gives the account's
        // uid; both null gives null.
        return uid != null ? uid : masterAccount != null ? masterAccount.getUid() : null;
    }

    /**
     * The name the account is shown by, when the track is of a known account.
     */
    @Nullable
    public String getDisplayName() {
        return masterAccount != null ? masterAccount.getPrimaryDisplayName() : null;
    }

    @Nullable
    public AccountType getAccountType() {
        return accountType;
    }

    @Nullable
    public List<AuthMethod> getAuthMethods() {
        return authMethods;
    }

    @Nullable
    public String getMaskedLogin() {
        return maskedLogin;
    }

    @Nullable
    public String getMaskedPhoneNumber() {
        return maskedPhoneNumber;
    }

    @Nullable
    public String getMagicLinkEmail() {
        return magicLinkEmail;
    }

    @Nullable
    public String getAvatarUrl() {
        // The same fallback as getUid: this track's own avatar first, then the account's, else
        // null.
        return avatarUrl != null ? avatarUrl : masterAccount != null ? masterAccount.getAvatarUrl() : null;
    }

    @Override
    @Nullable
    public String getSuggestedLogin() {
        return suggestedLogin;
    }

    @Override
    @Nullable
    public String getExternalUrl() {
        return externalUrl;
    }

    @Nullable
    public AnalyticsFromValue getAnalyticsFrom() {
        return analyticsFrom;
    }

    @NonNull
    public RegTrack.RegOrigin getRegOrigin() {
        // Example: a set regOrigin always wins; when it is null, isRelogin true gives RELOGIN and
        // false gives LOGIN.
        return regOrigin != null ? regOrigin : isRelogin ? RegTrack.RegOrigin.RELOGIN : RegTrack.RegOrigin.LOGIN;
    }

    public boolean isPhonish() {
        // Both phone-only account types count; a null accountType gives false.
        return accountType == AccountType.PHONISH || accountType == AccountType.NEOPHONISH;
    }

    public boolean isRelogin() {
        return isRelogin;
    }

    public boolean isAccountChanged() {
        return isAccountChanged;
    }

    @NonNull
    public String requireLogin() {
        // Throws IllegalStateException rather than handing null to callers that cannot go on
        // without a login.
        if (login == null) {
            throw new IllegalStateException("login is not set");
        }
        return login;
    }

    /**
     * The login as the screens show it: the phone number the server found for it, else the login.
     */
    @Nullable
    public String getFormattedLogin(@NonNull String uiLanguage) {
        // Returns the login when it is set and falls back on phoneNumber only when the login is
        // null.
        return login != null ? login : phoneNumber;
    }

    @Nullable
    public AuthTrack getSuggestedTrack() {
        return suggestedTrack;
    }

    /**
     * This track, keeping the other one as the track it was suggested by.
     */
    @NonNull
    public AuthTrack merge(@NonNull AuthTrack other) {
        // The clone is shallow and drops any suggested track it already held, replacing it with
        // other.
        final AuthTrack track = copy();
        track.suggestedTrack = other;
        return track;
    }

    /**
     * A magic link goes to the e-mail the server names, so there must be one.
     */
    public boolean canUseMagicLink() {
        // Example: an e-mail with methods [PASSWORD] gives false, and a null e-mail gives false
        // even when MAGIC_LINK is listed.
        return magicLinkEmail != null && authMethods != null && authMethods.contains(AuthMethod.MAGIC_LINK);
    }

    @NonNull
    public AuthTrack withLogin(@Nullable String login, boolean isRelogin) {
        // Both fields are set on one copy, so the login and the relogin flag never come apart.
        final AuthTrack track = copy();
        track.login = login;
        track.isRelogin = isRelogin;
        return track;
    }

    @NonNull
    public AuthTrack withLogin(@Nullable String login) {
        return withLogin(login, false);
    }

    /**
     * Bit 2 of the mask leaves the relogin flag at its default, false.
     */
    @NonNull
    public static AuthTrack withLogin$default(@NonNull AuthTrack track, @Nullable String login, boolean isRelogin, int mask, Object marker) {
        // Example: mask 2 with true gives false, and mask 0 with true gives true.
        return track.withLogin(login, (mask & 2) == 0 && isRelogin);
    }

    @NonNull
    public static AuthTrack forLogin(@NonNull AuthTrack track, @Nullable String login, boolean isRelogin, int mask, Object marker) {
        // Another name for withLogin$default, with the same mask rule.
        return withLogin$default(track, login, isRelogin, mask, marker);
    }

    @NonNull
    public static AuthTrack copy(@NonNull AuthTrack track, @Nullable String login, boolean isRelogin, int mask, Object marker) {
        // Despite its name, this is the same as withLogin$default: a copy with the login set under
        // the mask rule.
        return withLogin$default(track, login, isRelogin, mask, marker);
    }

    @NonNull
    public AuthTrack withPassword(@Nullable String password) {
        // The password stays on the copy and is parcelled with the base fields.
        final AuthTrack track = copy();
        track.password = password;
        return track;
    }

    @NonNull
    public AuthTrack withTrackId(@Nullable String trackId) {
        final AuthTrack track = copy();
        // The server's id for this sign-in; requireTrackId in the base class throws while it is
        // null.
        track.trackId = trackId;
        return track;
    }

    @NonNull
    public AuthTrack withAccount(@Nullable MasterAccount masterAccount) {
        final AuthTrack track = copy();
        // Also changes what getUid, getAvatarUrl and getDisplayName fall back on when their own
        // fields are null.
        track.masterAccount = masterAccount;
        return track;
    }

    @NonNull
    public AuthTrack withUid(@Nullable Uid uid) {
        final AuthTrack track = copy();
        track.uid = uid;
        return track;
    }

    @NonNull
    public AuthTrack withAccountChanged(boolean isAccountChanged) {
        final AuthTrack track = copy();
        track.isAccountChanged = isAccountChanged;
        return track;
    }

    @NonNull
    public AuthTrack withAccountType(@Nullable AccountType accountType) {
        final AuthTrack track = copy();
        track.accountType = accountType;
        return track;
    }

    @NonNull
    public AuthTrack withAuthMethods(@Nullable List<AuthMethod> authMethods) {
        final AuthTrack track = copy();
        track.authMethods = authMethods;
        return track;
    }

    @NonNull
    public AuthTrack withMaskedLogin(@Nullable String maskedLogin) {
        final AuthTrack track = copy();
        track.maskedLogin = maskedLogin;
        return track;
    }

    @NonNull
    public AuthTrack withMaskedPhoneNumber(@Nullable String maskedPhoneNumber) {
        final AuthTrack track = copy();
        track.maskedPhoneNumber = maskedPhoneNumber;
        return track;
    }

    @NonNull
    public AuthTrack withMagicLinkEmail(@Nullable String magicLinkEmail) {
        final AuthTrack track = copy();
        track.magicLinkEmail = magicLinkEmail;
        return track;
    }

    @NonNull
    public AuthTrack withPhoneNumber(@Nullable String phoneNumber) {
        final AuthTrack track = copy();
        track.phoneNumber = phoneNumber;
        return track;
    }

    @NonNull
    public AuthTrack withAvatarUrl(@Nullable String avatarUrl) {
        final AuthTrack track = copy();
        track.avatarUrl = avatarUrl;
        return track;
    }

    @NonNull
    public AuthTrack withSuggestedLogin(@Nullable String suggestedLogin) {
        final AuthTrack track = copy();
        track.suggestedLogin = suggestedLogin;
        return track;
    }

    @NonNull
    public AuthTrack withExternalUrl(@Nullable String externalUrl) {
        final AuthTrack track = copy();
        track.externalUrl = externalUrl;
        return track;
    }

    @NonNull
    public AuthTrack withAnalyticsFrom(@Nullable AnalyticsFromValue analyticsFrom) {
        final AuthTrack track = copy();
        track.analyticsFrom = analyticsFrom;
        return track;
    }

    @NonNull
    public AuthTrack withAnalyticsFromValue(@Nullable AnalyticsFromValue analyticsFrom) {
        // Another name for withAnalyticsFrom.
        return withAnalyticsFrom(analyticsFrom);
    }

    @NonNull
    public AuthTrack withLanguage(@Nullable String language) {
        final AuthTrack track = copy();
        track.language = language;
        return track;
    }

    @NonNull
    public AuthTrack withEnvironment(@Nullable Environment environment) {
        final AuthTrack track = copy();
        track.environment = environment;
        return track;
    }

    @NonNull
    public AuthTrack withRegOrigin(@Nullable RegTrack.RegOrigin regOrigin) {
        final AuthTrack track = copy();
        track.regOrigin = regOrigin;
        return track;
    }

    /**
     * Every factory here is an alias for create, so all of them give a fresh track holding only
     * the properties.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public AuthTrack create(@NonNull LoginProperties properties) {
            return new AuthTrack(properties);
        }

        @NonNull
        public AuthTrack fromLoginProperties(@NonNull LoginProperties properties) {
            return create(properties);
        }

        @NonNull
        public AuthTrack fromProperties(@NonNull LoginProperties properties) {
            return create(properties);
        }

        @NonNull
        public AuthTrack forAccount(@NonNull LoginProperties properties) {
            return create(properties);
        }

        @NonNull
        public AuthTrack from(@NonNull LoginProperties properties) {
            return create(properties);
        }
    }

    @NonNull
    public static AuthTrack from(@NonNull LoginProperties properties) {
        // Same as Companion.create, for callers that use the static form.
        return Companion.create(properties);
    }
}
