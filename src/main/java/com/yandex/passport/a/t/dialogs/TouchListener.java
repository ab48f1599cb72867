package com.yandex.passport.a.t.dialogs;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {

    public final SheetViewModel viewModel;

    public TouchListener(SheetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Forwards each touch to the view model's gesture holder.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ((l.h.j.d.b) SheetViewModel.getGestureHolder(viewModel).a).a
                .onTouchEvent(motionEvent);
        // Every event is consumed, so the view itself handles none of them.
        return true;
    }
}
