/*
 * Click handler for the restore button. On each click it reads the tertiary button's action from
 * the screen model and runs the function PasswordFragment.resolveAction maps it to.
 */
package com.yandex.passport.auth.password;

import android.view.View;

import com.yandex.passport.domik.router.AuthButtonsBuilder;

public final class TertiaryActionClickListener implements View.OnClickListener {
  public final PasswordFragment fragment;
  public final AuthButtonsBuilder.AuthButtonsState model;

  @Override
  public final void onClick(View v) {
    PasswordFragment.resolveAction(fragment, model.getTertiaryButton().getAction()).invoke();
  }

  public TertiaryActionClickListener(PasswordFragment passwordFragment, AuthButtonsBuilder.AuthButtonsState authButtonsState) {
    this.fragment = passwordFragment;
    this.model = authButtonsState;
  }
}
