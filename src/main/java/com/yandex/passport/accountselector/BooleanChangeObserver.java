/*
 * ValueObserver that unboxes each value as a Boolean and forwards it to
 * AccountSelectorFragment.onAccountsUpdating. A null value would throw NullPointerException during
 * unboxing.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.theme.ValueObserver;

public final class BooleanChangeObserver<T> implements ValueObserver {
    public final AccountSelectorFragment fragment;

    public final void onFlagChanged(boolean accountsUpdating) {
        AccountSelectorFragment.onAccountsUpdating(fragment, accountsUpdating);
    }

    @Override
    public void onChanged(Object o) {
        onFlagChanged((Boolean) o);
    }

    public BooleanChangeObserver(AccountSelectorFragment fragment) {
        this.fragment = fragment;
    }
}
