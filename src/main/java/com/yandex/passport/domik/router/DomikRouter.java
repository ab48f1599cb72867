/*
 * DomikRouter picks the next sign-in screen and decides how a finished flow's result is delivered.
 * Most steps post a FragmentEvent to the shared view model's show-fragment event; the event
 * carries a callable that builds the screen, a tag and a back-stack flag. Results instead leave
 * through the view model's result live data. startLogin chooses the first screen from the login
 * properties and the launch extras. Screens then call back through the finish, show and handle
 * methods, which funnel into handleResult, handleResultWithLogin and applyBindPhoneResult. The
 * login properties, experiments and account list are fixed at construction and read by every
 * branch.
 */
package com.yandex.passport.domik.router;

import android.os.Bundle;
import android.text.TextUtils;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.BindPhoneProperties;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.internal.arguments.AuthMethod;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.authbyqr.TurboAuthParams;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.a.t.dialogs.FragmentEvent;
import com.yandex.passport.internal.ui.bindphone.BindPhoneTrack;
import com.yandex.passport.internal.ui.bindphone.number.LoginPropertiesFragment;
import com.yandex.passport.domik.bindphone.BindPhoneSmsFragment;
import com.yandex.passport.accountselector.AccountSelectorFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.LoginModeUtils;
import com.yandex.passport.internal.ui.domik.socialreg.phone.SocialRegPhoneFragment;
import com.yandex.passport.ui.domik.IdentifierFragment;
import com.yandex.passport.lite.ui.account.AccountIntroFragment;
import com.yandex.passport.lite.ui.account.ApplinkLandingFragment;
import com.yandex.passport.lite.ui.account.LiteRegFragment;
import com.yandex.passport.domik.relogin.ReloginFragment;
import com.yandex.passport.internal.ui.login.SocialFragment;
import com.yandex.passport.theme.SingleEventLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DomikRouter {
    public final AuthRouter authRouter;
    public final CommonViewModel commonViewModel;
    public final EventReporter eventReporter;
    public final ExperimentsSchema experimentsSchema;
    /**
     * Accounts known when the router was built; only showAccountsForUid reads them, while
     * startLogin is handed its own list.
     */
    public final List<MasterAccount> masterAccounts;
    public final LoginProperties loginProperties;
    /**
     * Receives the registration origin of a finished track before its result is handled.
     */
    public final DomikStatefulReporter statefulReporter;

    public DomikRouter(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema, LoginProperties loginProperties, DomikStatefulReporter statefulReporter, List<? extends MasterAccount> masterAccounts, EventReporter eventReporter, AuthRouter authRouter) {
        Intrinsics.checkNotNullParameter(commonViewModel, "commonViewModel");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        Intrinsics.checkNotNullParameter(masterAccounts, "masterAccounts");
        Intrinsics.checkNotNullParameter(eventReporter, "eventReporter");
        Intrinsics.checkNotNullParameter(authRouter, "authRouter");
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
        this.loginProperties = loginProperties;
        this.statefulReporter = statefulReporter;
        // The list is stored as passed in, not copied, so later changes by the caller show through
        // here.
        this.masterAccounts = (List<MasterAccount>) masterAccounts;
        this.eventReporter = eventReporter;
        this.authRouter = authRouter;
    }

    /**
     * The checks run in a fixed order and the first match wins. That order is social
     * configuration, turbo phone, turbo e-mail, relogin flag, account in the extras,
     * social-registration uid, bind phone, registration only, auth track, account list, and
     * finally registration or auth. Every screen opened here passes false for the back stack
     * because it is the first one.
     */
    public final void startLogin(Bundle bundle, List<? extends MasterAccount> masterAccounts) {
        Intrinsics.checkNotNullParameter(bundle, "extras");
        Intrinsics.checkNotNullParameter(masterAccounts, "masterAccounts");
        // Relogin defaults to off and account changing to allowed when the extras lack the keys.
        boolean isRelogin = bundle.getBoolean("is_relogin", false);
        MasterAccount account = MasterAccount.Companion.create(bundle);
        boolean isAccountChangingAllowed = bundle.getBoolean("is_account_changing_allowed", true);
        if (this.loginProperties.getSocialConfiguration() != null) {
            SocialConfiguration.Companion companion = SocialConfiguration.Companion;
            PassportSocialConfiguration socialConfiguration = this.loginProperties.getSocialConfiguration();
            Intrinsics.checkNotNull(socialConfiguration);
            // Mask 2 lets the second argument of create take its default, so only the
            // configuration is given.
            showSocialItem(false, SocialConfiguration.Companion.create$default(companion, socialConfiguration, null, 2, null), true, null);
            return;
        }
        TurboAuthParams turboAuthParams = this.loginProperties.getTurboAuthParams();
        // Turbo auth data with a phone, or with an e-mail below, opens the dialog from
        // showErrorDialog instead of any sign-in screen.
        if ((turboAuthParams == null ? null : turboAuthParams.getPhoneNumber()) != null) {
            showErrorDialog();
            return;
        }
        TurboAuthParams turboAuthParams2 = this.loginProperties.getTurboAuthParams();
        if ((turboAuthParams2 == null ? null : turboAuthParams2.getEmail()) != null) {
            showErrorDialog();
        } else if (isRelogin) {
            // Relogin wins over the account in the extras; when that account is null,
            // proceedWithAccount falls back to the login hint or to registration or auth.
            proceedWithAccount(account, isAccountChangingAllowed, false, true);
        } else if (account != null) {
            // An account passed in the extras without relogin is finished at once, as if picked
            // from the carousel.
            onDomikResult(DomikResult.Companion.fromAccount$default(account, null, PassportLoginAction.CAROUSEL, null, 8, null));
        } else {
            Uid uid = this.loginProperties.getSocialRegistrationProperties().getInternalUid();
            // A social-registration uid ends the choice here, whichever way the lookup goes, so
            // the bind phone and later checks are never reached.
            if (uid != null) {
                MasterAccount foundAccount = findAccountByUid(masterAccounts, uid);
                if (foundAccount != null) {
                    showAccountLogin(foundAccount, false, PassportLoginAction.EMPTY, null);
                    return;
                } else {
                    startRegistrationOrAuth(false);
                    return;
                }
            }
            BindPhoneProperties bindPhoneProperties = this.loginProperties.getBindPhoneProperties();
            if (bindPhoneProperties != null) {
                Uid uid2 = bindPhoneProperties.getInternalUid();
                MasterAccount boundAccount = findAccountByUid(masterAccounts, uid2);
                // A bind-phone uid that matches no known account is logged and falls back to
                // registration or auth rather than failing.
                if (boundAccount == null) {
                    Logger.warn("Account with uid " + uid2 + " not found");
                    startRegistrationOrAuth(false);
                    return;
                }
                // The bind phone screen gets the found account wrapped as a result with the EMPTY
                // action.
                showLoginProperties(this.loginProperties, false, DomikResult.Companion.fromAccount$default(boundAccount, null, PassportLoginAction.EMPTY, null, 8, null));
            } else if (this.loginProperties.isRegistrationOnlyRequired()) {
                startRegistration(false);
            } else if (this.loginProperties.getAuthTrack() != null) {
                showAuthTrack(false, this.loginProperties.getAuthTrack());
            } else if (!this.loginProperties.isAdditionOnlyRequired() && this.loginProperties.getVisualProperties().isBackButtonHidden() && !masterAccounts.isEmpty()) {
                showAccountList(masterAccounts, false);
            } else {
                startRegistrationOrAuth(false);
            }
        }
    }

    /**
     * The phone and auth track go straight to the result live data, skipping handleResult and its
     * auto-login and bind phone steps.
     */
    public final void postBindPhoneTrack(BindPhoneTrack bindPhoneTrack) {
        Intrinsics.checkNotNullParameter(bindPhoneTrack, "bindPhoneTrack");
        this.commonViewModel.domikResultLiveData.postValue(new BindPhoneLoginResult(bindPhoneTrack.getAuthTrack(), bindPhoneTrack.getPhone()));
    }

    public final void finishRegistration(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // The origin is recorded first so it is already set while handleResult runs.
        this.statefulReporter.setRegOrigin(regTrack.getRegOrigin());
        handleResult(domikResult, regTrack, true);
    }

    /**
     * When bind phone properties exist, they are rebuilt with the result account's uid and the
     * bind phone screen opens on the back stack. Otherwise the result is posted as final.
     * domikResult is not null-checked here, so callers must pass one.
     */
    public final void applyBindPhoneResult(DomikResult domikResult) {
        if (this.loginProperties.getBindPhoneProperties() != null) {
            BindPhoneProperties bindPhoneProperties = this.loginProperties.getBindPhoneProperties();
            Intrinsics.checkNotNull(bindPhoneProperties);
            BindPhoneProperties bindProperties = new BindPhoneProperties.BindPhonePropertiesEditor(bindPhoneProperties).setUid(domikResult.getMasterAccount().getUid()).build();
            LoginProperties loginProperties = this.loginProperties;
            showLoginProperties(new LoginProperties.LoginPropertiesEditor(loginProperties).setBindPhoneProperties(bindProperties).buildLoginProperties(), true, domikResult);
            return;
        }
        this.commonViewModel.domikResultLiveData.postValue(domikResult);
    }

    public final void finishWithDomikResult(DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        handleResult(domikResult, null, true);
    }

    public final void startRegistration(boolean addToBackStack) {
        // The registration track is built from an auth track made from the login properties, with
        // origin REGISTRATION.
        showRegistrationFragment(RegTrack.Companion.create(AuthTrack.Companion.fromProperties(this.loginProperties), RegTrack.RegOrigin.REGISTRATION), addToBackStack);
    }

    public final void finishRegistrationTrack(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        this.statefulReporter.setRegOrigin(regTrack.getRegOrigin());
        handleResult(domikResult, regTrack, true);
    }

    /**
     * Unlike finishRegistration, this posts the result directly, with no lite, auto-login or bind
     * phone checks.
     */
    public final void postRegistrationResult(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        this.statefulReporter.setRegOrigin(regTrack.getRegOrigin());
        this.commonViewModel.domikResultLiveData.postValue(domikResult);
    }

    public final void processResult(DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // Goes straight to the bind phone step, skipping handleResult's checks.
        applyBindPhoneResult(domikResult);
    }

    public final void showRegistrationFragment(RegTrack regTrack, boolean addToBackStack) {
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new PhoneFragmentCallable(regTrack), LiteRegFragment.TAG, addToBackStack));
    }

    public final void showAuthFragment(AuthTrack authTrack, boolean addToBackStack) {
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new AuthFragmentCallable(authTrack), AccountIntroFragment.TAG, addToBackStack));
    }

    /**
     * LoginModeUtils decides the order; otherwise the identifier screen opens, or registration
     * when only phonish accounts are allowed.
     */
    public final void startRegistrationOrAuth(boolean addToBackStack) {
        if (LoginModeUtils.isRegistrationFirst(this.loginProperties)) {
            startRegistration(addToBackStack);
        } else {
            showLoginOrPhonish(addToBackStack);
        }
    }

    public final void showErrorDialog() {
        // Shown as a dialog and never added to the back stack.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new ExtraFragmentCallable(this), BindPhoneSmsFragment.TAG, false, FragmentEvent.Mode.DIALOG));
    }

    public final void finishAuth(AuthTrack authTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        finishAuthTrack(authTrack, domikResult, true);
    }

    public final void finishAuthTrack(AuthTrack authTrack, DomikResult domikResult, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // The auth track's origin is recorded before handling, as for registration tracks.
        this.statefulReporter.setRegOrigin(authTrack.getRegOrigin());
        handleResult(domikResult, authTrack, addToBackStack);
    }

    public final void finishLiteTrack(LiteTrack liteTrack, DomikResult domikResult, boolean isRegistration) {
        Intrinsics.checkNotNullParameter(liteTrack, "liteTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // Lite runs report whether they registered instead of setting a registration origin.
        this.statefulReporter.reportAuthSuccessWithRegistration(isRegistration);
        handleResult(domikResult, liteTrack, true);
    }

    public final void finishTrack(AccountUpdateTrack accountUpdateTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // Skips handleResult's lite and auto-login checks and goes straight to the password and
        // bind phone decision.
        handleResultWithLogin(domikResult, accountUpdateTrack);
    }

    public final void finishWithTrackResult(AccountUpdateTrack accountUpdateTrack) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "currentTrack");
        applyBindPhoneResult(accountUpdateTrack.getDomikResult());
    }

    // Offers every known account except the one with the given uid.
    public final void showAccountsForUid(AuthTrack authTrack, Uid uid) {
        Intrinsics.checkNotNullParameter(authTrack, "currentTrack");
        // Sized for every account; the excluded one leaves at most one slot unused. For example,
        // accounts A and B with A's uid yield [B]; a null uid keeps both; when nothing is left,
        // registration or auth opens on the back stack.
        ArrayList accounts = new ArrayList(this.masterAccounts.size());
        for (MasterAccount masterAccount : this.masterAccounts) {
            if (uid == null || !Intrinsics.areEqual(uid, masterAccount.getUid())) {
                accounts.add(masterAccount);
            }
        }
        if (accounts.isEmpty()) {
            startRegistrationOrAuth(true);
        } else {
            showAccountList(accounts, true);
        }
    }

    public final void loginWithBindPhone(BindPhoneTrack bindPhoneTrack) {
        Intrinsics.checkNotNullParameter(bindPhoneTrack, "currentTrack");
        // The bind phone track's account is signed in again as a relogin, with account changing
        // not allowed.
        proceedWithAccount(bindPhoneTrack.getAuthTrack().getMasterAccount(), false, false, true);
    }

    public final void startRegistrationTrack(RegTrack regTrack) {
        showRegistrationTrack(regTrack, true);
    }

    public final void showRegistrationTrack(RegTrack regTrack, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        showRegistrationFragment(regTrack, addToBackStack);
    }

    public final void showLoginOrPhonish(boolean addToBackStack) {
        // When the filter allows only phonish accounts, the identifier screen is skipped and
        // registration starts.
        if (this.loginProperties.getFilter().getOnlyPhonish()) {
            startRegistration(addToBackStack);
        } else {
            this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new IdentifierFragmentCallable(this), IdentifierFragment.TAG, addToBackStack));
        }
    }

    public final void onDomikResult(DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        handleResult(domikResult, null, true);
    }

    /**
     * There are three cases. An account of type 5 under the exclude-lite filter is either
     * re-entered through proceedWithAccount or sent to the account login screen. An account
     * allowed to auto-login goes to that screen. Any other result goes to handleResultWithLogin.
     */
    public final void handleResult(DomikResult domikResult, BaseTrack baseTrack, boolean addToBackStack) {
        if (domikResult.getMasterAccount().getAccountType() == 5 && this.loginProperties.getFilter().getExcludeLite()) {
            // The account is re-entered only when it has a login and password and the track
            // suggested no login; a null track counts as no suggestion.
            if (domikResult.getMasterAccount().hasLoginPassword() && (baseTrack == null ? null : baseTrack.getSuggestedLogin()) == null) {
                proceedWithAccount(domikResult.getMasterAccount(), false, addToBackStack, false);
            } else {
                showAccountLogin(domikResult.getMasterAccount(), true, domikResult.getLoginAction(), baseTrack);
            }
        } else if (LoginModeUtils.isAutoLoginAllowed(this.loginProperties, this.experimentsSchema, domikResult.getMasterAccount())) {
            showAccountLogin(domikResult.getMasterAccount(), true, domikResult.getLoginAction(), baseTrack);
        } else {
            handleResultWithLogin(domikResult, baseTrack);
        }
    }

    /**
     * A result with the password is posted only when the track holds one and the account's own
     * login is non-empty; every other case goes through the bind phone step.
     */
    public final void handleResultWithLogin(DomikResult domikResult, BaseTrack baseTrack) {
        String primaryLogin;
        boolean otpAllowed = true;
        if (baseTrack == null) {
            primaryLogin = null;
        } else {
            primaryLogin = baseTrack.getPassword();
        }
        if (primaryLogin != null && domikResult.getMasterAccount().getLogin().length() > 0) {
            // The password is passed on only when the track offers no OTP method.
            if (baseTrack instanceof AuthTrack) {
                List<AuthMethod> authMethods = ((AuthTrack) baseTrack).getAuthMethods();
                if (authMethods == null || !authMethods.contains(AuthMethod.OTP)) {
                    otpAllowed = false;
                }
            } else if (baseTrack != null) {
                otpAllowed = false;
            }
            // The password travels with the result, for Smart Lock to save, only when OTP is not
            // offered. For example, an AuthTrack with methods [PASSWORD] passes the password, one
            // with OTP passes null, and a non-auth track always passes it.
            this.commonViewModel.resultWithLoginLiveData.postValue(new com.yandex.passport.internal.ui.domik.UserCredentials(domikResult, otpAllowed ? null : primaryLogin));
            return;
        }
        // Reached with no password or an empty account login, and the result goes to the bind
        // phone step.
        applyBindPhoneResult(domikResult);
    }

    public final void showLiteFragment(LiteTrack liteTrack) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        // The lite screen is always added to the back stack.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new ProgressFragmentCallable(liteTrack), ApplinkLandingFragment.TAG, true));
    }

    public final void showAccountLogin(MasterAccount masterAccount, boolean addToBackStack, PassportLoginAction passportLoginAction, BaseTrack baseTrack) {
        // The track sits in a holder so it can be replaced by withLogin below; the callable gets
        // the holder and reads whatever track is in it.
        Ref.ObjectRef<AccountUpdateTrack> trackRef = new Ref.ObjectRef<>();
        trackRef.element = AccountUpdateTrack.Companion.create(this.loginProperties, masterAccount, passportLoginAction);
        if (baseTrack != null) {
            String suggestedLogin = baseTrack.getSuggestedLogin();
            // A login suggested by the earlier track replaces the one taken from the account.
            if (suggestedLogin != null) {
                trackRef.element = ((AccountUpdateTrack) trackRef.element).withLogin(suggestedLogin);
            }
        }
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new ListenerFragmentCallable(trackRef), SocialRegPhoneFragment.TAG, addToBackStack));
    }

    public final void showLoginProperties(LoginProperties loginProperties, boolean addToBackStack, DomikResult domikResult) {
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new LoginPropertiesFragmentCallable(loginProperties, domikResult), LoginPropertiesFragment.TAG, addToBackStack));
    }

    public final void showAuthTrack(boolean addToBackStack, AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        // The track must have an enabled method with a social configuration; checkNotNull throws
        // if either is missing.
        AuthMethod firstEnabled = new ValidAuthMethods(authTrack, this.experimentsSchema).firstEnabled();
        Intrinsics.checkNotNull(firstEnabled);
        SocialConfiguration socialConfiguration = firstEnabled.getSocialConfiguration();
        Intrinsics.checkNotNull(socialConfiguration);
        showSocialItem(addToBackStack, socialConfiguration, true, null);
    }

    public final void showRegistrationForAccount(MasterAccount masterAccount, boolean addToBackStack) {
        // The registration track carries the account and its session hash, so registration
        // continues for that account.
        showRegistrationFragment(RegTrack.Companion.createFromProperties(this.loginProperties, RegTrack.RegOrigin.REGISTRATION).withSessionHash(masterAccount.getSessionHash()).withMasterAccount(masterAccount), addToBackStack);
    }

    public final void showSocialItem(boolean addToBackStack, SocialConfiguration socialConfiguration, boolean startAuthImmediately, MasterAccount masterAccount) {
        Intrinsics.checkNotNullParameter(socialConfiguration, "selectedItem");
        // Social screens open with mode NONE, unlike the dialog steps.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new TrackFragmentCallable(this, socialConfiguration, startAuthImmediately, masterAccount), SocialFragment.TAG, addToBackStack, FragmentEvent.Mode.NONE));
    }

    public final void showCredentials(boolean addToBackStack, UserCredentials userCredentials) {
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new LoginFragmentCallable(this, userCredentials), IdentifierFragment.TAG, addToBackStack));
    }

    public final void showLoginFragment(String login, MasterAccount masterAccount, boolean isAccountChangingAllowed, boolean isRelogin, boolean useFallbackLogin, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(login, "login");
        // Parameters reach the callable in a different order from this method's, so a new argument
        // must be placed carefully.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new SmsFragmentCallable(this, login, useFallbackLogin, masterAccount, isRelogin, isAccountChangingAllowed), ReloginFragment.TAG, addToBackStack));
    }

    public final void showAccountList(List<? extends MasterAccount> list, boolean addToBackStack) {
        SingleEventLiveData<FragmentEvent> showFragmentEvent = this.commonViewModel.getShowFragmentEvent();
        Intrinsics.checkNotNullExpressionValue(showFragmentEvent, "commonViewModel.showFragmentEvent");
        // Unlike the other show steps, this calls setValue rather than postValue.
        showFragmentEvent.setValue(new FragmentEvent(new CarouselFragment(this, list), AccountSelectorFragment.TAG, addToBackStack));
    }

    public final void proceedWithAccount(MasterAccount masterAccount, boolean isAccountChangingAllowed, boolean addToBackStack, boolean isRelogin) {
        // With no account, a non-empty login hint opens the relogin screen without an account; an
        // empty or null hint goes to registration or auth.
        if (masterAccount == null) {
            String loginHint = this.loginProperties.getLoginHint();
            if (!TextUtils.isEmpty(loginHint)) {
                Intrinsics.checkNotNull(loginHint);
                showLoginFragment(loginHint, null, isAccountChangingAllowed, isRelogin, false, addToBackStack);
                return;
            }
            startRegistrationOrAuth(addToBackStack);
        } else if (!(masterAccount instanceof AccountDetails)) {
            // Accounts that are not AccountDetails are reported and treated like a missing
            // account.
            this.eventReporter.reportUnknownAccountType();
            startRegistrationOrAuth(addToBackStack);
        } else {
            boolean useFallbackLogin = false;
            // Team accounts use the primary login, lite accounts use their own login or the
            // fallback one when it is empty, and all others use their own login. For example, a
            // non-team lite account with an empty login gets the fallback login, and
            // useFallbackLogin becomes true below.
            String primaryLogin = masterAccount.getUid().getEnvironment().isTeam() ? ((AccountDetails) masterAccount).getAccountInfo().getPrimaryLogin() : masterAccount.isLite() ? ((AccountDetails) masterAccount).getAccountInfo().login == null || ((AccountDetails) masterAccount).getAccountInfo().login.length() == 0 ? ((AccountDetails) masterAccount).getAccountInfo().getFallbackLogin() : ((AccountDetails) masterAccount).getAccountInfo().login : ((AccountDetails) masterAccount).getAccountInfo().login;
            // Only a non-team lite account without its own login falls back to the other login.
            if (!masterAccount.getUid().getEnvironment().isTeam() && masterAccount.isLite()) {
                String accountLogin = ((AccountDetails) masterAccount).getAccountInfo().login;
                if (accountLogin == null || accountLogin.length() == 0) {
                    useFallbackLogin = true;
                }
            }
            SocialConfiguration socialConfiguration = SocialConfiguration.Companion.createFromAccount(masterAccount);
            // A social account always reopens its social screen first, even when it has a login.
            if (socialConfiguration != null) {
                showSocialItem(addToBackStack, socialConfiguration, true, masterAccount);
            } else if (masterAccount.getAccountType() == 6) {
                startRegistrationOrAuth(addToBackStack);
            } else if (primaryLogin != null) {
                showLoginFragment(primaryLogin, masterAccount, isAccountChangingAllowed, isRelogin, useFallbackLogin, addToBackStack);
            } else if (masterAccount.getAccountType() == 10) {
                showRegistrationForAccount(masterAccount, false);
            } else {
                startRegistrationOrAuth(addToBackStack);
            }
        }
    }

    /**
     * Returns the first account with an equal uid, or null on an empty list or no match.
     */
    public final MasterAccount findAccountByUid(List<? extends MasterAccount> list, Uid uid) {
        Object candidate;
        Iterator<? extends MasterAccount> iterator = list.iterator();
        while (true) {
            // Resetting on each pass makes running off the end return null rather than the last
            // account.
            candidate = null;
            if (!iterator.hasNext()) {
                break;
            }
            candidate = iterator.next();
            if (Intrinsics.areEqual(((MasterAccount) candidate).getUid(), uid)) {
                break;
            }
        }
        return (MasterAccount) candidate;
    }

    // Bit 2 of the mask means addToBackStack takes its default value, true.
    public static void startAuth$default(DomikRouter domikRouter, AuthTrack authTrack, boolean addToBackStack, int mask, Object marker) {
        // Any other mask keeps the caller's value.
        if ((mask & 2) != 0) {
            addToBackStack = true;
        }
        domikRouter.startAuth(authTrack, addToBackStack);
    }

    public final void startAuth(AuthTrack authTrack, boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        showAuthFragment(authTrack, addToBackStack);
    }

    /**
     * Order of precedence: a social account with a configuration opens its social screen on the
     * back stack, then instant auth, then full auth with the registration track, and otherwise the
     * not-allowed callback. A social flag without a configuration falls through to the other
     * checks.
     */
    public final void handleSuggestedAccount(RegTrack regTrack, AccountsList.SuggestedAccount suggestedAccount, Function0<Unit> instantAuthCallback, Function0<Unit> authNotAllowedCallback, Function1<? super RegTrack, Unit> fullAuthCallback) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(suggestedAccount, "selectedSuggestedAccount");
        Intrinsics.checkNotNullParameter(instantAuthCallback, "instantAuthCallback");
        Intrinsics.checkNotNullParameter(authNotAllowedCallback, "authNotAllowedCallback");
        Intrinsics.checkNotNullParameter(fullAuthCallback, "fullAuthCallback");
        boolean isInstantAuth = suggestedAccount.isInstantAuth();
        boolean isFullAuthAllowed = suggestedAccount.isFullAuthAllowed();
        if (suggestedAccount.isSocial() && suggestedAccount.getSocialConfiguration() != null) {
            showSocialItem(true, SocialConfiguration.Companion.create$default(SocialConfiguration.Companion, suggestedAccount.getSocialConfiguration(), null, 2, null), true, null);
        } else if (isInstantAuth) {
            instantAuthCallback.invoke();
        } else if (isFullAuthAllowed) {
            fullAuthCallback.invoke(regTrack);
        } else {
            authNotAllowedCallback.invoke();
        }
    }

    public final void showAuthStep(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "authTrack");
        // Added to the back stack with mode NONE.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new AuthStepFragmentCallable(authTrack), IdentifierFragment.TAG, true, FragmentEvent.Mode.NONE));
    }

    public final void showBindPhoneResult(BindPhoneTrack bindPhoneTrack, PhoneConfirmationResult.BindPhoneConfirmationResult bindPhoneConfirmationResult) {
        Intrinsics.checkNotNullParameter(bindPhoneTrack, "bindPhoneTrack");
        Intrinsics.checkNotNullParameter(bindPhoneConfirmationResult, "result");
        // The confirmation result opens as a dialog on the back stack.
        this.commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(new BindPhoneResultCallable(bindPhoneTrack, bindPhoneConfirmationResult), BindPhoneSmsFragment.TAG, true, FragmentEvent.Mode.DIALOG));
    }

    public final void onEventError(EventError eventError) {
        Intrinsics.checkNotNullParameter(eventError, "eventError");
        // The view model handles the error first, then the identifier screen, or registration for
        // phonish, restarts without the back stack.
        this.commonViewModel.handleEventError(eventError);
        showLoginOrPhonish(false);
    }

    // The names the screens reach the router's steps by.

    public static void startAuth(DomikRouter domikRouter, AuthTrack authTrack, boolean addToBackStack, int mask, Object marker) {
        // Forwards mask and marker unchanged, so bit 2 still selects a true back-stack flag.
        startAuth$default(domikRouter, authTrack, addToBackStack, mask, marker);
    }

    /**
     * A lite account is signed in to, or registered, by a link sent to its e-mail.
     */
    public static void showLiteRegistration$default(DomikRouter domikRouter, AuthTrack authTrack, boolean addToBackStack, int mask, Object marker) {
        // Goes through the same path as startAuth, with the same mask rule.
        startAuth$default(domikRouter, authTrack, addToBackStack, mask, marker);
    }

    public final void startSocialAuth(boolean addToBackStack, SocialConfiguration socialConfiguration, boolean startAuthImmediately, MasterAccount masterAccount) {
        // Passes its arguments through unchanged to showSocialItem.
        showSocialItem(addToBackStack, socialConfiguration, startAuthImmediately, masterAccount);
    }

    public final void showSocialAuth(boolean addToBackStack, AuthTrack authTrack) {
        showAuthTrack(addToBackStack, authTrack);
    }

    public final void handleMasterAccount(MasterAccount masterAccount, boolean isAccountChangingAllowed, boolean addToBackStack, boolean isRelogin) {
        proceedWithAccount(masterAccount, isAccountChangingAllowed, addToBackStack, isRelogin);
    }

    public final void handleResult(DomikResult domikResult) {
        // Same path as onDomikResult: no track, added to the back stack.
        onDomikResult(domikResult);
    }

    public final void processCredentials(UserCredentials userCredentials) {
        // The API credentials open the identifier screen on the back stack.
        showCredentials(true, userCredentials);
    }

    /**
     * Smart Lock has had the credentials to save: the run ends with their result.
     */
    public final void processCredentials(com.yandex.passport.internal.ui.domik.UserCredentials userCredentials) {
        // The saved password is not used again; only the result goes on to the bind phone step.
        applyBindPhoneResult(userCredentials.getDomikResult());
    }

    /**
     * A registration step the user skipped ends the flow with the account it started from.
     */
    public final void skip(AccountUpdateTrack accountUpdateTrack) {
        finishWithTrackResult(accountUpdateTrack);
    }

    public final void skipRegistration(AccountUpdateTrack accountUpdateTrack) {
        // Same outcome as skip: the track's own result finishes the flow.
        finishWithTrackResult(accountUpdateTrack);
    }

    public final void handle(AccountUpdateTrack accountUpdateTrack) {
        // Also ends with the track's result via the bind phone step.
        finishWithTrackResult(accountUpdateTrack);
    }

    public final void onPhoneConfirmed(BindPhoneTrack bindPhoneTrack) {
        // Posts the bind phone result directly.
        postBindPhoneTrack(bindPhoneTrack);
    }

    public final void onRelogin(BindPhoneTrack bindPhoneTrack) {
        // Re-enters the bind phone account as a relogin.
        loginWithBindPhone(bindPhoneTrack);
    }

    /**
     * The host activity knows whether the account list is the screen shown.
     */
    public final void setCarouselVisible(boolean visible) {
        // Written straight to the view model field, with no event posted.
        commonViewModel.carouselVisible = visible;
    }

    /**
     * The server wants the user to act on a page of its own: the host opens it.
     */
    public final void handleExternalAction(String externalUrl) {
        // Posted to its own live data, apart from the screen and result events.
        commonViewModel.externalUrlLiveData.postValue(externalUrl);
    }
}
