/*
 * Callbacks by which the account selector sheet hands its outcome back to the screen that hosts
 * it; the host implements all three and reacts to whichever one the sheet calls.
 */
package com.yandex.passport.accountselector;

import androidx.annotation.NonNull;

import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.MasterAccount;

import java.util.List;

/**
 * The host of the account selector sheet: what it does when the device has no accounts, when the
 * user wants another account, and when an account was signed in to.
 */
public interface AccountSelectorInteraction {
    void onNoAccounts();

    void onAccountsSubmitted(@NonNull List<MasterAccount> masterAccounts);

    /**
     * Carries the sign-in screens' whole result object rather than a bare account, so the host can
     * read all of it.
     */
    void onLoginResult(@NonNull DomikResult domikResult);
}
