/*
 * Text-change callback that, for each Editable it receives, calls BaseLoginFragment's static
 * getEditPassword with the held fragment; the edited text itself is not read.
 */
package com.yandex.passport.ui.domik.login;

import android.text.Editable;

import com.yandex.passport.internal.async.Callback;

public final class ErrorClearingTextWatcher<T> implements Callback<Editable> {
    public final BaseLoginFragment host;

    @Override
    public final void call(Editable editable) {
        BaseLoginFragment.getEditPassword(this.host);
    }

    public ErrorClearingTextWatcher(BaseLoginFragment baseLoginFragment) {
        this.host = baseLoginFragment;
    }
}
