/*
 * Listener attached to each snackbar slide animation. On every frame it reads the animated
 * translation value as a Float and changes nothing.
 */
package app.ui.snackbar;

import android.animation.ValueAnimator;

public final class SnackbarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SnackbarView snackbar;

    public SnackbarUpdateListener(SnackbarView snackbarView) {
        this.snackbar = snackbarView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((Float) animation.getAnimatedValue()).floatValue();
    }
}
