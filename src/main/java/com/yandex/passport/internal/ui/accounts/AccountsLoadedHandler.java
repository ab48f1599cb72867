/*
 * A three-argument function reference bound to one AccountSelectionViewModel and naming its
 * onAccountsLoaded method. invoke casts its untyped arguments and forwards them through the view
 * model's static access method, then returns Unit.INSTANCE.
 */
package com.yandex.passport.internal.ui.accounts;

import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsLoadedHandler extends FunctionReferenceImpl implements Function3 {
    public AccountsLoadedHandler(AccountSelectionViewModel accountSelectionViewModel) {
        // Arity 3; the bound instance becomes receiver, which dispatchAccountsLoaded casts back to
        // AccountSelectionViewModel.
        super(3, accountSelectionViewModel, AccountSelectionViewModel.class, "onAccountsLoaded", "onAccountsLoaded(Lcom/yandex/passport/internal/AccountsSnapshot;Ljava/util/List;Lcom/yandex/passport/internal/LoginProperties;)V", 0);
    }

    public final void dispatchAccountsLoaded(AccountsSnapshot p1, List<? extends MasterAccount> p2, LoginProperties p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(p3, "p3");
        AccountSelectionViewModel.access$onAccountsLoaded((AccountSelectionViewModel) this.receiver, p1, p2, p3);
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The casts fix the argument order as snapshot, account list, properties; an argument of
        // any other type throws ClassCastException.
        dispatchAccountsLoaded((AccountsSnapshot) first, (List<? extends MasterAccount>) ((List) second), (LoginProperties) third);
        return Unit.INSTANCE;
    }
}
