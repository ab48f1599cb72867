/*
 * Listens to one flight from TitleTransition and ties the flying view's time on screen to it. At
 * start it adds the view to the host's rootView. At end it returns the view to the host's pool,
 * removes it from rootView, and then lets the host finish the transition.
 */
package app.calendar.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * @see TitleTransition
 */
public final class ViewRemovalListener extends AnimatorListenerAdapter {

    public final TitleTransition host;

    public final TextView removedView;

    /**
     * Only the host and the flying view are kept.
     */
    public ViewRemovalListener(TitleTransition host,
                               ValueAnimator newTitleYOffsetAnimator,
                               ObjectAnimator overshootAnimator,
                               ObjectAnimator removedViewAlphaAnimator,
                               TextView removedView) {
        super();
        this.host = host;
        this.removedView = removedView;
    }

    /**
     * A cancelled animation still goes through the end path: the framework calls onAnimationEnd
     * after this, so the view is detached and the transition finished either way.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
        // Runs once per animator set, so each flight hands its view back to the pool exactly once.
        host.viewPool.release(removedView);
        host.rootView.removeView(removedView);
        host.finishTransition();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
        // Added only when the set starts, after animateDate has already placed it at the cell by
        // translation.
        host.rootView.addView(removedView);
    }
}
