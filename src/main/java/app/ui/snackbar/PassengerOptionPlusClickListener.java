/*
 * Handles clicks on the plus control of a passenger option row. On a click it passes the row view
 * it was built with, not the clicked view, to that row's listener, and it does nothing while that
 * listener is null.
 */
package app.ui.snackbar;

import android.view.View;

import ru.yandex.mobile.avia.ui.view.PassengerOptionItemView;

public final class PassengerOptionPlusClickListener implements View.OnClickListener {
    public final PassengerOptionItemView optionView;

    public PassengerOptionPlusClickListener(PassengerOptionItemView passengerOptionItemView) {
        this.optionView = passengerOptionItemView;
    }

    public final void onClick(View view) {
        PassengerOptionItemView passengerOptionItemView = this.optionView;

        // The listener is read at click time, so one set after this handler was attached is still
        // reached.
        PassengerOptionItemView.Listener listener = passengerOptionItemView.listener;
        if (listener != null) {
            listener.onPlusClick(passengerOptionItemView);
        }
    }
}
