/*
 * Keyboard-action handler for the login field: it hides the keyboard, then handles the press
 * exactly as the next button does.
 */
package com.yandex.passport.a.t.i.chooselogin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubmitAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseLoginFragment fragment;

    @Override
    public Unit invoke() {
        invokeSubmit();
        return Unit.INSTANCE;
    }

    public final void invokeSubmit() {
        BaseLoginFragment loginFragment = this.fragment;
        loginFragment.hideKeyboard(loginFragment.getEditLogin());
        BaseLoginFragment.callHandleValidationState(this.fragment);
    }

    public SubmitAction(BaseLoginFragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
