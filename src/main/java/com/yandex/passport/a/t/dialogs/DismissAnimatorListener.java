package com.yandex.passport.a.t.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {

    public final SheetViewModel viewModel;

    public DismissAnimatorListener(SheetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The dismissal completes only once the animation has ended.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        SheetViewModel.finishDismissAnimation(viewModel);
    }

}
