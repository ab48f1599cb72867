/*
 * Pairs two text views moved together by an animation, with the running animator set and a travel
 * distance.
 */
package app.search.history.view;

import android.animation.AnimatorSet;
import android.widget.TextView;

public final class AnimatedTextPair {
    public AnimatorSet animatorSet;
    public float distance = 0.0f;
    public final TextView fromView;
    public final TextView toView;

    public AnimatedTextPair(TextView fromView, TextView toView) {
        this.fromView = fromView;
        this.toView = toView;
    }

    /**
     * Reports false when no animator set has been assigned yet, not only when one has finished.
     */
    public final boolean isAnimating() {
        AnimatorSet currentSet = this.animatorSet;
        if (currentSet != null) {
            return currentSet.isRunning();
        }
        return false;
    }
}
