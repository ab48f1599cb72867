/*
 * Adapts a three-argument function to the loader's ChooseAccountListener: onAccountsLoaded
 * null-checks each argument and forwards all three to the function, checking only that its return
 * value is non-null.
 */
package com.yandex.passport.internal.ui.accounts;

import com.yandex.passport.auth.track.ChooseAccountViewModel;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.internal.LoginProperties;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsLoadedCallback implements ChooseAccountViewModel.ChooseAccountListener {
    public final Function3 accountsCallback;

    public AccountsLoadedCallback(Function3 accountsCallback) {
        this.accountsCallback = accountsCallback;
    }

    @Override
    public final void onAccountsLoaded(com.yandex.passport.internal.AccountList accountsSnapshot, List relevantAccounts, LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(accountsSnapshot, "accountsSnapshot");
        Intrinsics.checkNotNullParameter(relevantAccounts, "relevantAccounts");
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        // The snapshot arrives typed as AccountList, but AccountsLoadedHandler casts it to
        // AccountsSnapshot, so the object passed must also be an AccountsSnapshot or that cast
        // throws.
        Intrinsics.checkNotNullExpressionValue(this.accountsCallback.invoke(accountsSnapshot, relevantAccounts, loginProperties), "invoke(...)");
    }
}
