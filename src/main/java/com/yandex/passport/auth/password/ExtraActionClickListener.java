/*
 * Click handler for the social button. On each click it reads the social button's action from the
 * screen model and runs whatever function PasswordFragment.resolveAction maps that action to.
 */
package com.yandex.passport.auth.password;

import android.view.View;

import com.yandex.passport.domik.router.AuthButtonsBuilder;

public final class ExtraActionClickListener implements View.OnClickListener {
  public final PasswordFragment fragment;
  public final AuthButtonsBuilder.AuthButtonsState model;

  @Override
  public final void onClick(View v) {
    PasswordFragment.resolveAction(fragment, model.getSocialButton().getAction()).invoke();
  }

  public ExtraActionClickListener(PasswordFragment passwordFragment, AuthButtonsBuilder.AuthButtonsState authButtonsState) {
    this.fragment = passwordFragment;
    this.model = authButtonsState;
  }
}
