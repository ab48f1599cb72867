/*
 * One-argument function that posts an account list to the captured LiteRegViewModel's accounts
 * holder. Observers of that holder, such as ButtonVisibilityObserver in MessageSentFragment,
 * receive the list.
 */
package com.yandex.passport.lite.ui.account;

import java.util.List;

import com.yandex.passport.internal.ui.domik.accounts.AccountItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemsPostFunction
extends Lambda
implements Function1 {
    public final LiteRegViewModel $viewModel;

    public ItemsPostFunction(LiteRegViewModel liteRegViewModel) {
        super(1);
        this.$viewModel = liteRegViewModel;
    }

    public final void postItems(List<AccountItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Uses postValue rather than a direct set, so the list is handed over for delivery to
        // observers instead of being assigned in place.
        this.$viewModel.getAccounts().postValue(list);
    }

    @Override
    public Object invoke(Object object) {
        this.postItems((List) object);
        return Unit.INSTANCE;
    }
}
