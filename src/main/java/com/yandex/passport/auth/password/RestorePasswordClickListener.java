/*
 * Click handler for the forgot-password link. It fetches the fragment's current track at click
 * time, fails fast if it is null, and passes it to onRestorePassword, which opens the
 * password-restore web page for result.
 */
package com.yandex.passport.auth.password;

import android.view.View;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.jvm.internal.Intrinsics;

public final class RestorePasswordClickListener implements View.OnClickListener {
  public final PasswordFragment fragment;

  @Override
  public final void onClick(View v) {
    PasswordFragment passwordFragment = this.fragment;
    AuthTrack track = PasswordFragment.getCurrentTrack(passwordFragment);
    Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
    PasswordFragment.onRestorePassword(passwordFragment, track);
  }

  public RestorePasswordClickListener(PasswordFragment passwordFragment) {
    this.fragment = passwordFragment;
  }
}
