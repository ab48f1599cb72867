package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Requests an SMS code for the current track when invoked.
 */
public final class TrackStartAction extends Lambda implements Function0 {

    /**
     * Instantiates a new track start action.
     *
     * @param fragment the fragment
     */
    public TrackStartAction(@NonNull final PhonishFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /** The fragment. */
    public final PhonishFragment fragment;

    /**
     * Reports the click and requests an SMS code for the current track.
     */
    public final void startTrack() {
        // The click is reported first, so it is recorded even if the track check below throws.
        PhonishFragment.getStatefulReporter(this.fragment).reportUseSmsClick();
        RegistrationViewModel viewModel = PhonishFragment.getViewModel(this.fragment);
        RegTrack regTrack = PhonishFragment.getCurrentTrack(this.fragment);
        // A null current track throws here, before any SMS is requested.
        Intrinsics.checkNotNullExpressionValue(regTrack, "currentTrack");
        // The view model gives this track the BY_SMS method before sending.
        viewModel.sendSmsCode(regTrack);
    }

    /* (non-Javadoc)
     * @see kotlin.jvm.functions.Function0#invoke()
     */
    @Override
    public Object invoke() {
        startTrack();
        return Unit.INSTANCE;
    }
}
