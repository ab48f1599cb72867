/*
 * Touch listener that feeds every touch event on the view into the activity's gesture detector.
 */
package com.yandex.passport.a.t.dialogs;

import android.view.MotionEvent;
import android.view.View;
import com.yandex.passport.internal.views.dialogs.BaseActivity;

public final class TouchListener implements View.OnTouchListener {

    public final BaseActivity viewModel;

    public TouchListener(BaseActivity viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BaseActivity.getGestureHolder(viewModel).onTouchEvent(motionEvent);
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
