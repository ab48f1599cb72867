/*
 * Starting point of a login. The activity resolves the login properties from the intent and the
 * global properties, asks a view model to load the device's accounts, and on the view model's
 * result builds the matching login intent from the selected account, the accounts, the properties
 * and the frozen experiments. It starts that intent for a result and then forwards the result code
 * and data, unchanged, as its own result.
 */
package com.yandex.passport.internal.ui.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.LoginPropertiesFactory;
import com.yandex.passport.internal.PassportViewModels;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.internal.ui.BaseActivity;
import com.yandex.passport.internal.ui.accounts.AccountSelectionViewModel;

/**
 * Where a login starts: it reads the accounts of the device, picks the screen the properties and
 * the accounts call for (the login screens, the account selector, ...), starts it and hands its
 * result back to the application.
 */
public class RouterActivity extends BaseActivity {

    /**
     * Request code for the chosen screen; only results with it end this activity.
     */
    private static final int REQUEST_LOGIN = 1;

    @Nullable
    private LoginProperties loginProperties;

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties) {
        // Only the properties go into the extras; the accounts are read later by the view model.
        return new Intent(context, RouterActivity.class).putExtras(loginProperties.toBundle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        loginProperties = LoginPropertiesFactory.resolveLoginProperties(getIntent(), ((PassportComponent) component).getProperties());
        final AccountSelectionViewModel viewModel = PassportViewModels.create(this,
                () -> new AccountSelectionViewModel(component.getAccountsRetriever()));
        // The observer is attached on every creation; each result it receives starts one login
        // screen.
        viewModel.getResult().observe(this, state -> {
            final Intent intent = viewModel.createLoginIntent(this, state.getSelectedAccount(), state.getMasterAccounts(),
                    loginProperties, FrozenExperiments.from(component.getExperimentsSchema()));
            startActivityForResult(intent, REQUEST_LOGIN);
        });
        // Accounts are loaded only on the first creation, so a recreated activity does not ask for
        // a second load.
        if (savedInstanceState == null) {
            viewModel.loadAccounts(loginProperties);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            // The chosen screen's result code and data are passed back as they are, cancel
            // included.
            setResult(resultCode, data);
            finish();
        }
    }
}
