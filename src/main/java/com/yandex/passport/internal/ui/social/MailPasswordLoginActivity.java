/*
 * Screen for a mail sign-in with an address and a password. A view model built for the filter's
 * primary environment does the sign-in; the activity sends it the typed address and password and
 * shows its progress and errors. On success it returns the account's uid bundle with RESULT_OK.
 */
package com.yandex.passport.internal.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.PassportViewModels;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.BaseActivity;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.autocomplete.EmailDomainAutocompleter;
import com.yandex.passport.internal.ui.login.NativeMailLoginViewModel;

/**
 * Sign-in with a mail service's address and password: the account the sign-in server makes for
 * the mailbox goes back to the caller by its uid.
 */
public class MailPasswordLoginActivity extends BaseActivity {
    /**
     * Extra holding the address to prefill; it may be null, which leaves the field empty.
     */
    public static final String KEY_LOGIN = "mail-login";

    public NativeMailLoginViewModel viewModel;

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties, @Nullable String login) {
        return new Intent(context, MailPasswordLoginActivity.class).putExtras(loginProperties.toBundle()).putExtra(KEY_LOGIN, login);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_mail_password);
        LoginProperties loginProperties = LoginProperties.COMPANION.fromBundle(getIntent().getExtras());
        Component component = DaggerWrapper.getComponent();
        // The factory lambda captures the properties and component read just above.
        viewModel = PassportViewModels.create(this, () -> new NativeMailLoginViewModel(
                loginProperties.getFilter().getPrimaryEnvironment(), component.getLoginHelper(), component.getSocialAuthReporter()));

        EditText login = findViewById(R.id.edit_login);
        EditText password = findViewById(R.id.edit_password);
        TextView error = findViewById(R.id.text_error);
        View progress = findViewById(R.id.progress);
        // The address is prefilled only on the first creation, so a recreation does not overwrite
        // text the EditText restored.
        if (savedInstanceState == null) {
            login.setText(getIntent().getStringExtra(KEY_LOGIN));
        }
        // The address is completed with a mail service's domain as it is typed.
        EmailDomainAutocompleter autocompleter = new EmailDomainAutocompleter(
                getResources().getStringArray(R.array.passport_mail_domains), login.getCurrentHintTextColor());
        login.addTextChangedListener(autocompleter);
        // The span covers the whole text, and with SPAN_INCLUSIVE_INCLUSIVE it stretches over text
        // typed at either end.
        login.getText().setSpan(autocompleter, 0, login.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        findViewById(R.id.button_next).setOnClickListener(view -> {
            // Any earlier error is hidden before each new attempt.
            error.setVisibility(View.GONE);
            // The address is trimmed of surrounding spaces; the password is sent exactly as typed.
            viewModel.loginWithPassword(login.getText().toString().trim(), password.getText().toString());
        });
        viewModel.getShowProgressData().observe(this, shown -> progress.setVisibility(shown ? View.VISIBLE : View.GONE));
        viewModel.getErrorCodeEvent().observe(this, eventError -> {
            // ErrorMapper turns the event's error code into the message shown.
            error.setText(new ErrorMapper().getMessage(eventError.getErrorCode()));
            error.setVisibility(View.VISIBLE);
        });
        viewModel.getLoginResult().observe(this, account -> {
            // Only the uid's bundle goes back, with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtras(account.getUid().toBundle()));
            finish();
        });
    }
}
