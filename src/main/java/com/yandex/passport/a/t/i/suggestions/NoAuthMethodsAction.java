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
    public final SuggestedAccountsViewModel this$0;

    public NoAuthMethodsAction(SuggestedAccountsViewModel vm) {
        super(0);
        this.this$0 = vm;
        this.fragment = null;
    }

    @Override
    public Object invoke() {
        // Made for the view model, the error goes to its errors; made for the screen, the screen
        // shows it.
        if (this.fragment == null) {
            authorize();
            return Unit.INSTANCE;
        }
        showNoAuthMethods();
        return Unit.INSTANCE;
    }

    public final void showNoAuthMethods() {
        SuggestAccountsFragment.showError(this.fragment, new EventError("no auth methods", null, 2, null));
    }

    public NoAuthMethodsAction(SuggestAccountsFragment fragment) {
        super(0);
        this.fragment = fragment;
        this.this$0 = null;
    }

    /**
     * The error is posted to the shared errors stream with the fixed code "no auth methods", not
     * thrown.
     */
    public final void authorize() {
        this.this$0.getErrors().postValue(new EventError("no auth methods", null, 2, null));
    }
}
