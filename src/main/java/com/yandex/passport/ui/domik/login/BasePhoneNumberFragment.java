/*
 * Base for a phone number entry screen. onCreate takes the SMS retriever and ContextUtils from the
 * Dagger component and reads two theme flags. onResume launches a phone-number hint request once
 * per screen, remembered through saved state, and onActivityResult puts the returned number into
 * the field. onViewCreated binds the views, formats input for the country ISO from ContextUtils,
 * prefills the device's number, and follows keyboard visibility to swap the logo with the spacers
 * and legal text. Subclasses supply scrollToBottom, used after a next press and after a number is
 * picked.
 */
package com.yandex.passport.ui.domik.login;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.internal.core.flow.SmsRetriever;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.core.util.PhoneNumberUtil;
import com.yandex.passport.utils.UiUtils;

public abstract class BasePhoneNumberFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public TextView messageText;

    public View logoView;

    public Space spacer1;

    public Space spacer2;

    public TextView legalText;

    public Button nextButton2;

    public CheckBox unsubscribeCheckBox;

    public EditText phoneEditText;

    public ContextUtils phoneNumberFormatter;

    /**
     * Set once the hint request has been attempted. It is saved under "hint-request-sent" and read
     * back in onCreateView, so recreation does not launch the request again.
     */
    public boolean hintRequestSent = false;

    public SmsRetriever smsCodeParser;

    /**
     * Theme flag. When true, the keyboard is reopened on returning to the screen and the logo
     * stays hidden.
     */
    public boolean keyboardShown;

    /**
     * True when the theme defines passportUberLogo; without it the logo is never shown.
     */
    public boolean uberLogoShown;

    private void onPhoneTextChanged(Editable s) {
        // Any edit of the number clears the shown error.
        updateErrorVisibility();
    }

    public abstract void scrollToBottom();

    private void onNextClicked(View view) {
        this.statefulReporter.reportNextPressed();
        scrollToBottom();
    }

    // The logo takes the place of the spacers and the legal text while it is shown
    public final void updateLayout(boolean isKeyboardVisible) {
        // The logo shows only when the keyboard is hidden, keyboardShown is false and
        // uberLogoShown is true. For example, with the logo attribute set and the keyboard closed,
        // the logo is VISIBLE and both spacers and the legal text are GONE; opening the keyboard
        // flips all four. A layout may lack the spacers, hence the null checks.
        boolean showLogo = true;
        if (isKeyboardVisible || this.keyboardShown || !this.uberLogoShown) {
            showLogo = false;
        }
        this.logoView.setVisibility(showLogo ? 0 : 8);
        Space space = this.spacer1;
        if (space != null) {
            space.setVisibility(showLogo ? 8 : 0);
        }
        Space space2 = this.spacer2;
        if (space2 != null) {
            space2.setVisibility(showLogo ? 8 : 0);
        }
        this.legalText.setVisibility(showLogo ? 8 : 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code passed with the hint request in onResume. A null result leaves
        // the field as it is; in either case the keyboard is reopened when the theme asks for it.
        if (requestCode == 100) {
            String code = this.smsCodeParser.getPhoneNumber(resultCode, data);
            if (code != null) {
                this.phoneEditText.setText(code);
                scrollToBottom();
            }
            if (this.keyboardShown) {
                showKeyboard(this.phoneEditText, this.messageText);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies and theme flags are read before super.onCreate runs.
        PassportComponent component = (PassportComponent) DaggerWrapper.getPassportComponent();
        this.smsCodeParser = component.getSmsCodeParser();
        this.phoneNumberFormatter = component.getContextUtils();
        this.keyboardShown = UiUtils.getBooleanAttr(requireActivity().getTheme(), R.attr.passportPhoneNumberScreenKeyboardShowed);
        this.uberLogoShown = UiUtils.hasAttrResource(requireActivity().getTheme(), R.attr.passportUberLogo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(((SubComponent) getComponent()).getCredentialHandler().getPhoneNumberLayout(), container, false);
        if (savedInstanceState != null) {
            this.hintRequestSent = savedInstanceState.getBoolean("hint-request-sent", false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume only, and the early return skips the keyboard and the
        // announcement, which follow on later resumes. The flag is set even when the launch
        // throws, so a failure is reported to the router once and not retried.
        if (!this.hintRequestSent) {
            try {
                Logger.debug("startIntentSenderForResult");
                startIntentSenderForResult(this.smsCodeParser.getHintRequest(), 100, null, 0, 0, 0, null);
            } catch (Exception e) {
                Logger.error("Failed to send intent for SmsRetriever", e);
                this.router.reportError(e);
            }
            this.hintRequestSent = true;
            return;
        }
        if (this.keyboardShown) {
            showKeyboard(this.phoneEditText, this.messageText);
        }
        // Announces the message text for accessibility on each later resume.
        Keyboard.INSTANCE.announce(getView(), this.messageText.getText());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("hint-request-sent", this.hintRequestSent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.phoneEditText = (EditText) view.findViewById(R.id.edit_phone_number);
        this.messageText = (TextView) view.findViewById(R.id.text_message);
        this.logoView = view.findViewById(R.id.image_logo);
        this.spacer1 = (Space) view.findViewById(R.id.spacer_1);
        this.spacer2 = (Space) view.findViewById(R.id.spacer_2);
        this.legalText = (TextView) view.findViewById(R.id.text_legal);
        this.nextButton2 = (Button) view.findViewById(R.id.button_lite_next);
        this.unsubscribeCheckBox = (CheckBox) view.findViewById(R.id.checkbox_unsubscribe_mailing);
        // The formatting watcher is added before the error-clearing one, and both are in place
        // before the prefill. The device number is therefore formatted and clears errors just like
        // typed input.
        PhoneNumberFormattingTextWatcher watcher = new PhoneNumberFormattingTextWatcher(this.phoneNumberFormatter.getCountryIso());
        this.phoneEditText.addTextChangedListener(watcher);
        this.phoneEditText.addTextChangedListener(new TextWatcherAdapter(editable -> onPhoneTextChanged(editable)));
        this.phoneEditText.setText(PhoneNumberUtil.getDevicePhoneNumber(requireContext()));
        EditText editText = this.phoneEditText;
        // Puts the cursor after the prefilled number.
        editText.setSelection(editText.getText().length());
        this.nextButton.setOnClickListener(clicked -> onNextClicked(clicked));
        this.phoneEditText.setContentDescription(this.messageText.getText());
        // updateLayout reruns on every keyboard visibility change while this view lives.
        this.commonViewModel.keyboardVisibility.observe(getViewLifecycleOwner(), this::updateLayout);
    }

    public void showKeyboard(View view, TextView message) {
        UiUtils.showKeyboard(view, message);
    }
}
