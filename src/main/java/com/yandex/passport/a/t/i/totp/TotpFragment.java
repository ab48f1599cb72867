/*
 * Screen where the user types a TOTP code. The view model comes from the dependency sub-component
 * and the layout from its credential handler. The next button and the keyboard's done action both
 * call submitTotp, which passes the current track and the typed text to the view model's
 * TotpAuthViewModel. Typing only refreshes error visibility, and onResume focuses the field and
 * opens the keyboard.
 */
package com.yandex.passport.a.t.i.totp;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class TotpFragment extends BaseDomikFragment<TotpViewModel, AuthTrack> {
    public static final String TAG = "com.yandex.passport.a.t.i.x.a";
    public EditText totpEditText;

    @Override
    public boolean shouldHandleError(String str) {
        // Returns true only for these three error codes. Any other code gives false, and so does
        // null, because equals is called on the literals.
        if ("rfc_otp.invalid".equals(str) || "fake.rfc_otp.captcha.required".equals(str) || "rfc_otp.empty".equals(str)) {
            return true;
        }
        return false;
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.TOTP;
    }

    public static TotpFragment newInstance(AuthTrack authTrack) {
        return BaseDomikFragment.createFragment(authTrack, TotpFragment::new);
    }

    @Override
    public TotpViewModel buildViewModel(Component component) {
        return ((SubComponent) getComponent()).getAccountRepository();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the container attaches the returned view itself.
        return layoutInflater.inflate(((SubComponent) getComponent()).getCredentialHandler().getTotpLayoutRes(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // super runs first. nextButton, used below, is inherited, and totpEditText is set before
        // the listeners that use it are added.
        super.onViewCreated(view, bundle);
        this.totpEditText = (EditText) view.findViewById(R.id.edit_totp);
        this.nextButton.setOnClickListener(view1 -> onNextClick(view1));
        this.totpEditText.addTextChangedListener(new TextWatcherAdapter(editable -> onTotpTextChanged(editable)));
        this.totpEditText.setOnEditorActionListener((textView, i, keyEvent) -> onTotpEditorAction(textView, i, keyEvent));
    }

    private void onNextClick(View view) {
        submitTotp();
    }

    private void onTotpTextChanged(Editable editable) {
        updateErrorVisibility();
    }

    private boolean onTotpEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            return false;
        }
        submitTotp();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.totpEditText.requestFocus();
        // getSystemService may return null, so the keyboard is shown only when the service is
        // found.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.totpEditText, 1);
        }
    }

    public final void submitTotp() {
        // The text is sent as typed, with no trimming or length check, so an empty field sends an
        // empty string.
        this.viewModel.loginAction.authorizeWithTotp(this.track, this.totpEditText.getText().toString());
    }
}
