/*
 * Contract for receiving account selector events: changes to the account list, a request to add an
 * account, and the outcome of a login as a DomikResult.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.domik.router.DomikResult;

import java.util.List;

public interface CarouselListener {
    public abstract void onAccountsLoaded(List<MasterAccount> accounts);

    public abstract void onAccountsUpdated(List<MasterAccount> accounts, MasterAccount selectedAccount);

    public abstract void onAddAccount();

    public abstract void onLoginResult(DomikResult result);
}
