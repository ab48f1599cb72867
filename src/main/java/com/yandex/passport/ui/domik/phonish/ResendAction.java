package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Sends the entered code when invoked.
 */
public final class ResendAction extends Lambda implements Function0 {

    /**
     * Instantiates a new resend action.
     *
     * @param fragment the fragment
     */
    public ResendAction(@NonNull final PhonishFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /** The fragment. */
    public final PhonishFragment fragment;

    /**
     * Send code.
     */
    public final void sendCode() {
        // Same path as ResendClickListener, so a click and an invocation behave alike.
        PhonishFragment.sendCode(this.fragment);
    }

    /* (non-Javadoc)
     * @see kotlin.jvm.functions.Function0#invoke()
     */
    @Override
    public Object invoke() {
        sendCode();
        // Function0 must return a value; Unit stands for none.
        return Unit.INSTANCE;
    }
}
