/*
 * Defers building the account carousel screen, so each call() creates a new fragment from the
 * router's login properties as they are then and the saved account list.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import com.yandex.passport.internal.MasterAccount;

import java.util.concurrent.Callable;

/**
 * Makes the account list screen of the router's properties with the given accounts.
 */
public final class CarouselFragment<V> implements Callable<Fragment> {
    public final DomikRouter router;
    public final List<MasterAccount> masterAccounts;

    public CarouselFragment(DomikRouter router, List<? extends MasterAccount> masterAccounts) {
        this.router = router;
        // Copying means later changes to the caller's list do not reach the screen.
        this.masterAccounts = new ArrayList<>(masterAccounts);
    }

    @Override
    public final Fragment call() {
        return com.yandex.passport.accountselector.CarouselFragment.Companion.newInstance(router.loginProperties, masterAccounts);
    }
}
