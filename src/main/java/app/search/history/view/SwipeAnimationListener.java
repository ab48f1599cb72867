/*
 * Hooks a text-pair animation: it runs a start action when the animation begins, and on end resets
 * both views before the end action.
 */
package app.search.history.view;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

import android.animation.AnimatorListenerAdapter;

public final class SwipeAnimationListener extends AnimatorListenerAdapter {
    public final AnimatedTextPair views;
    public final Function0 endAction;
    public final Function0 startAction;

    public SwipeAnimationListener(AnimatedTextPair views, boolean reverse, boolean immediate, Function0 endAction, Function0 startAction) {
        this.views = views;
        this.endAction = endAction;
        this.startAction = startAction;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Both views are moved back to zero translation before endAction runs, so that action sees
        // them in their resting place.
        this.views.fromView.setTranslationY(0.0f);
        this.views.toView.setTranslationY(0.0f);
        this.endAction.invoke();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.startAction.invoke();
    }
}
