/*
 * Text-change callback on the login field that rechecks the error view's visibility after every
 * edit, through the fragment's static helper.
 */
package com.yandex.passport.a.t.i.chooselogin;

import android.text.Editable;

import com.yandex.passport.internal.async.Callback;

public final class EditableTextListener<T> implements Callback<Editable> {
    public final BaseLoginFragment fragment;

    @Override
    public final void call(Editable editable) {
        BaseLoginFragment.callUpdateErrorVisibility(this.fragment);
    }

    public EditableTextListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }
}
