/*
 * Represents an account stored in the older row form, where only the name, the master token and a
 * JSON body of extra data are known. The Factory parses that body to get the uid and display name,
 * and gives null for rows it cannot use. The account answers the MasterAccount questions with
 * fixed defaults: portal type, no avatar, no social data and an empty stash. It writes itself back
 * as a row that carries the original extra data body and legacy fields unchanged.
 */
package com.yandex.passport.internal;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportSocialConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account kept in the older form: only a master token and a JSON of extra data with its uid
 * and display name, without the server's user info.
 */
public final class LegacyAccount implements MasterAccount {

    public static final Factory factory = new Factory();

    @NonNull
    public final String name;

    @NonNull
    public final Uid uid;

    @NonNull
    public final MasterToken masterToken;

    @NonNull
    public final String extraDataBody;

    @Nullable
    public final String displayName;

    @Nullable
    public final String legacyAccountType;

    @Nullable
    public final String legacyAffinity;

    public LegacyAccount(@NonNull final String name, @NonNull final Uid uid, @NonNull final MasterToken masterToken,
                         @NonNull final String extraDataBody, @Nullable final String displayName,
                         @Nullable final String legacyAccountType, @Nullable final String legacyAffinity) {
        this.name = name;
        this.uid = uid;
        this.masterToken = masterToken;
        this.extraDataBody = extraDataBody;
        this.displayName = displayName;
        this.legacyAccountType = legacyAccountType;
        this.legacyAffinity = legacyAffinity;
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
        // Builds a new Account object on each call, under the library's account type and the
        // stored name.
        return new Account(name, AccountConstants.ACCOUNT_TYPE);
    }

    @Override
    @NonNull
    public MasterToken getMasterToken() {
        return masterToken;
    }

    /**
     * Older accounts are portal accounts.
     */
    @Override
    public int getAccountType() {
        return 1;
    }

    @Override
    @NonNull
    public String getLogin() {
        return name;
    }

    @Override
    @NonNull
    public String getPrimaryDisplayName() {
        // Falls back to the account name when the display name is missing or empty, so the result
        // is never null.
        return displayName != null && !displayName.isEmpty() ? displayName : name;
    }

    @Override
    @Nullable
    public String getSecondaryDisplayName() {
        return null;
    }

    @Override
    @Nullable
    public String getFirstName() {
        return null;
    }

    @Override
    @Nullable
    public String getNativeDefaultEmail() {
        return null;
    }

    @Override
    @Nullable
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public boolean isAvatarEmpty() {
        return true;
    }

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
        return false;
    }

    @Override
    public boolean isLite() {
        return false;
    }

    @Override
    public boolean hasPlus() {
        return false;
    }

    @Override
    @NonNull
    public Stash getStash() {
        return Stash.factory.empty();
    }

    @Override
    @NonNull
    public AccountRow toAccountRow() {
        // The four user info columns are null and the extra data body goes back verbatim, so a row
        // read by the Factory is written out as it came. The token value is null when the token
        // was made from an empty or missing value.
        return new AccountRow(name, masterToken.getValue(), null, null, null, null, legacyAccountType,
                legacyAffinity, extraDataBody);
    }

    @Override
    public String toString() {
        // The token is printed through MasterToken.toString, which passes its value to
        // MaskUtils.maskHalf.
        return "LegacyAccount(name=" + name + ", uid=" + uid + ", masterToken=" + masterToken + ")";
    }

    public static final class Factory {

        /**
         * The extra data must hold the uid; a row without one gives null.
         */
        @Nullable
        public LegacyAccount create(@NonNull final String name, @Nullable final String masterTokenValue,
                                    @NonNull final String extraDataBody, @Nullable final String legacyAccountType,
                                    @Nullable final String legacyAffinity) {
            try {
                final JSONObject extraData = new JSONObject(extraDataBody);
                // optLong gives 0 when uid is absent or not a number, so such rows fail the check
                // below; for example, {"display_name":"a"} gives null, while {"uid":42} passes.
                final long uidValue = extraData.optLong("uid");
                if (uidValue <= 0) {
                    return null;
                }
                return new LegacyAccount(name, Uid.factory.fromUid(uidValue), MasterToken.Companion.from(masterTokenValue),
                        extraDataBody, extraData.optString("display_name", null), legacyAccountType, legacyAffinity);
            } catch (JSONException e) {
                // Only a body that is not valid JSON lands here; it is logged, and the row is
                // skipped by returning null rather than throwing.
                Logger.error("Invalid extra data in account " + name, e);
                return null;
            }
        }
    }
}
