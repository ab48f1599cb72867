/*
 * A DialogFragment base that keeps, in a public flag, whether its view currently exists.
 * Subclasses and late callbacks can check that flag before they touch views.
 */
package app.flights.mobile.core.presentation.ui.screens;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that knows whether its view exists.
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * True only between onViewCreated and onDestroyView.
     */
    public boolean viewCreated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super, so the flag turns true only after the base class has finished its own
        // work.
        this.viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so code that runs during the teardown already sees no view.
        this.viewCreated = false;
        super.onDestroyView();
    }
}
