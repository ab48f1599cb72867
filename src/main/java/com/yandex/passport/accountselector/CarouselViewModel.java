/*
 * Drives the account selector screen. It loads accounts into a LiveData, logs in with a chosen
 * account on a background task, and removes accounts. Progress is reported through the inherited
 * loading LiveData: true before each load, login or removal, and false from the matching
 * completion handler. Login outcomes take one of three forms: a DomikResult on
 * loginResultLiveData, an account that must sign in again on accountNotFoundLiveData, or a mapped
 * error on the inherited error LiveData. The loader and the login tasks are registered through
 * addCanceller.
 */
package com.yandex.passport.accountselector;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.ClientCredentials;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.auth.track.ChooseAccountViewModel;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.exception.PaymentAuthException;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.SingleEventLiveData;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class CarouselViewModel extends BaseDomikViewModel {
    /**
     * Supplies client credentials per environment and is passed on to the token interactor.
     */
    public final com.yandex.passport.internal.AccountsRetriever accountManager;
    public final EventReporter eventReporter;
    /**
     * The loader whose callback is onAccountsLoaded; reloadAccounts drives it with
     * loginProperties.
     */
    public final ChooseAccountViewModel accountsLoader;
    public final MutableLiveData<List<MasterAccount>> accountsLiveData;
    public final AccountRemover accountRemover;
    public final ClientTokenGettingInteractor clientTokenGettingInteractor;
    /**
     * Carries a successful login, a payment-auth failure, or a result forwarded by onLoginResult.
     */
    public final SingleEventLiveData<DomikResult> loginResultLiveData;
    /**
     * Receives an account that needs a fresh sign-in, either from an
     * AuthorizationRequiredException during login or from onAccountsUpdated.
     */
    public final SingleEventLiveData<MasterAccount> accountNotFoundLiveData;
    public final LoginProperties loginProperties;

    public CarouselViewModel(com.yandex.passport.internal.AccountsRetriever accountManager, LoginProperties loginProperties, AccountsRetriever accountsRetriever, AccountRemover accountRemover, ClientTokenGettingInteractor clientTokenGettingInteractor, EventReporter eventReporter) {
        super();
        // The LiveData objects are created before the loader, whose callback posts to them.
        this.accountsLiveData = new MutableLiveData<>();
        this.loginResultLiveData = new SingleEventLiveData<>();
        this.accountNotFoundLiveData = new SingleEventLiveData<>();
        this.accountManager = accountManager;
        this.loginProperties = loginProperties;
        this.accountRemover = accountRemover;
        this.clientTokenGettingInteractor = clientTokenGettingInteractor;
        this.eventReporter = eventReporter;
        // The lambda routes loaded results to onAccountsLoaded; that method ignores the
        // AccountList and the properties.
        this.accountsLoader = this.addCanceller(new ChooseAccountViewModel(accountsRetriever,
                (accountList, accounts, properties) -> this.onAccountsLoaded(accountList, accounts, properties)));
    }

    /**
     * The view model of the account selector sheet, made from the graph and the sheet's track.
     */
    public CarouselViewModel(com.yandex.passport.di.component.Component component, com.yandex.passport.domik.router.AuthTrack track) {
        this(component.getProperties(), track.getProperties(), component.getAccountsRetriever(), component.getAccountRemover(),
                component.getClientTokenGettingInteractor(), component.getEventReporter());
    }

    public static CarouselCallbacks getCallbacks(CarouselViewModel viewModel) {
        return viewModel.errorMapper;
    }

    /**
     * Reports the removal, shows progress, then removes the account asynchronously.
     * RemoveAccountCallback reloads the list on success or posts a mapped error on failure, and
     * clears loading either way.
     */
    public void removeAccount(MasterAccount masterAccount) {
        this.eventReporter.reportRemoveAccount(masterAccount);
        this.getLoadingLiveData().postValue(Boolean.valueOf(true));
        this.accountRemover.removeAccount(masterAccount, new RemoveAccountCallback(this), true);
    }

    public LiveData<List<MasterAccount>> getAccounts() {
        return this.accountsLiveData;
    }

    public void reloadAccounts() {
        // Loading stays true until onAccountsLoaded posts the new list and then false.
        this.getLoadingLiveData().postValue(Boolean.valueOf(true));
        this.accountsLoader.showAccounts(this.loginProperties);
    }

    private void onAccountsLoaded(AccountList accountList, List<MasterAccount> masterAccounts, LoginProperties loginProperties) {
        // postValue lets this be called from any thread; only the account list reaches the UI.
        this.accountsLiveData.postValue(masterAccounts);
        this.getLoadingLiveData().postValue(Boolean.valueOf(false));
    }

    public void login(MasterAccount masterAccount) {
        this.getLoadingLiveData().postValue(Boolean.valueOf(true));
        // Credentials are looked up for the account's environment before any background work
        // starts. If none are found, a RuntimeException wrapping
        // PassportCredentialsNotFoundException is thrown on the caller's thread, after loading was
        // already posted true.
        ClientCredentials clientCredentials = this.accountManager.getClientToken(masterAccount.getUid().getEnvironment());
        if(clientCredentials == null) {
            throw new RuntimeException(((Throwable)new PassportCredentialsNotFoundException(masterAccount.getUid().getEnvironment())));
        }

        // The token request runs inside a Task registered with addCanceller; the task captures the
        // chosen account and credentials.
        this.addCanceller(Task.create(() -> this.loginAndNotify(masterAccount, clientCredentials)));
    }

    private void loginAndNotify(MasterAccount masterAccount, ClientCredentials clientCredentials) {
        try {
            // Success posts a DomikResult built from the account, the fetched client token and the
            // CAROUSEL login action; the last argument to getClientToken is null.
            this.loginResultLiveData.postValue(DomikResult.Companion.create(masterAccount, this.clientTokenGettingInteractor.getClientToken(masterAccount, clientCredentials, this.accountManager, null), PassportLoginAction.CAROUSEL));
        }
        catch(AuthorizationRequiredException ex) {
            // When authorization is required, the account goes to accountNotFoundLiveData instead
            // of a result.
            this.accountNotFoundLiveData.postValue(masterAccount);
        }
        catch(PaymentAuthException ex1) {
            // A payment auth failure still counts as a login result: its DomikResult has no token
            // and carries the exception's auth error.
            this.loginResultLiveData.postValue(DomikResult.Companion.create(masterAccount, null, PassportLoginAction.CAROUSEL, ex1.getAuthError()));
        }
        catch(IOException | JSONException | ErrorException ex2) {
            // Network, JSON and server errors are turned into a UI error by errorMapper.
            this.getErrorLiveData().postValue(this.errorMapper.mapError(((Throwable)ex2)));
        }

        // Runs after success and after each of the caught failures.
        this.getLoadingLiveData().postValue(Boolean.valueOf(false));
    }

    // The names the account list screen uses.

    public void loadAccounts() {
        reloadAccounts();
    }

    public void selectAccount(MasterAccount masterAccount) {
        // Starts a login at once; the RuntimeException that login throws for missing credentials
        // reaches this caller.
        login(masterAccount);
    }

    public void deleteAccount(MasterAccount masterAccount) {
        removeAccount(masterAccount);
    }

    /**
     * A login result, handed on as this view model's own: the screen passes it to its coordinator.
     */
    public void onLoginResult(DomikResult result) {
        // Re-posts the result unchanged, so observers of loginResultLiveData see it just like a
        // login made here.
        this.loginResultLiveData.postValue(result);
    }

    /**
     * The list with the account to go on with: the screen shows the list and hands the account
     * to its coordinator, as it does an account that must sign in again.
     */
    public void onAccountsUpdated(List<MasterAccount> accounts, MasterAccount selectedAccount) {
        this.accountsLiveData.postValue(accounts);
        // The account goes on the same LiveData as one whose authorization was required, so
        // observers handle both cases alike.
        this.accountNotFoundLiveData.postValue(selectedAccount);
    }
}
