/*
 * Represents one stored account as an immutable MasterAccount built from its uid, master token,
 * parsed user info and stash. The Factory either reads an account back from stored string columns,
 * giving null for an unreadable uid or user info, or builds one for a fresh sign-in. toAccountRow
 * turns it back into those columns, storing the retrieval time and ETag as a small meta JSON.
 * Equality and hashing both go through toAccountRow, so two instances are equal when their stored
 * rows are.
 */
package com.yandex.passport.internal;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocialConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * An account in the current form: its uid, master token and the user info the server last sent,
 * kept with its ETag and time so that the next sync may be answered with "not modified".
 */
public final class AccountDetails implements MasterAccount {

    public static final Factory factory = new Factory();

    @NonNull
    public final String name;

    @NonNull
    public final Uid uid;

    @NonNull
    public final MasterToken masterToken;

    @NonNull
    public final UserInfo userInfo;

    @NonNull
    public final Stash stash;

    /**
     * Carried through untouched: never read in this class, only written back as the row's last
     * column.
     */
    @Nullable
    public final String legacyExtraDataBody;

    public AccountDetails(@NonNull final String name, @NonNull final Uid uid,
                          @NonNull final MasterToken masterToken, @NonNull final UserInfo userInfo,
                          @NonNull final Stash stash, @Nullable final String legacyExtraDataBody) {
        this.name = name;
        this.uid = uid;
        this.masterToken = masterToken;
        this.userInfo = userInfo;
        this.stash = stash;
        this.legacyExtraDataBody = legacyExtraDataBody;
    }

    @NonNull
    public UserInfo getAccountInfo() {
        return userInfo;
    }

    @Override
    @NonNull
    public Uid getUid() {
        return uid;
    }

    @Override
    @NonNull
    public String getAccountName() {
        return name;
    }

    @Override
    @NonNull
    public Account getAccount() {
        // Makes a new Account object on each call, pairing the account's name with the library's
        // account type.
        return new Account(name, AccountConstants.ACCOUNT_TYPE);
    }

    @Override
    @NonNull
    public MasterToken getMasterToken() {
        return masterToken;
    }

    @Override
    public int getAccountType() {
        // The account type is the primary alias type from the user info; isSocial and isLite
        // compare against it.
        return userInfo.getPrimaryAliasType();
    }

    @Override
    @Nullable
    public String getLogin() {
        return userInfo.getLogin();
    }

    @Override
    @NonNull
    public String getPrimaryDisplayName() {
        // Falls back in order: a non-empty display name, then a non-empty login, then the account
        // name. Example: an empty display name and login "ann" give "ann".
        final String displayName = userInfo.getDisplayName();
        if (displayName != null && !displayName.isEmpty()) {
            return displayName;
        }
        final String login = userInfo.getLogin();
        return login != null && !login.isEmpty() ? login : name;
    }

    @Override
    @Nullable
    public String getSecondaryDisplayName() {
        final String login = userInfo.getLogin();
        // The login becomes the second line only when it differs from the primary name. Example:
        // display name "Ann" with login "ann" gives "ann"; with no display name the primary is
        // already "ann", so this gives null.
        return login != null && !login.equals(getPrimaryDisplayName()) ? login : null;
    }

    @Override
    @Nullable
    public String getFirstName() {
        return userInfo.getFirstName();
    }

    @Override
    @Nullable
    public String getNativeDefaultEmail() {
        // Always null for this form of account.
        return null;
    }

    @Override
    @Nullable
    public String getAvatarUrl() {
        return userInfo.getAvatarUrl();
    }

    @Override
    public boolean isAvatarEmpty() {
        final String avatarUrl = userInfo.getAvatarUrl();
        // Null and empty both count as no avatar.
        return avatarUrl == null || avatarUrl.isEmpty();
    }

    /**
     * The user info the server sends carries no social profile.
     */
    @Override
    @Nullable
    public String getSocialProviderCode() {
        return null;
    }

    @Override
    @Nullable
    public PassportSocialConfiguration getSocialConfiguration() {
        return null;
    }

    @Override
    public boolean isSocial() {
        return getAccountType() == 6;
    }

    @Override
    public boolean isLite() {
        return getAccountType() == 5;
    }

    @Override
    public boolean hasPlus() {
        return false;
    }

    @Override
    @NonNull
    public Stash getStash() {
        return stash;
    }

