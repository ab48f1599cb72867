/*
 * Defers building SuggestAccountsFragment: the track and the found accounts are held in final
 * fields from construction and passed unchanged to the fragment's factory each time call() runs,
 * so every call yields a fresh fragment on the same data.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.i.suggestions.SuggestAccountsFragment;
import com.yandex.passport.internal.arguments.AccountsList;

import java.util.concurrent.Callable;

/**
 * Makes the screen that offers the accounts the server found for the registration's phone.
 */
public final class SuggestAccountsFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;
    public final AccountsList accountsList;

    public SuggestAccountsFragmentCallable(RegTrack track, AccountsList accountsList) {
        this.track = track;
        this.accountsList = accountsList;
    }

    @Override
    public final Fragment call() {
        return SuggestAccountsFragment.Companion.newInstance(track, accountsList);
    }
}
