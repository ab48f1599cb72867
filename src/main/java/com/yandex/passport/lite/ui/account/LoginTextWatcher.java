/*
 * Receives each edit of the login field, wrapped by TextWatcherAdapter in the fragment, and asks
 * the fragment to refresh error visibility without reading the text.
 */
package com.yandex.passport.lite.ui.account;

import android.text.Editable;

import com.yandex.passport.internal.async.Callback;

public final class LoginTextWatcher<T> implements Callback<Editable> {
    public final LiteRegFragment fragment;

    public LoginTextWatcher(LiteRegFragment liteRegFragment) {
        this.fragment = liteRegFragment;
    }

    @Override // com.yandex.passport.internal.callback.Callback
    public final void call(Editable editable) {
        LiteRegFragment.access$onLoginTextChanged(this.fragment);
    }
}
