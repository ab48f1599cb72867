/*
 * A zero-argument action that BasePasswordFragment wraps in an ImeActionListener for the password
 * field. When invoked, it submits through onSubmitClicked and returns Unit, as a Kotlin function
 * value must.
 */
package com.yandex.passport.a.t.i.choosepassword;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SubmitEditorAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final BasePasswordFragment fragment;

    public SubmitEditorAction(BasePasswordFragment basePasswordFragment) {
        super(0);
        this.fragment = basePasswordFragment;
    }

    @Override
    public Object invoke() {
        submit();
        return Unit.INSTANCE;
    }

    public final void submit() {
        BasePasswordFragment.onSubmitClicked(this.fragment);
    }
}
