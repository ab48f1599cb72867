package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.ui.EventError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that shows a "no auth methods" error on the fragment and returns Unit.
 */
public final class NoAuthMethodsAction extends Lambda implements Function0 {

    public final SuggestAccountsFragment fragment;

    @Override
    public Object invoke() {
        showNoAuthMethods();
        return Unit.INSTANCE;
    }

    public final void showNoAuthMethods() {
        SuggestAccountsFragment.showError(this.fragment, new EventError("no auth methods", null, 2, null));
    }

    public NoAuthMethodsAction(SuggestAccountsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
