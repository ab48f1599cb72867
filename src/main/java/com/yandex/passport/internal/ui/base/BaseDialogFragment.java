package com.yandex.passport.internal.ui.base;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * The base of the library's dialogs shown over a screen.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {

    /**
     * Drops the views the dialog keeps between its view's creation and destruction.
     */
    public void clearViewCache() {
    }
}
