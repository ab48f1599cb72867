/*
 * Defines what every stored account answers and how accounts move between components. Parcelling
 * and bundling both go through the flat AccountRow form: writeToParcel and the Companion write
 * toAccountRow, and reading turns a row back into an account with toAccountInfo. An implementation
 * therefore only has to supply toAccountRow to be parcelable. A few default methods derive answers
 * from the other getters, such as the mail login and whether the account has a password.
 */
package com.yandex.passport.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportSocialConfiguration;

/**
 * An account kept in the system account store, with its master token and what the server told
 * about the user. Account types: 1 portal, 5 lite, 6 social, 7 pdd, 10 phonish, 12 mailish.
 */
public interface MasterAccount extends PassportAccount, Parcelable {

    /**
     * An account travels in a parcel in the flat form the account store keeps, and comes back as
     * the account that form makes.
     */
    Creator<MasterAccount> CREATOR = new Creator<MasterAccount>() {
        @Override
        public MasterAccount createFromParcel(Parcel source) {
            // AccountRow.toAccountInfo decides the concrete class of the result, not the class
            // that wrote the parcel.
            return AccountRow.CREATOR.createFromParcel(source).toAccountInfo();
        }

        @Override
        public MasterAccount[] newArray(int size) {
            return new MasterAccount[size];
        }
    };

    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the same row form the CREATOR reads, so implementations must not override this
        // with another layout.
        toAccountRow().writeToParcel(dest, flags);
    }

    @Override
    @NonNull
    Uid getUid();

    /**
     * The name of the account in the system account store.
     */
    @NonNull
    String getAccountName();

    @NonNull
    Account getAccount();

    @NonNull
    MasterToken getMasterToken();

    int getAccountType();

    @Nullable
    String getLogin();

    @Override
    @NonNull
    String getPrimaryDisplayName();

    @Nullable
    String getSecondaryDisplayName();

    @Nullable
    String getFirstName();

    @Nullable
    String getNativeDefaultEmail();

    @Nullable
    String getAvatarUrl();

    boolean isAvatarEmpty();

    @Nullable
    String getSocialProviderCode();

    @Nullable
    PassportSocialConfiguration getSocialConfiguration();

    boolean isSocial();

    boolean isLite();

    boolean hasPlus();

    @NonNull
    Stash getStash();

    /**
     * The flat form the account store keeps.
     */
    @NonNull
    AccountRow toAccountRow();

    /**
     * The mailbox a mail account (type 12) signs in to at its provider.
     */
    @Nullable
    default String getSocialLogin() {
        // Example: with no native default email and login "user" this returns "user"; when both
        // are null, it returns null.
        return getNativeDefaultEmail() != null ? getNativeDefaultEmail() : getLogin();
    }

    /**
     * Whether the account signs in with a login and password of its own.
     */
    default boolean hasLoginPassword() {
        // True for types 1 and 7 only; every other type, lite, social, phonish and mailish
        // included, gives false.
        return getAccountType() == 1 || getAccountType() == 7;
    }

    /**
     * The registration session the account was made in, when its stash keeps one.
     */
    @Nullable
    default String getSessionHash() {
        // Reads the session_hash key of the stash; Stash decides how a missing key is answered.
        return getStash().getValue("session_hash");
    }

    /**
     * Interface fields are implicitly static and final, so this one helper is shared by all
     * implementations.
     */
    Companion Companion = new Companion();

    @NonNull
    static java.util.List<MasterAccount> fromBundle(@NonNull final android.os.Bundle bundle) {
        return Companion.listFromBundle(bundle);
    }

    @NonNull
    static android.os.Bundle toBundle(@NonNull final java.util.List<? extends MasterAccount> accounts) {
        return Companion.toBundle(accounts);
    }

    /**
     * Accounts in bundles, as the login screens hand them on: each account as the row the
     * account store keeps.
     */
    final class Companion {
        private static final String KEY_ACCOUNT = "master-account";
        private static final String KEY_ACCOUNTS = "master-accounts";

        /**
         * The account in the extras, or null when there is none.
         */
        @Nullable
        public MasterAccount create(@NonNull final android.os.Bundle bundle) {
            // Setting the class loader first lets the bundle unparcel AccountRow values that the
            // framework's own loader may not find.
            bundle.setClassLoader(AccountRow.class.getClassLoader());
            final AccountRow row = bundle.getParcelable(KEY_ACCOUNT);
            // Only the single-account key is read, so a bundle filled by the list toBundle gives
            // null here.
            return row == null ? null : row.toAccountInfo();
        }

        @Nullable
        public static MasterAccount fromBundle(@NonNull final android.os.Bundle bundle) {
            return Companion.create(bundle);
        }

        @NonNull
        public static android.os.Bundle toBundle(@NonNull final MasterAccount account) {
            final android.os.Bundle bundle = new android.os.Bundle();
            bundle.putParcelable(KEY_ACCOUNT, account.toAccountRow());
            return bundle;
        }

        @NonNull
        public static android.os.Bundle toBundle(@NonNull final java.util.List<? extends MasterAccount> accounts) {
            final java.util.ArrayList<AccountRow> rows = new java.util.ArrayList<>();
            for (final MasterAccount account : accounts) {
                rows.add(account.toAccountRow());
            }
            final android.os.Bundle bundle = new android.os.Bundle();
            bundle.putParcelableArrayList(KEY_ACCOUNTS, rows);
            return bundle;
        }

        @NonNull
        public static java.util.List<MasterAccount> listFromBundle(@NonNull final android.os.Bundle bundle) {
            bundle.setClassLoader(AccountRow.class.getClassLoader());
            // Reads only the list key, so a bundle made by the single-account toBundle gives an
            // empty list.
            final java.util.List<AccountRow> rows = bundle.getParcelableArrayList(KEY_ACCOUNTS);
            final java.util.List<MasterAccount> accounts = new java.util.ArrayList<>();
            if (rows != null) {
                for (final AccountRow row : rows) {
                    final MasterAccount account = row.toAccountInfo();
                    // Rows that toAccountInfo cannot turn into an account are dropped, so the list
                    // may be shorter than the rows; a missing key gives an empty list, never null.
                    if (account != null) {
                        accounts.add(account);
                    }
                }
            }
            return accounts;
        }
    }
}
