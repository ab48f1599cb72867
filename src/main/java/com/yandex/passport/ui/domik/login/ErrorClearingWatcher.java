/*
 * Text-change callback that, on every Editable it receives, passes the held fragment to
 * BaseLoginFragment's static getEditPassword; the text content is not read.
 */
package com.yandex.passport.ui.domik.login;

import android.text.Editable;

import com.yandex.passport.internal.async.Callback;

public final class ErrorClearingWatcher<T> implements Callback<Editable> {
    public final BaseLoginFragment host;

    @Override
    public final void call(Editable editable) {
        BaseLoginFragment.getEditPassword(this.host);
    }

    public ErrorClearingWatcher(BaseLoginFragment baseLoginFragment) {
        this.host = baseLoginFragment;
    }
}
