/*
 * Requests an SMS confirmation code for any track type through an SmsRequestTask that runs on a
 * worker. The task reports back through one of two callbacks given at construction:
 * onPhoneConfirmed when the backend says the phone is already confirmed, or onSmsRequested with
 * the backend's result otherwise. It reports a failure through access$postError. requestSms marks
 * loading before queuing the task, and the task clears it when it ends. The $default and
 * startSmsRequest methods are entry points that lead to the same requestSms.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.network.parser.ClientChooser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GenericSmsRequestViewModel<T extends BaseTrack> extends BaseAuthViewModel {
    public final ClientChooser clientChooser;
    public final ContextUtils contextUtils;
    public final ErrorMapper errors;
    /**
     * Called with only the track when no code needs to be sent.
     */
    public final Function1<T, Unit> onPhoneConfirmed;
    public final Function2<T, PhoneConfirmationResult, Unit> onSmsRequested;

    public GenericSmsRequestViewModel(ClientChooser clientChooser, ContextUtils contextUtils, ErrorMapper errors, Function2<? super T, ? super PhoneConfirmationResult, Unit> onSmsRequested, Function1<? super T, Unit> onPhoneConfirmed) {
        this.clientChooser = clientChooser;
        this.contextUtils = contextUtils;
        this.errors = errors;
        // Unchecked casts narrow the wildcard-typed callbacks to the class's own type parameter so
        // the task can invoke them directly.
        this.onSmsRequested = (Function2<T, PhoneConfirmationResult, Unit>) onSmsRequested;
        this.onPhoneConfirmed = (Function1<T, Unit>) onPhoneConfirmed;
    }

    // Bit 4 of the mask means skipPhone was not given and defaults to false.
    public static void requestSms$default(GenericSmsRequestViewModel genericSmsRequestViewModel, BaseTrack baseTrack, String challenge, boolean skipPhone, int mask, Object marker) {
        // Example: mask 4 keeps skipPhone false whatever was passed, while mask 0 forwards the
        // passed value, so requestSms$default(vm, t, c, true, 0, null) skips the phone.
        genericSmsRequestViewModel.requestSms(baseTrack, challenge, (mask & 4) != 0 ? false : skipPhone);
    }

    public final void requestSms(T track, String challenge, boolean skipPhone) {
        this.isLoading.postValue(Boolean.TRUE);
        // The task needs this view model to reach the client chooser, context utils, callbacks and
        // loading state.
        Canceller canceller = Task.executeAsync(new SmsRequestTask(this, track, challenge, skipPhone));
        addCanceller(canceller);
    }

    /**
     * Publishes only the mapped error and leaves loading alone, so each caller must clear
     * isLoading itself. The track argument is not used.
     */
    public static final void access$postError(GenericSmsRequestViewModel genericSmsRequestViewModel, BaseTrack baseTrack, Exception exc) {
        genericSmsRequestViewModel.error.postValue(genericSmsRequestViewModel.errors.map(exc));
    }

    /**
     * Two-argument form, with skipPhone always false.
     */
    public final void requestSms(T track, String challenge) {
        requestSms(track, challenge, false);
    }

    /**
     * The name the screens start an SMS request by.
     */
    public final void startSmsRequest(T track, String challenge, boolean skipPhone) {
        requestSms(track, challenge, skipPhone);
    }

    /**
     * Passes the mask through unchanged, so bit 4 has the same meaning here as in
     * requestSms$default.
     */
    public static void startSmsRequest$default(GenericSmsRequestViewModel genericSmsRequestViewModel, BaseTrack baseTrack, String challenge, boolean skipPhone, int mask, Object marker) {
        requestSms$default(genericSmsRequestViewModel, baseTrack, challenge, skipPhone, mask, marker);
    }
}
