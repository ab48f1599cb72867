/*
 * Gesture listener for the activity's content view: a large enough scroll step dismisses the
 * activity, and a single tap is forwarded to onTap.
 */
package com.yandex.passport.a.t.dialogs;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.views.dialogs.BaseActivity;

/**
 * Позволяет свайпом закрыть шторку.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final BaseActivity viewModel;

    public GestureListener(BaseActivity viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public boolean onScroll(MotionEvent e1,
                            MotionEvent e2,
                            float distanceX,
                            float distanceY) {
        Logger.debug("onScroll: " + distanceY);
        // Only a scroll step whose distanceY exceeds 30 dismisses: 35 dismisses, while 20 falls
        // through to the default handling.
        if (distanceY > 30) {
            viewModel.onDismiss();
            // Removing the touch listener stops further gestures from reaching the detector, so
            // one swipe dismisses only once.
            viewModel.getContentView().setOnTouchListener(null);
            return true;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        viewModel.onTap();
        // Returning true marks the tap as consumed.
        return true;
    }
}
