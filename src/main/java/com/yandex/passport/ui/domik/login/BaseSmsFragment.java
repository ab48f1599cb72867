/*
 * A base fragment for entering an SMS code, generic over a view model that also acts as its
 * Presenter and over the track type. onCreate reads the confirmation result from the arguments.
 * onViewCreated uses it to size the code input and to set the resend button's deadline. After
 * that, each result the presenter posts moves the deadline, and a code typed in full or a press of
 * Next goes to confirmCode. Callbacks lets a view model with other method names serve as the
 * Presenter. The resend timer's state is saved with the instance state and stopped when the view
 * goes.
 */
package com.yandex.passport.ui.domik.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.core.flow.SmsRetriever;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;
import com.yandex.passport.theme.ResendButtonTimer;
import com.yandex.passport.theme.SingleEventLiveData;

/**
 * The screen of a confirmation code sent by SMS: the phone it went to, the code, Next and a
 * resend button that waits until the server lets a new code go. A whole code typed by the user
 * is sent at once; the view model confirms it and moves the track on.
 */
public abstract class BaseSmsFragment<V extends BaseDomikViewModel & BaseSmsFragment.Presenter<T>, T extends BaseTrack>
        extends BaseDomikFragment<V, T> {

    /** The key of the arguments' confirmation result (when the code was sent, its length). */
    public static final String KEY_PHONE_CONFIRMATION_RESULT = "phone_confirmation_result";

    /**
     * What the screen asks of its view model.
     */
    public interface Presenter<T extends BaseTrack> {
        /** A new code's sending result, posted after a resend. */
        SingleEventLiveData<PhoneConfirmationResult> getResult();

        /** Sends a new code. */
        void requestAuth(T track);

        /** Confirms the code typed. */
        void confirmCode(T track, String code);
    }

    /**
     * The same requests under the names the phone binding's view model gives them.
     */
    public interface Callbacks<T extends BaseTrack> extends Presenter<T> {
        /**
         * The result of a resend, which the default getResult below returns.
         */
        SingleEventLiveData<PhoneConfirmationResult> getConfirmationResult();

        void verifySms(T track, String smsCode);

        void resendSms(T track);

        @Override
        default SingleEventLiveData<PhoneConfirmationResult> getResult() {
            return getConfirmationResult();
        }

        @Override
        default void requestAuth(T track) {
            resendSms(track);
        }

        @Override
        default void confirmCode(T track, String code) {
            verifySms(track, code);
        }
    }

    public ConfirmationCodeInput codeInput;
    /** The same field, as the phone binding's screen names it. */
    public ConfirmationCodeInput mSmsCodeView;
    /**
     * Made in onViewCreated, so it is null before the view exists; the lifecycle methods below
     * check for that.
     */
    public ResendButtonTimer buttonManager;
    public SmsRetriever credentialHandler;
    public PhoneConfirmationResult phoneConfirmationResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The component is cast to PassportComponent; any other component type throws
        // ClassCastException.
        credentialHandler = ((PassportComponent) DaggerWrapper.getComponent()).getSmsCodeParser();
        // requireArguments throws when the fragment has no arguments; a missing result leaves the
        // field null, and onViewCreated checks for that.
        phoneConfirmationResult = requireArguments().getParcelable(KEY_PHONE_CONFIRMATION_RESULT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(((PassportComponent.SubComponent) getComponent()).getCredentialHandler().getSmsLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeInput = view.findViewById(R.id.input_phone_code);
        // Both fields point at the same input, so either name reaches the same view.
        mSmsCodeView = codeInput;
        if (phoneConfirmationResult != null) {
            // Without a result the input keeps the code length it already has.
            codeInput.setCodeLength(phoneConfirmationResult.getCodeLength());
        }
        if (messageView != null && track.getPhoneNumber() != null) {
            messageView.setText(getString(R.string.passport_sms_text, track.getPhoneNumber()));
        }
        codeInput.setOnCodeEnteredListener((code, fromUser) -> {
            // Only a code the user finished typing is sent at once; a code filled in by the
            // program waits for Next.
            if (fromUser) {
                confirmCode();
            }
        });
        nextButton.setOnClickListener(v -> confirmCode());
        buttonManager = new ResendButtonTimer((Button) view.findViewById(R.id.button_resend_sms), this::requestCode);
        // The saved timer state is restored first; a deadline from the arguments, set just after,
        // replaces it.
        buttonManager.restoreState(savedInstanceState);
        if (phoneConfirmationResult != null) {
            buttonManager.setDeadline(phoneConfirmationResult.getDenyResendUntil());
        }
        viewModel.getResult().observe(getViewLifecycleOwner(), result -> {
            // A resend's result replaces the one from the arguments, so later reads of the field
            // see the latest code length and deadline.
            phoneConfirmationResult = result;
            buttonManager.setDeadline(result.getDenyResendUntil());
        });
        showSoftKeyboard(codeInput);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onSaveInstanceState can run with no view, and then there is no timer to save.
        if (buttonManager != null) {
            buttonManager.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (buttonManager != null) {
            // The timer is stopped before the view is torn down, so it does not keep updating a
            // button that is gone.
            buttonManager.stopTimer();
        }
        super.onDestroyView();
    }

    /** Shows a running request and locks the code meanwhile. */
    public void setLoading(boolean loading) {
        onProgressChanged(loading);
        // The input is disabled while loading, so the code cannot change under a running request.
        codeInput.setEnabled(!loading);
    }

    @Override
    public void onProgressChanged(boolean isInProgress) {
        super.onProgressChanged(isInProgress);
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Every error code is taken by this screen; none is left to the default handling.
        return true;
    }

    private void confirmCode() {
        // Next is reported before the view model is asked to confirm the code.
        statefulReporter.reportNextPressed();
        viewModel.confirmCode(track, codeInput.getCode());
    }

    /**
     * Passed to ResendButtonTimer as the resend action; it returns Unit because that callback is a
     * Kotlin function with no result.
     */
    private kotlin.Unit requestCode() {
        viewModel.requestAuth(track);
        return kotlin.Unit.INSTANCE;
    }

    // The screens name their place in the reports under one of these three names.

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return getStatefulType();
    }

    public DomikStatefulReporter.Screen getStatefulType() {
        return getReporterType();
    }

    public DomikStatefulReporter.Screen getReporterType() {
        return getScreen();
    }
}
