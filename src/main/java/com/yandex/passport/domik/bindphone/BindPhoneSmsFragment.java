/*
 * Shows the confirmation-code screen for binding a phone number, building on BaseSmsFragment with
 * BindPhoneSmsViewModel. newInstance packs the track and the earlier confirmation result into the
 * arguments. createViewModel also captures the event reporter that handleError uses later.
 * handleError sends two groups of server error codes to the track coordinator and leaves every
 * other error to the base class.
 */
package com.yandex.passport.domik.bindphone;

import android.os.Bundle;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.bindphone.BindPhoneTrack;
import com.yandex.passport.ui.domik.login.BaseSmsFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * A fragment for mobile phone confirmation with confirmation code
 */
public class BindPhoneSmsFragment extends BaseSmsFragment<BindPhoneSmsViewModel, BindPhoneTrack> {

    public static final String TAG = "com.yandex.passport.a.t.g.b.a";

    /**
     * Despite its name, this holds the EventReporter taken from the component in createViewModel.
     * It stays null until then and is used by handleError for every error.
     */
    public EventReporter phoneConfirmationResult;

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Code entry is locked while a request is in flight and unlocked when loading ends.
        mSmsCodeView.setEditable(!loading);
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulType() {
        return DomikStatefulReporter.Screen.BIND_PHONE_SMS;
    }

    public static BindPhoneSmsFragment newInstance(BindPhoneTrack properties, PhoneConfirmationResult phoneConfirmationResult) {
        BindPhoneSmsFragment fragment = new BindPhoneSmsFragment();
        Bundle args = new Bundle();
        args.putAll(properties.toBundle());
        // The confirmation result travels next to the track's own bundle entries under its own
        // key.
        args.putParcelable("phone_confirmation_result", phoneConfirmationResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BindPhoneSmsViewModel createViewModel(Component component) {
        phoneConfirmationResult = ((PassportComponent) component).getEventReporter();
        return ((PassportComponent.SubComponent) getComponent()).getBindPhoneSmsViewModel();
    }

    @Override
    public void handleError(EventError error) {
        // Each error code is reported before branching, including the codes treated as success
        // below.
        String errorCode = error.getErrorCode();
        phoneConfirmationResult.reportError(errorCode);
        if ("phone_secure.bound_and_confirmed".equals(errorCode) || "phone.confirmed".equals(errorCode)) {
            // These codes mean the phone is already confirmed, so the flow moves on through
            // onPhoneConfirmed instead of showing an error.
            statefulReporter.reportEvent(DomikEvent.phoneConfirmed);
            ((PassportComponent.SubComponent) getComponent()).getTrackCoordinator().onPhoneConfirmed(track);
            statefulReporter.reportEventError(error);
        } else if ("oauth_token.invalid".equals(errorCode) || "account.not_found".equals(errorCode)) {
            // An invalid token or a missing account sends the track to relogin.
            statefulReporter.reportEvent(DomikEvent.relogin);
            ((PassportComponent.SubComponent) getComponent()).getTrackCoordinator().onRelogin(track);
            statefulReporter.reportEventError(error);
        } else {
            super.handleError(error);
        }
    }
}