    @Override
    @NonNull
    public AccountRow toAccountRow() {
        // The meta JSON holds the retrieval time and, only when present, the ETag, since putOpt
        // skips a null; Factory.create reads the same two keys back.
        final JSONObject meta = new JSONObject();
        try {
            meta.put(KEY_RETRIEVAL_TIME, userInfo.getRetrievalTime());
            meta.putOpt(KEY_ETAG, userInfo.getETag());
        } catch (JSONException e) {
            // A JSON failure is turned into an unchecked error, so callers need not handle it.
            throw new IllegalStateException(e);
        }
        // The column order matters: the two nulls fill the columns this form has no value for, and
        // the legacy extra data goes last.
        return new AccountRow(name, masterToken.getValue(), uid.toSerializedString(), userInfo.getBody(),
                meta.toString(), stash.toJson(), null, null, legacyExtraDataBody);
    }

    @Override
    public boolean equals(final Object that) {
        // Each comparison builds both rows and their meta JSON, so equality is relatively costly;
        // it compares the stored forms, master token included.
        return this == that || that instanceof AccountDetails && toAccountRow().equals(((AccountDetails) that).toAccountRow());
    }

    @Override
    public int hashCode() {
        // Hashes the same row that equals compares, keeping the two consistent.
        return toAccountRow().hashCode();
    }

    @Override
    public String toString() {
        // The user info and the stash are left out of the string.
        return "AccountDetails(name=" + name + ", uid=" + uid + ", masterToken=" + masterToken + ")";
    }

    /**
     * These keys are shared with Factory.create, which reads the meta JSON back with them.
     */
    private static final String KEY_RETRIEVAL_TIME = "retrieval_time";
    private static final String KEY_ETAG = "etag";

    public static final class Factory {

        /**
         * A stored row whose user info or uid cannot be read gives null, like a row with neither
         * form.
         */
        @Nullable
        public AccountDetails create(@NonNull final String name, @Nullable final String masterTokenValue,
                                     @NonNull final String uidString, @NonNull final String userInfoBody,
                                     @Nullable final String userInfoMeta, @Nullable final String stashBody,
                                     @Nullable final String legacyExtraDataBody) {
            // An unreadable uid string is logged and the row is skipped before any JSON is parsed.
            final Uid uid = Uid.factory.fromSerialized(uidString);
            if (uid == null) {
                Logger.error("Invalid uid " + uidString + " in account " + name);
                return null;
            }
            try {
                // Without meta, the retrieval time defaults to 0 and the ETag to null. optInt also
                // gives 0 when the key is missing or its value cannot be read as a number.
                int retrievalTime = 0;
                String eTag = null;
                if (userInfoMeta != null) {
                    final JSONObject meta = new JSONObject(userInfoMeta);
                    retrievalTime = meta.optInt(KEY_RETRIEVAL_TIME);
                    eTag = meta.has(KEY_ETAG) ? meta.getString(KEY_ETAG) : null;
                }
                // The user info is built from both the parsed JSON and the raw body string, along
                // with the meta values read above.
                final UserInfo userInfo = UserInfo.Companion.from(new JSONObject(userInfoBody),
                        userInfoBody, retrievalTime, eTag);
                // A missing stash column gives an empty stash rather than null.
                final Stash stash = stashBody != null ? Stash.factory.fromJson(stashBody) : Stash.factory.empty();
                return new AccountDetails(name, uid, MasterToken.Companion.from(masterTokenValue), userInfo,
                        stash, legacyExtraDataBody);
            } catch (JSONException e) {
                // Malformed meta or user info JSON lands here. The account is logged and null is
                // returned, so one broken row does not throw.
                Logger.error("Invalid user info in account " + name, e);
                return null;
            }
        }

        /**
         * A freshly signed-in account, named after its login (or display name, or uid).
         */
        @NonNull
        public AccountDetails from(@NonNull final Environment environment, @NonNull final MasterToken masterToken,
                                   @NonNull final UserInfo userInfo, @NonNull final Stash stash) {
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            // The uid joins the environment with the numeric uid from the user info.
            final Uid uid = Uid.factory.create(environment, userInfo.getUid());
            final String login = userInfo.getLogin();
            final String displayName = userInfo.getDisplayName();
            // Example: a null login, an empty display name and uid 42 give the name "42".
            final String name = login != null && !login.isEmpty() ? login
                    : displayName != null && !displayName.isEmpty() ? displayName
                    : String.valueOf(userInfo.getUid());
            // Names are unique in the account store, and the same login may exist in two
            // environments.
            return new AccountDetails(environment == Environment.PRODUCTION ? name : name + " (" + environment + ")",
                    uid, masterToken, userInfo, stash, null);
        }
    }
}
