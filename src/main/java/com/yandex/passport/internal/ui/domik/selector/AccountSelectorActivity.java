/*
 * Shows the account picker sheet over the calling application, then either ends at once with the
 * picked account's login result or opens the login screens and passes their result back unchanged.
 * The login properties and frozen experiments are read from the intent extras in onCreate, before
 * the theme is chosen, and both are handed on to the sheet and the login screens. The sheet calls
 * back through the AccountSelectorInteraction methods. Every path ends by calling setResult and
 * then finish.
 */
package com.yandex.passport.internal.ui.domik.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.accountselector.AccountSelectorFragment;
import com.yandex.passport.accountselector.AccountSelectorInteraction;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.internal.ui.BaseActivity;
import com.yandex.passport.internal.ui.domik.DomikActivity;

import java.util.List;

/**
 * The account selector: a sheet with the accounts of the device over the application. Picking
 * one signs in to it; another account, or none on the device, goes on to the login screens.
 */
public class AccountSelectorActivity extends BaseActivity implements AccountSelectorInteraction {

    /**
     * Request code for the login screens; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_LOGIN = 1;

    @Nullable
    private LoginProperties loginProperties;

    @Nullable
    private FrozenExperiments frozenExperiments;

    /**
     * All three bundles are merged into one set of extras, so a key written by a later putExtras
     * replaces an equal key from an earlier one; onCreate reads all three back from that same set.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties,
                                      @NonNull List<? extends MasterAccount> masterAccounts,
                                      @NonNull FrozenExperiments frozenExperiments) {
        final Intent intent = new Intent(context, AccountSelectorActivity.class);
        intent.putExtras(loginProperties.toBundle());
        intent.putExtras(MasterAccount.Companion.toBundle(masterAccounts));
        intent.putExtras(frozenExperiments.toBundle());
        return intent;
    }

    @Override
    @NonNull
    public PassportTheme getPassportTheme() {
        // The properties are null until onCreate reads them, so before that the light theme is
        // reported.
        return loginProperties != null ? loginProperties.getTheme() : PassportTheme.LIGHT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Bundle extras = getIntent().getExtras();
        loginProperties = LoginProperties.COMPANION.fromBundle(extras);
        frozenExperiments = FrozenExperiments.fromBundle(extras);
        // The theme has to be set before super.onCreate builds the window, or the transparent
        // style would not be applied.
        setTheme(getPassportTheme() == PassportTheme.DARK ? R.style.Passport_Theme_Dark_Transparent : R.style.Passport_Theme_Light_Transparent);
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the sheet on its own, so it is shown only
        // on the first creation; showing it again would stack a second sheet.
        if (savedInstanceState == null) {
            AccountSelectorFragment.Companion.newInstance(loginProperties, MasterAccount.Companion.listFromBundle(extras), frozenExperiments)
                    .show(getSupportFragmentManager(), AccountSelectorFragment.TAG);
        }
    }

    @Override
    public void onNoAccounts() {
        // With no accounts, the login screens start with an empty list, so they have no accounts
        // to offer.
        startLogin(java.util.Collections.emptyList());
    }

    /**
     * Another account: the login screens, which may offer the accounts again.
     */
    @Override
    public void onAccountsSubmitted(@NonNull List<MasterAccount> masterAccounts) {
        startLogin(masterAccounts);
    }

    @Override
    public void onLoginResult(@NonNull DomikResult domikResult) {
        setResult(RESULT_OK, DomikActivity.createResultIntent(domikResult));
        finish();
    }

    /**
     * The login screens answer through onActivityResult under REQUEST_LOGIN; the same properties
     * and experiments go with them.
     */
    private void startLogin(@NonNull List<MasterAccount> masterAccounts) {
        startActivityForResult(DomikActivity.createIntent(this, loginProperties, masterAccounts, null, false, true,
                frozenExperiments), REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            // The login screens' result code and data become this activity's result as they are,
            // so a cancelled login also cancels this one.
            setResult(resultCode, data);
            finish();
        }
    }
}
