package com.yandex.passport.a.t.i.choosepassword;

import q.k_2;
import q.n.b.j_2;

/**
 * Keyboard editor action that submits the password exactly as the next button does.
 */
public final class SubmitEditorAction extends j_2 implements q.n.a.a_2 {
    public final BasePasswordFragment fragment;

    public SubmitEditorAction(BasePasswordFragment basePasswordFragment) {
        super(0);
        this.fragment = basePasswordFragment;
    }

    @Override
    public Object invoke() {
        submit();
        return k_2.a;
    }

    public final void submit() {
        BasePasswordFragment.onSubmitClicked(this.fragment);
    }
}
