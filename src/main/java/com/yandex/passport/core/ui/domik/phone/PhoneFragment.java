/*
 * Registration's phone entry screen. The base fragment's factory builds it with the registration
 * track in its arguments, and it takes its view model from the passport subcomponent. The next
 * action asks that model to confirm the typed number against the track. Every error code is left
 * for this screen to handle, and the reporter knows it as the phone entry screen.
 */
package com.yandex.passport.core.ui.domik.phone;

import androidx.annotation.NonNull;

import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.registration.RegistrationPhoneViewModel;
import com.yandex.passport.ui.domik.login.BasePhoneNumberFragment;

/**
 * The first step of a registration: the phone number a confirmation code is sent to.
 */
public class PhoneFragment extends BasePhoneNumberFragment<RegistrationPhoneViewModel, RegTrack> {
    public static final String FRAGMENT_TAG = PhoneFragment.class.getCanonicalName();

    @NonNull
    public static PhoneFragment newInstance(@NonNull RegTrack regTrack) {
        // The track and the constructor reference go to baseNewInstance, so the track reaches the
        // fragment through its arguments rather than through a constructor.
        return BaseDomikFragment.baseNewInstance(regTrack, PhoneFragment::new);
    }

    @Override
    public RegistrationPhoneViewModel createViewModel(Component component) {
        // The model comes from getComponent(), cast to the passport subcomponent; a component of
        // any other type fails the cast with ClassCastException.
        return ((PassportComponent.SubComponent) getComponent()).getRegistrationPhoneViewModel();
    }

    /**
     * Next sends the code to the number typed.
     */
    @Override
    public void scrollToBottom() {
        // The field's text is sent as typed, with no trimming or formatting here; an empty field
        // sends an empty string.
        viewModel.confirmPhone(track, phoneEditText.getText().toString());
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // True for every code, whatever its value.
        return true;
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.PHONE_ENTRY;
    }
}
