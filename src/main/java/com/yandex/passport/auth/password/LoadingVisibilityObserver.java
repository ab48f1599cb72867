/*
 * Observes a boolean loading flag and shows or hides the password screen's logo and optional
 * buttons. While loading, all of them are gone. Once loading ends, each of the three optional
 * buttons is shown only if the button state holds a value for it, and the logo shows only when
 * hasNoButtons() is false. The codes 0 and 8 passed to setVisibility are View.VISIBLE and
 * View.GONE.
 */
package com.yandex.passport.auth.password;

import android.view.View;

import androidx.lifecycle.Observer;

import com.yandex.passport.domik.router.AuthButtonsBuilder;
import com.yandex.passport.internal.widget.BigSocialButton;

public final class LoadingVisibilityObserver<T> implements Observer {
    public final PasswordFragment viewHolder;
    public final AuthButtonsBuilder.AuthButtonsState trackState;

    public final void updateVisibility(boolean isLoading) {
        // While loading, the logo and every optional button are hidden
        if (isLoading) {
            // The logo views may be absent from the layout and so can be null, hence these checks.
            // The three buttons are bound with checks in the holder and are used directly.
            View logoSpaceView = this.viewHolder.getViews().getLogoSpaceView();
            if (logoSpaceView != null) {
                logoSpaceView.setVisibility(8);
            }
            View yandexLogoView = this.viewHolder.getViews().getYandexLogoView();
            if (yandexLogoView != null) {
                yandexLogoView.setVisibility(8);
            }
            this.viewHolder.getViews().getSecondNextButton().setVisibility(8);
            this.viewHolder.getViews().getNeophonishRestoreButton().setVisibility(8);
            this.viewHolder.getViews().getSocialButton().setVisibility(8);
            return;
        }
        boolean hasSecondaryButton = this.trackState.getSecondaryButton() != null;
        boolean hasRestoreButton = this.trackState.getRestoreButton() != null;
        boolean hasSocialButton = this.trackState.getSocialButton() != null;
        // showLogo depends only on the button state's hasNoButtons(), not on which particular
        // buttons are set.
        boolean showLogo = !this.trackState.hasNoButtons();
        View logoSpaceView = this.viewHolder.getViews().getLogoSpaceView();
        int i = 0;
        if (logoSpaceView != null) {
            logoSpaceView.setVisibility(showLogo ? 0 : 8);
        }
        View yandexLogoView = this.viewHolder.getViews().getYandexLogoView();
        if (yandexLogoView != null) {
            yandexLogoView.setVisibility(showLogo ? 0 : 8);
        }
        this.viewHolder.getViews().getSecondNextButton().setVisibility(hasSecondaryButton ? 0 : 8);
        this.viewHolder.getViews().getNeophonishRestoreButton().setVisibility(hasRestoreButton ? 0 : 8);
        BigSocialButton socialButton = this.viewHolder.getViews().getSocialButton();
        // Unlike the lines above, the social button's code goes through i. It starts at 0
        // (VISIBLE) and becomes 8 (GONE) only when no social button is set.
        if (!hasSocialButton) {
            i = 8;
        }
        socialButton.setVisibility(i);
    }

    @Override
    public void onChanged(Object value) {
        // The cast unboxes the value, so a null posted to the observed LiveData would throw
        // NullPointerException here.
        updateVisibility((Boolean) value);
    }

    public LoadingVisibilityObserver(PasswordFragment passwordFragment, AuthButtonsBuilder.AuthButtonsState authButtonsState) {
        this.viewHolder = passwordFragment;
        this.trackState = authButtonsState;
    }
}
