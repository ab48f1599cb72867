package com.yandex.passport.internal;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportSocialConfiguration;

/**
 * An account kept in the system account store, with its master token and what the server told
 * about the user. Account types: 1 portal, 5 lite, 6 social, 7 pdd, 10 phonish, 12 mailish.
 */
public interface MasterAccount extends PassportAccount {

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
}
