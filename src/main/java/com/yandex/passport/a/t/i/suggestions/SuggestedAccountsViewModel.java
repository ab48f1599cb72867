/*
 * View model of the suggested-accounts screen that wires three request helpers, each built around
 * the shared errors data and small callback objects that call back into this view model.
 * selectSuggestedAccount is the entry point: it reports the choice and lets DomikRouter run one of
 * the follow-up callbacks, such as uid login or authorization with the account's avatar. The
 * callbacks reach this view model's fields through the static accessors at call time. This lets
 * them be created before the fields they read are assigned.
 */
package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.auth.track.NeoPhonishRegistrationViewModel;
import com.yandex.passport.auth.track.RegTrackAuthViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.arguments.AccountsList.SuggestedAccount;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.AuthViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.theme.MainThreadLiveData;

public final class SuggestedAccountsViewModel extends BaseDomikViewModel {
    public final DomikRouter domikRouter;
    public final DomikStatefulReporter reporter;
    public final RegTrackAuthViewModel loginAction;
    public final AuthTrackRouter regRouter;
    public final NeoPhonishRegistrationViewModel neoPhonishAction;
    public final AuthViewModel identifierViewModel;
    public final GenericSmsRequestViewModel<RegTrack> suggestionsAction;

    public SuggestedAccountsViewModel(DomikRouter domikRouter, DomikStatefulReporter reporter,
                                      LoginHelper loginHelper, AuthTrackRouter regRouter,
                                      ClientChooser clientChooser, ContextUtils contextUtils,
                                      AuthViewModel identifierViewModel) {
        this.domikRouter = domikRouter;
        this.reporter = reporter;
        this.regRouter = regRouter;
        this.identifierViewModel = identifierViewModel;

        // observeForever attaches both observers without a lifecycle owner, so they stay
        // registered until something removes them. identifierViewModel must be non-null here.
        identifierViewModel.getLoadingLiveData().observeForever(new SuggestAccountsFlagObserver<>(this));
        identifierViewModel.getErrors().observeForever(new SuggestAccountsResultObserver<>(this));

        // All three helpers get the same inherited errors data, so a failure from any of them
        // lands in one place. Each helper is passed through addCanceller, and its return value is
        // what gets stored.
        suggestionsAction = addCanceller(new GenericSmsRequestViewModel<>(
                clientChooser,
                contextUtils,
                errors,
                new SmsSentAction(this),
                new LoginWithTrackAction(this)));
        // SuggestAccountsSuccessAction and SuggestAccountsRegTrackAction receive this before
        // loginAction is assigned. LoginWithTrackAction, built just above, reads loginAction only
        // when it is invoked.
        loginAction = addCanceller(new RegTrackAuthViewModel(
                loginHelper,
                errors,
                new SuggestAccountsSuccessAction(this),
                new SuggestAccountsRegTrackAction(this)));
        neoPhonishAction = addCanceller(new NeoPhonishRegistrationViewModel(
                loginHelper,
                errors,
                new RegistrationSuccessAction(this)));
    }

    // Accessors used by the action lambdas of this view model.
    public static final RegTrackAuthViewModel access$getLoginAction$p(SuggestedAccountsViewModel viewModel) {
        return viewModel.loginAction;
    }

    public static final DomikRouter access$getDomikRouter$p(SuggestedAccountsViewModel viewModel) {
        return viewModel.domikRouter;
    }

    public static final AuthViewModel access$getIdentifierViewModel$p(SuggestedAccountsViewModel viewModel) {
        return viewModel.identifierViewModel;
    }

    public static final GenericSmsRequestViewModel access$getSuggestionsAction$p(SuggestedAccountsViewModel viewModel) {
        return viewModel.suggestionsAction;
    }

    public static final DomikStatefulReporter access$getReporter$p(SuggestedAccountsViewModel viewModel) {
        return viewModel.reporter;
    }

    public void selectSuggestedAccount(RegTrack regTrack, SuggestedAccount selectedSuggestedAccount) {
        // The selection is reported before routing. The callbacks capture this track and account,
        // so whichever one the router runs later acts on this selection.
        reporter.reportEvent(DomikEvent.suggestionSelected);
        domikRouter.handleSuggestedAccount(
                regTrack,
                selectedSuggestedAccount,
                new LoginWithUidAction(this, regTrack, selectedSuggestedAccount),
                new NoAuthMethodsAction(this),
                new AvatarAction(this, selectedSuggestedAccount, regTrack));
    }

    public AuthTrackRouter getRegRouter() {
        return regRouter;
    }

    public NeoPhonishRegistrationViewModel getNeoPhonishAction() {
        return neoPhonishAction;
    }

    /**
     * Shows the identifier's request running on this screen.
     */
    public MainThreadLiveData<Boolean> getFlag() {
        // Returns the loading data inherited from the base view model, not the identifierViewModel
        // loading data observed in the constructor.
        return getLoadingLiveData();
    }
}
