package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.widget.ConfirmationCodeInput;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for the confirmation code input events.
 */
public final class CodeEnteredListener implements ConfirmationCodeInput.OnCodeEnteredListener {

    /**
     * Instantiates a new code entered listener.
     *
     * @param fragment the fragment
     */
    public CodeEnteredListener(@NonNull final PhonishFragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment. */
    public final PhonishFragment fragment;

    /* (non-Javadoc)
     * @see com.yandex.passport.internal.widget.ConfirmationCodeInput.OnCodeEnteredListener#onCodeEntered(java.lang.String, boolean)
     */
    @Override
    public final void onCodeEntered(@NonNull String code, final boolean fromUser) {
        // The code is only null-checked here; sending reads the code from the fragment, not from
        // this argument.
        Intrinsics.checkNotNullParameter(code, "<anonymous parameter 0>");
        // Only a code completed by the user is sent; a code filled in by the program is not
        // submitted automatically.
        if (fromUser) {
            PhonishFragment.sendCode(this.fragment);
        }
        // Runs for every event, and after sendCode when both run.
        PhonishFragment.onCodeChanged(this.fragment);
    }
}
