/*
 * Loads the device's accounts and decides how a login screen should start. loadAccounts hands the
 * LoginProperties to a ChooseAccountViewModel built in the constructor. When the load finishes,
 * the report passes through AccountsLoadedCallback and AccountsLoadedHandler into
 * onAccountsLoaded, which picks a preselected account with selectAccount and posts it, with the
 * relevant accounts, to result as an AccountSelectionState. createLoginIntent then tests the
 * properties in a fixed order and returns an Intent for a QR web login, a mail password login,
 * DomikActivity or AccountSelectorActivity.
 */
package com.yandex.passport.internal.ui.accounts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.auth.track.ChooseAccountViewModel;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.AuthByQrProperties;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.theme.SingleEventLiveData;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.internal.ui.social.MailPasswordLoginActivity;
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSelectionViewModel extends BaseViewModel {

    public final ChooseAccountViewModel accountsLoader;
    public final AccountsRetriever accountsRetriever;
    public final SingleEventLiveData<AccountSelectionState> result;

    public AccountSelectionViewModel(AccountsRetriever accountsRetriever) {
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        this.accountsRetriever = accountsRetriever;
        this.result = new SingleEventLiveData<>();
        // The handler is bound to this instance and the callback adapts it to the loader's
        // listener interface, so every load the loader finishes ends in onAccountsLoaded below.
        AccountsLoadedHandler handler = new AccountsLoadedHandler(this);
        AccountsLoadedCallback callback = new AccountsLoadedCallback(handler);
        accountsLoader = registerViewModel(new ChooseAccountViewModel(accountsRetriever, callback));
    }

    /**
     * Static entry point that AccountsLoadedHandler calls to forward a finished load into
     * onAccountsLoaded of the given instance.
     */
    public static final void access$onAccountsLoaded(
            AccountSelectionViewModel accountSelectionViewModel,
            AccountsSnapshot accountsSnapshot,
            List relevantAccounts,
            LoginProperties loginProperties) {
        accountSelectionViewModel.onAccountsLoaded(accountsSnapshot, relevantAccounts, loginProperties);
    }

    public final SingleEventLiveData<AccountSelectionState> getResult() {
        return this.result;
    }

    public final void loadAccounts(LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        accountsLoader.showAccounts(loginProperties);
    }

    public final void onAccountsLoaded(AccountsSnapshot accountsSnapshot, List<? extends MasterAccount> relevantAccounts, LoginProperties loginProperties) {
        result.postValue(new AccountSelectionState(selectAccount(accountsSnapshot, loginProperties), relevantAccounts));
    }

    /**
     * Only the first non-null property is used: selected uid, then selected account name, then
     * login hint, which is also looked up as an account name. With a uid set, the name and hint
     * are ignored even if the uid lookup finds nothing. With none set, the result is null. An
     * empty hint is still non-null and gets looked up.
     */
    public final MasterAccount selectAccount(AccountsSnapshot accountsSnapshot, LoginProperties loginProperties) {
        if (loginProperties.getSelectedUid() != null) {
            Uid uid = loginProperties.getSelectedUid();
            Intrinsics.checkNotNull(uid);
            return accountsSnapshot.getAccountByUid(uid);
        }
        if (loginProperties.getSelectedAccountName() != null) {
            String name = loginProperties.getSelectedAccountName();
            Intrinsics.checkNotNull(name);
            return accountsSnapshot.getAccountByName(name);
        }
        if (loginProperties.getLoginHint() != null) {
            String login = loginProperties.getLoginHint();
            Intrinsics.checkNotNull(login);
            return accountsSnapshot.getAccountByName(login);
        }
        return null;
    }

    /**
     * selectedAccount may be null, which selectAccount returns when nothing is preselected; the
     * other arguments must be non-null or the checks below throw. The branches are tried in order
     * and the first match wins.
     */
    public final Intent createLoginIntent(Context context, MasterAccount selectedAccount, List<? extends MasterAccount> accounts, LoginProperties loginProperties, FrozenExperiments frozenExperiments) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accounts, "masterAccounts");
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        Intrinsics.checkNotNullParameter(frozenExperiments, "frozenExperiments");
        boolean additionRequired = loginProperties.isAdditionOnlyRequired();
        boolean registrationRequired = loginProperties.isRegistrationOnlyRequired();
        // A selected uid counts only if an account was actually resolved, while a selected name or
        // a non-empty login hint counts on its own, even when no account matched it.
        boolean hasSelectedUidEnvironment = loginProperties.getSelectedUid() != null && selectedAccount != null;
        boolean hasSelectedUid = hasSelectedUidEnvironment || loginProperties.getSelectedAccountName() != null || !TextUtils.isEmpty(loginProperties.getLoginHint());
        // True for the MAILISH_OTHER configuration or for a selected account whose social provider
        // code is "other"; either sends the user to the mail password screen, ahead of every
        // DomikActivity case.
        boolean isMailishOther = loginProperties.getSocialConfiguration() == PassportSocialConfiguration.MAILISH_OTHER || (selectedAccount != null && Intrinsics.areEqual("other", selectedAccount.getSocialProviderCode()));
        boolean hasUidFromBindPhone = loginProperties.getBindPhoneProperties() != null && loginProperties.getBindPhoneProperties().getUid() != null;
        boolean hasUidFromSocialRegistration = loginProperties.getSocialRegistrationProperties().getUid() != null;
        boolean socialConfiguration = loginProperties.getSocialConfiguration() != null;
        boolean isBackButtonHidden = loginProperties.getVisualProperties().isBackButtonHidden();
        // Addition-only logins on devices reporting the leanback feature get a QR-based web login
        // for the filter's primary environment, with no skip button; this is checked before the
        // mail case, so it wins over it.
        if (additionRequired && context.getPackageManager().hasSystemFeature("android.software.leanback")) {
            return AuthInWebViewActivity.Companion.createIntent(context, new AuthByQrProperties.Builder()
                    .setTheme(loginProperties.getTheme())
                    .setEnvironment(loginProperties.getFilter().getPrimaryEnvironment())
                    .setShowSkipButton(false)
                    .build());
        }
        if (isMailishOther) {
            Intent a2 = MailPasswordLoginActivity.createIntent(context, loginProperties, selectedAccount != null ? selectedAccount.getNativeDefaultEmail() : null);
            Intrinsics.checkNotNullExpressionValue(a2, "MailGIMAPActivity.create\u2026ctedAccount\n            )");
            return a2;
        }
        // Any single requirement (preselection, bind-phone uid, addition or registration only, a
        // social configuration, a social registration uid, or a hidden back button) goes to
        // DomikActivity, passing whether a preselection exists.
        if (hasSelectedUid || hasUidFromBindPhone || additionRequired || registrationRequired || socialConfiguration || hasUidFromSocialRegistration || isBackButtonHidden) {
            Intent a3 = DomikActivity.createIntent(context, loginProperties, accounts, selectedAccount, hasSelectedUid, true, frozenExperiments);
            Intrinsics.checkNotNullExpressionValue(a3, "DomikActivity.createInte\u2026Experiments\n            )");
            return a3;
        }
        // Reached only with no requirement set. An empty account list still goes to DomikActivity
        // with the preselection flag false; the same properties with two accounts end at
        // AccountSelectorActivity instead.
        if (!(!accounts.isEmpty())) {
            Intent a4 = DomikActivity.createIntent(context, loginProperties, accounts, selectedAccount, false, true, frozenExperiments);
            Intrinsics.checkNotNullExpressionValue(a4, "DomikActivity.createInte\u2026Experiments\n            )");
            return a4;
        }
        Intent a5 = AccountSelectorActivity.createIntent(context, loginProperties, accounts, frozenExperiments);
        Intrinsics.checkNotNullExpressionValue(a5, "AccountSelectorActivity.\u2026Experiments\n            )");
        return a5;
    }

    /**
     * Value posted on result after each load: the preselected account, possibly null, and the
     * relevant accounts, which must be non-null.
     */
    public static final class AccountSelectionState {
        public final List<MasterAccount> masterAccounts;
        public final MasterAccount selectedAccount;

        public AccountSelectionState(MasterAccount selectedAccount, List<? extends MasterAccount> masterAccounts) {
            Intrinsics.checkNotNullParameter(masterAccounts, "masterAccounts");
            this.selectedAccount = selectedAccount;
            this.masterAccounts = (List<MasterAccount>) masterAccounts;
        }

        public final List<MasterAccount> getMasterAccounts() {
            return this.masterAccounts;
        }

        public final MasterAccount getSelectedAccount() {
            return this.selectedAccount;
        }
    }
}
