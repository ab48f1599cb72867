/*
 * Runs on each text change with the edited text, ignores that text, and only calls the fragment's
 * onInputChanged, which by default hides shown errors.
 */
package com.yandex.passport.a.t.i.choosepassword;

import android.text.Editable;

import com.yandex.passport.internal.async.Callback;

public final class PasswordChangeListener<T> implements Callback<Editable> {
    public final BasePasswordFragment fragment;

    public PasswordChangeListener(BasePasswordFragment basePasswordFragment) {
        this.fragment = basePasswordFragment;
    }

    @Override
    public final void call(Editable editable) {
        BasePasswordFragment.onPasswordChanged(this.fragment);
    }
}
