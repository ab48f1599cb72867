/*
 * Animator listener that calls the activity's static finishDismissAnimation when the animation
 * ends, so the activity can complete its dismissal.
 */
package com.yandex.passport.a.t.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.yandex.passport.internal.views.dialogs.BaseActivity;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {

    public final BaseActivity viewModel;

    public DismissAnimatorListener(BaseActivity viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BaseActivity.finishDismissAnimation(viewModel);
    }

}
