/*
 * Picks which stored account to sign in automatically, given a PassportAutoLoginMode and a list of
 * accounts. An account qualifies only if PreferencesHelper does not mark its uid as auto-login
 * disabled and a client token request for it completes without throwing. In EXACTLY_ONE_ACCOUNT
 * mode the list must hold a single account. In ONE_OR_MORE_ACCOUNT mode accounts are ordered by
 * sortMasterAccounts, Plus holders are moved ahead, and the first qualifying one is returned.
 * markAccountsForAutoLogin writes the per-uid disabled flags that isAccountDisabled later reads.
 */
package com.yandex.passport.autologin;

import android.annotation.SuppressLint;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.api.PassportAutoLoginMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginAccountChooser {
    public final ClientTokenGettingInteractor clientTokenGettingInteractor;
    public final PreferencesHelper preferencesHelper;
    public final AccountsRetriever properties;

    public AutoLoginAccountChooser(ClientTokenGettingInteractor clientTokenGettingInteractor, PreferencesHelper preferencesHelper, AccountsRetriever properties) {
        Intrinsics.checkNotNullParameter(clientTokenGettingInteractor, "clientTokenGettingInteractor");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.clientTokenGettingInteractor = clientTokenGettingInteractor;
        this.preferencesHelper = preferencesHelper;
        this.properties = properties;
    }

    /**
     * Returns null when no account qualifies. For example, EXACTLY_ONE_ACCOUNT with two accounts
     * gives null without any token request.
     */
    public final MasterAccount chooseAccount(PassportAutoLoginMode passportAutoLoginMode, List<? extends MasterAccount> list) {
        Intrinsics.checkNotNullParameter(passportAutoLoginMode, "mode");
        Intrinsics.checkNotNullParameter(list, "masterAccounts");
        MasterAccount masterAccount = null;
        switch (passportAutoLoginMode) {
            case EXACTLY_ONE_ACCOUNT: {
                // An empty list or one with several accounts returns null before any preference or
                // token lookup.
                if (list.size() != 1) {
                    return null;
                }
                MasterAccount masterAccount3 = list.get(0);
                // Because of short-circuiting, tryGetClientToken is never called for a disabled
                // account.
                if (!isAccountDisabled(masterAccount3) && tryGetClientToken(masterAccount3)) {
                    masterAccount = masterAccount3;
                }
                return masterAccount;
            }
            case ONE_OR_MORE_ACCOUNT: {
                List<MasterAccount> sortedAccounts = sortMasterAccounts(list);
                // Accounts with Plus are tried first
                ArrayList arrayList = new ArrayList();
                // Splitting into Plus and non-Plus lists keeps the sortMasterAccounts order inside
                // each group. For example, sorted [A type 6 without Plus, B type 7 with Plus] is
                // tried as B, then A.
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = sortedAccounts.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((MasterAccount) next).hasPlus()) {
                        arrayList.add(next);
                    } else {
                        arrayList2.add(next);
                    }
                }
                // CollectionsKt.plus builds a new list, with the Plus group first and the rest
                // after it.
                Iterator it3 = CollectionsKt.plus((Collection) arrayList, (Iterable) arrayList2).iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    MasterAccount masterAccount2 = (MasterAccount) it3.next();
                    // The first account that passes both checks ends the search, so later accounts
                    // get no token request.
                    if (!isAccountDisabled(masterAccount2) && tryGetClientToken(masterAccount2)) {
                        return masterAccount2;
                    }
                }
                return null;
            }
            default:
                // Reached for any enum value without its own case.
                throw new IllegalStateException("Unknown PassportAutoLoginMode");
        }
    }

    // Orders accounts by type: 1, 6, 7, then type 1 in a testing environment, then the rest; type 10 is left out
    public final List<MasterAccount> sortMasterAccounts(List<? extends MasterAccount> list) {
        Intrinsics.checkNotNullParameter(list, "masterAccounts");
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        // Each account lands in at most one bucket, and type 10 in none. For example, input [type
        // 7, type 1 testing, type 6] comes out as [type 6, type 7, type 1 testing].
        for (Object next : list) {
            MasterAccount masterAccount = (MasterAccount) next;
            int accountType = masterAccount.getAccountType();
            if (accountType != 1) {
                if (accountType != 6) {
                    if (accountType == 7) {
                        arrayList3.add(next);
                    } else if (accountType != 10) {
                        arrayList5.add(next);
                    }
                } else {
                    arrayList2.add(next);
                }
            } else if (masterAccount.getUid().getEnvironment().isTesting()) {
                arrayList4.add(next);
            } else {
                arrayList.add(next);
            }
        }
        // Within each bucket, accounts keep their input order.
        ArrayList arrayList6 = new ArrayList();
        arrayList6.addAll(arrayList);
        arrayList6.addAll(arrayList2);
        arrayList6.addAll(arrayList3);
        arrayList6.addAll(arrayList4);
        arrayList6.addAll(arrayList5);
        return arrayList6;
    }

    /**
     * Sets auto-login disabled to true for each given uid, so isAccountDisabled reports true and
     * chooseAccount skips those accounts. The global auto-login flag is then set; with an empty
     * list, only the flag is written.
     */
    public final void markAccountsForAutoLogin(List<? extends MasterAccount> list) {
        Intrinsics.checkNotNullParameter(list, "masterAccounts");
        Iterator<? extends MasterAccount> it2 = list.iterator();
        while (it2.hasNext()) {
            this.preferencesHelper.setAutoLoginDisabled(it2.next().getUid(), true);
        }
        this.preferencesHelper.setAutoLoginFlag(true);
    }

    public final boolean isAccountDisabled(MasterAccount masterAccount) {
        return this.preferencesHelper.isAutoLoginDisabled(masterAccount.getUid());
    }

    @SuppressLint({"CheckResult"})
    public final boolean tryGetClientToken(MasterAccount masterAccount) {
        try {
            // The client token is looked up per environment from the account's uid. A null result
            // fails the check without calling the interactor.
            ClientToken clientToken = this.properties.getClientToken(masterAccount.getUid().getEnvironment());
            if (clientToken == null) {
                return false;
            }
            // The returned token is ignored: success means only that no exception was thrown. Any
            // exception is logged and reported as false.
            this.clientTokenGettingInteractor.getClientToken(masterAccount, clientToken, this.properties, null);
            return true;
        } catch (Exception e) {
            Logger.error("Error get auth token", e);
            return false;
        }
    }
}
