/*
 * Text-change callback for the password field: each edit calls onPasswordTextChanged, which hides
 * any errors shown on the fragment, so a stale error clears once the user types.
 */
package com.yandex.passport.auth.password;

import android.text.Editable;

import com.yandex.passport.internal.async.Callback;

public final class PasswordTextListener<T> implements Callback<Editable> {
  public final PasswordFragment fragment;

  @Override
  public final void call(Editable v) {
    PasswordFragment.onPasswordTextChanged(this.fragment);
  }

  public PasswordTextListener(PasswordFragment passwordFragment) {
    this.fragment = passwordFragment;
  }
}
