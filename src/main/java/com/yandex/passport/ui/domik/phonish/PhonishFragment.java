/*
 * Confirms the phone of a registration track by a code typed on a screen built from the SMS
 * layout. Its listeners are separate classes that reach the fragment through the static accessors
 * at the end. startedAt is taken on first creation and kept in the saved state, so a recreated
 * screen passes the same start to SmsResendTimer. The "use SMS" item, either as a button in the
 * layout or as a menu entry, asks the timer through notifyIfExpired.
 */
package com.yandex.passport.ui.domik.phonish;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.ImeActionListener;

/**
 * The confirmation of a phone by a call: the user types the code the call brings (the last digits
 * of the calling number); a code by SMS may be asked for instead once the wait is over.
 */
public class PhonishFragment extends BaseDomikFragment<RegistrationViewModel, RegTrack> {
    /**
     * The class's canonical name, used as the fragment tag.
     */
    public static final String FRAGMENT_TAG = PhonishFragment.class.getCanonicalName();

    private static final String KEY_STARTED_AT = "resend_timer_started_at";

    public PhoneCodeViews views;
    public SmsResendTimer resendTimer;
    @Nullable
    public MenuItem menuItem;
    /**
     * SystemClock.elapsedRealtime at the screen's first creation; it counts from boot and does not
     * follow changes to the wall clock.
     */
    private long startedAt;

    @NonNull
    public static PhonishFragment newInstance(@NonNull RegTrack regTrack) {
        return (PhonishFragment) baseNewInstance(regTrack, ResultFactory.INSTANCE);
    }

    @Override
    public RegistrationViewModel createViewModel(Component component) {
        // The component argument is not used; the view model comes from getComponent().
        return ((PassportComponent.SubComponent) getComponent()).getRegistrationViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(((PassportComponent.SubComponent) getComponent()).getCredentialHandler().getSmsLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        views = new PhoneCodeViews(view);
        views.getMessageView().setText(getString(R.string.passport_call_code_text, String.valueOf(track.getPhoneNumber())));
        views.getCodeInput().setOnCodeEnteredListener(new CodeEnteredListener(this));
        views.getCodeInput().setOnEditorActionListener(new ImeActionListener(new ResendAction(this)));
        nextButton.setOnClickListener(new ResendClickListener(this));
        // Layouts without the SMS button return null here, and then the menu item is the only way
        // to it.
        if (views.getUseSmsButton() != null) {
            views.getUseSmsButton().setVisibility(View.VISIBLE);
            views.getUseSmsButton().setOnClickListener(new SmsButtonClickListener(this));
        }
        // Restored on recreation: a screen started at 10000 ms and rotated at 40000 ms still gives
        // the timer 10000; a bundle without the key falls back to now.
        startedAt = savedInstanceState != null
                ? savedInstanceState.getLong(KEY_STARTED_AT, SystemClock.elapsedRealtime())
                : SystemClock.elapsedRealtime();
        resendTimer = new SmsResendTimer(requireContext(), new TitleConsumer(this), startedAt, new TrackStartAction(this));
        commonViewModel.keyboardVisibility.observe(getViewLifecycleOwner(), new KeyboardVisibilityObserver<>(this));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuItem = menu.add(Menu.NONE, R.id.button_use_sms, Menu.NONE, R.string.passport_reg_use_sms);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.button_use_sms) {
            // The menu item is consumed here, and the timer decides what happens.
            resendTimer.notifyIfExpired();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the next instance restores the same start.
        outState.putLong(KEY_STARTED_AT, startedAt);
    }

    @Override
    public void onDestroyView() {
        if (resendTimer != null) {
            // The timer is null when the view was never made.
            resendTimer.stop();
        }
        super.onDestroyView();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Every error code is taken by this screen.
        return true;
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.CALL_CONFIRM_ENTRY;
    }

    // The screen's parts, as its listeners reach them.

    public static void sendCode(PhonishFragment fragment) {
        fragment.statefulReporter.reportNextPressed();
        // Next is reported before the typed code and currentTrack go to the view model.
        fragment.viewModel.confirmSmsCode(fragment.currentTrack, fragment.views.getCode());
    }

    public static void onCodeChanged(PhonishFragment fragment) {
        fragment.hideErrors();
    }

    public static Button getNextButton(PhonishFragment fragment) {
        return fragment.nextButton;
    }

    public static PhoneCodeViews getViews(PhonishFragment fragment) {
        return fragment.views;
    }

    public static SmsResendTimer getResendTimer(PhonishFragment fragment) {
        return fragment.resendTimer;
    }

    @Nullable
    public static MenuItem getMenuItem(PhonishFragment fragment) {
        return fragment.menuItem;
    }

    public static DomikStatefulReporter getStatefulReporter(PhonishFragment fragment) {
        return fragment.statefulReporter;
    }

    public static RegistrationViewModel getViewModel(PhonishFragment fragment) {
        return fragment.viewModel;
    }

    public static RegTrack getCurrentTrack(PhonishFragment fragment) {
        return fragment.currentTrack;
    }
}
