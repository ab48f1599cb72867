/*
 * Phone-number screen for binding a phone to the account a sign-in just produced. newInstance
 * stores a BindPhoneTrack, built from the properties and the result's account, as the fragment's
 * arguments. The base fragment supplies the track, the phone field and the view model. This class
 * sends the typed number for an SMS and takes every error code itself.
 */
package com.yandex.passport.internal.ui.bindphone.number;

import androidx.annotation.NonNull;

import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.bind.number.BindPhoneNumberViewModel;
import com.yandex.passport.internal.ui.bindphone.BindPhoneTrack;
import com.yandex.passport.ui.domik.login.BasePhoneNumberFragment;

/**
 * The phone the account just signed in binds, when the application asked for one
 * (bind phone properties).
 */
public class LoginPropertiesFragment extends BasePhoneNumberFragment<BindPhoneNumberViewModel, BindPhoneTrack> {
    public static final String TAG = LoginPropertiesFragment.class.getCanonicalName();

    @NonNull
    public static LoginPropertiesFragment newInstance(@NonNull LoginProperties loginProperties, @NonNull DomikResult domikResult) {
        final LoginPropertiesFragment fragment = new LoginPropertiesFragment();
        // Fragment arguments are kept when the fragment is recreated, so the track is stored there
        // rather than in a field.
        fragment.setArguments(new BindPhoneTrack(loginProperties, domikResult.getMasterAccount()).toBundle());
        return fragment;
    }

    @Override
    public BindPhoneNumberViewModel createViewModel(Component component) {
        // Uses getComponent() rather than the parameter; the cast throws unless that component is
        // a PassportComponent.SubComponent.
        return ((PassportComponent.SubComponent) getComponent()).getBindPhoneNumberViewModel();
    }

    @Override
    public void scrollToBottom() {
        // Each call copies the track with the field's current text, so the track this fragment
        // holds keeps no phone of its own.
        viewModel.sendSms(track.withPhone(phoneEditText.getText().toString()));
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Returns true for any code, so no error is passed on from this screen.
        return true;
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.BIND_PHONE_NUMBER;
    }
}
