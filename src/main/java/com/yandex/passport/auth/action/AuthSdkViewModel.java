/*
 * Runs the auth SDK consent flow as a chain of PresenterAction states held in currentState.
 * processState starts a task that runs processStates, and each step there publishes the current
 * account and asks the state's apply for the next state; the chain stops when apply returns null.
 * A state that needs the user or another screen stops the chain and posts either a UiAction to
 * stateLiveData or an ActivityRequest to resultLiveData. onActivityResult, onContinue and the
 * start methods then replace currentState and often restart the chain. currentState is saved to
 * and restored from a Bundle under the key "state" so the flow survives recreation.
 */
package com.yandex.passport.auth.action;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.LoginResultUtils;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.theme.SingleEventLiveData;
import com.yandex.passport.webcase.FinishWebCase;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.utils.ArgumentsUtils;
import com.yandex.passport.internal.ui.router.RouterActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AuthSdkViewModel extends BaseViewModel {

  /**
   * Screen state for the fragment; it starts as a ShowAccountState with a null account before any
   * step has run.
   */
  public final MainThreadLiveData<UiAction> stateLiveData;
  /**
   * One-off screen launches; the codes set here, 400 and 401, are the ones onActivityResult
   * dispatches on.
   */
  public final SingleEventLiveData<ActivityRequest> resultLiveData;
  public final ClientChooser reposProvider;
  public final Application application;
  public final AuthSdkProperties authSdkParams;
  public final AccountSyncManager settings;
  /**
   * Maps exceptions passed to postError into EventError values.
   */
  public final ErrorMapper exceptionMapper = new ErrorMapper();
  public EventReporter router;
  public final AccountsRetriever accountManager;
  public final AccountRemover clientRepository;
  /**
   * The current step of the flow. The callbacks here write it, and so does processStates inside
   * the task started by processState.
   */
  public PresenterAction currentState;
  
  public AuthSdkViewModel(@NotNull EventReporter router, @NotNull AccountsRetriever accountsRetriever, @NotNull AccountRemover clientRepository,  @NotNull ClientChooser reposProvider,  @NotNull Application application,  @NotNull AuthSdkProperties authSdkParams, @NotNull AccountSyncManager settings, @Nullable Bundle saveState) {
        stateLiveData = MainThreadLiveData.Companion.create(new ShowAccountState(null));
        resultLiveData = new SingleEventLiveData<>();
        this.router = router;
        accountManager = accountsRetriever;
        this.clientRepository = clientRepository;
        this.reposProvider = reposProvider;
        this.application = application;
        this.authSdkParams = authSdkParams;
        this.settings = settings;
        // A fresh start begins at the selected uid and reports the start once. A restored start
        // resumes the saved state and does not report again.
        if (saveState == null) {
            currentState = new UidAction(authSdkParams.getSelectedUid());
            router.reportStart(authSdkParams);
        } else {
            currentState = ArgumentsUtils.restoreParcelable(saveState.getParcelable("state"));
        }
        // Both paths run the chain at once, so building the view model already schedules work.
        processState();

  }

  // Request code 400 comes back from the account chooser, 401 from the payment web page.
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any request code other than 400 or 401 is logged and ignored, and currentState is left
        // unchanged.
        if (requestCode != 400) {
            if (requestCode != 401) {
                Logger.error(new IllegalStateException("Unknown request or illegal state"));
                return;
            }

            // This branch reads currentState as the WaitingPaymentAuthState that opened the
            // payment page.
            WaitingPaymentAuthState waitingState = (WaitingPaymentAuthState) currentState;
            // -1 is Activity.RESULT_OK. Success retries SDK auth with the saved permissions; any
            // other result goes back to the account step for the same account.
            if (resultCode == -1) {
                router.reportPaymentAuthSuccess();
                currentState = new SdkAuthAction(waitingState.getPermissionsResult(), waitingState.getMasterAccount());
            } else {
                currentState = new AccountAction(waitingState.getMasterAccount());
            }

            processState();
        } else if (resultCode != -1 || data == null) {
            ChangeAccountState changeState = (ChangeAccountState) currentState;
            Uid account = changeState.account;
            // Example: a ChangeAccountState made from a ContinueAuthState holds that uid with
            // isFinal false, so backing out of the chooser resumes it. With no uid, or with
            // isFinal true, the whole screen is cleared and the cancel is reported.
            if (account != null && !changeState.isFinal) {
                currentState = new UidAction(account);
                processState();
                Logger.info("Change account cancelled");
            } else {
                stateLiveData.setValue(new ClearState(null));
                router.reportCancel();
            }
        } else {
            // On success the chosen uid is read from the result extras and the chain restarts from
            // it.
            Bundle extras = data.getExtras();
            LoginResultUtils loginResult = LoginResultUtils.Companion.from(extras);
            currentState = new UidAction(loginResult.getUid());
            processState();
        }

    }

  @Override
  public void saveState( @NotNull Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    // Pairs with the constructor, which reads the same "state" key back.
    outState.putParcelable("state", currentState);
  }

  public BackendClient getApi() {
    // Both clients are chosen by the primary environment of the login filter, so they match the
    // environment the login properties target.
    return reposProvider.getBackendClient(authSdkParams.getLoginProperties().getFilter().getPrimaryEnvironment());
  }

  public FrontendClient getRepository() {
    return reposProvider.getFrontendClient(authSdkParams.getLoginProperties().getFilter().getPrimaryEnvironment());
  }

  @NotNull
  public SingleEventLiveData<ActivityRequest> getResultLiveData() {
    return resultLiveData;
  }

  @NotNull
  public MainThreadLiveData<UiAction> getStateLiveData() {
    return stateLiveData;
  }

  public void onContinue() {
    PresenterAction state = currentState;
    // Only a ContinueAuthState moves on to the SDK auth step. In any other state a click only
    // reports the continue.
    if (state instanceof ContinueAuthState) {
      ContinueAuthState continueState = (ContinueAuthState)state;
      currentState = new SdkAuthAction(continueState.properties, continueState.masterAccount);
      processState();
    }
    router.reportContinue(authSdkParams.getClientId());
  }

  public void onClose() {
    // Clears the screen but leaves currentState and any running task untouched.
    stateLiveData.setValue(new ClearState(null));
    router.reportClose(authSdkParams.getClientId());
  }

  public void processState() {
    // Each call starts its own task and registers it with addCanceller.
    addCanceller(Task.executeAsync(this::processStates));
 }

  public final void processStates() {
    while(true) {
      // postValue is used instead of setValue because this runs inside the task. Example: a
      // ContinueAuthState that needs no confirmation returns an SdkAuthAction, so the loop posts
      // that action's account and applies it next.
      stateLiveData.postValue(new ShowAccountState(currentState.getMasterAccount()));
      PresenterAction nextState = currentState.apply(this);
      if (nextState == null) {
        return;
      }
      currentState = nextState;
    }
  }
  

  public void startAccountChooser(boolean forceNew) {
      // With forceNew the chooser opens with uid, login hint and selected account cleared;
      // otherwise it uses the SDK's login properties as they are.
      LoginProperties loginProperties = forceNew ? new LoginProperties.LoginPropertiesEditor(authSdkParams.getLoginProperties()).selectUid(null).setLoginHint(null).selectAccount((String)null).build() : authSdkParams.getLoginProperties();
      ActivityRequest launchInfo = new ActivityRequest(context -> RouterActivity.createIntent(context, loginProperties), 400);
      resultLiveData.postValue(launchInfo);
      // From a ContinueAuthState the current uid is kept in a ChangeAccountState with isFinal
      // false, so a cancelled chooser can return to it. In any other state currentState stays as
      // it is.
      PresenterAction state = currentState;
      if (state instanceof ContinueAuthState) {
          currentState = new ChangeAccountState(((ContinueAuthState)state).masterAccount.getUid());
      }
  }

  public void startAccountSwitch(@Nullable Uid account) {
      // Unlike startAccountChooser, this leaves currentState as it is. The Intent is built only
      // when the request is delivered.
      ActivityRequest launchInfo = new ActivityRequest(context -> createAccountIntent(account, context), 400);
      resultLiveData.postValue(launchInfo);

  }

  private Intent createAccountIntent(Uid uid, Context context) throws Exception {
      // Starts from the SDK's login properties and replaces only the uid before
      // configure().build().
      LoginProperties properties = new LoginProperties.LoginPropertiesEditor(authSdkParams.getLoginProperties()).selectUid(uid).configure().build();
      return RouterActivity.createIntent(context, properties);
  }

   public void startWebPayment(@NotNull String paymentUrl) {
      // The web view Intent is built only when the observer delivers the request with its context.
      ActivityRequest launchInfo = new ActivityRequest(context -> createWebViewIntent(paymentUrl, context), 401);
      resultLiveData.postValue(launchInfo);
   }

   private Intent createWebViewIntent(String url, Context context) throws Exception {

      // The web view uses the same environment and theme as the login properties, and the payment
      // URL is wrapped by FinishWebCase.factory.
      Intent intent = WebViewActivity.createIntent(
              authSdkParams.getLoginProperties().getFilter().getPrimaryEnvironment(),
              context,
              authSdkParams.getLoginProperties().getTheme(),
              WebViewActivity.WebCaseType.PAYMENT_AUTH,
              FinishWebCase.factory.createUrl(url)
      );

      return intent;
   }
   
  public void postError(@NotNull Exception e, @Nullable MasterAccount masterAccount) {
    // The error goes to three places: the error LiveData from BaseViewModel, an ErrorState that
    // keeps the account, and the event reporter.
    EventError eventError = exceptionMapper.map(e);
    getErrorLiveData().postValue(eventError);
    stateLiveData.postValue(new ErrorState(eventError, masterAccount));
    router.reportError(e);
  }

  public void onAuthRequired(@NotNull ConfirmRequest permissionsResult, @NotNull MasterAccount masterAccount) {
    // Stops at the consent step by handing the request and the account to the UI through
    // PermissionsResultState.
    stateLiveData.postValue(new PermissionsResultState(permissionsResult, masterAccount));
    router.reportAuthRequired(authSdkParams.getClientId());
  }

  public void onTokenReceived(@NotNull AuthorizationResult result) {
    // The token's uid must match an account in the current snapshot; otherwise this throws and
    // posts no success.
    MasterAccount masterAccount = accountManager.getAccountsSnapshot().findByUid(result.getUid());
    if (masterAccount != null) {
      router.reportTokenReceived(masterAccount, true);
      stateLiveData.postValue(new TokenReceivedState(result));
    } else {
      throw new IllegalStateException("Token result received, but no account for given uid!");
    }
  }

  /**
   * Each state chooses which ResultListener method the UI receives, so AuthStateObserver only has
   * to call apply.
   */
  public interface UiAction {
      void apply(ResultListener listener);
  }

  /**
   * Posted before every step of processStates. apply calls listener.onError with the account,
   * which may be null, as it is in the initial value.
   */
  public static class ShowAccountState implements UiAction {

      public final MasterAccount account;

      public ShowAccountState(final MasterAccount account) {
          this.account = account;
      }

      @Override
      public void apply(final ResultListener listener) {
          listener.onError(account);
      }
  }

  public static class ClearState implements UiAction {

    /**
     * The marker argument is ignored; every caller here passes null.
     */
    public ClearState(PlaceholderState marker) {
    }

    @Override
    public void apply(final ResultListener listener) {
      listener.onCancel();
    }
  }

  public static class ErrorState implements UiAction {

    public final EventError error;
    public final MasterAccount masterAccount;

    public ErrorState(final EventError error, final MasterAccount masterAccount) {
      this.error = error;
      this.masterAccount = masterAccount;
    }

    @Override
    public void apply(final ResultListener listener) {
      // Hands the mapped error and the account it concerned to onLoginRequired.
      listener.onLoginRequired(error, masterAccount);
    }
  }

  public static class PermissionsResultState implements UiAction {

    public final ConfirmRequest permissionsResult;
    public final MasterAccount masterAccount;

    public PermissionsResultState(final ConfirmRequest permissionsResult, final MasterAccount masterAccount) {
      this.permissionsResult = permissionsResult;
      this.masterAccount = masterAccount;
    }

    @Override
    public void apply(final ResultListener listener) {
      // Shows the consent request for the given account through onConsentRequired.
      listener.onConsentRequired(permissionsResult, masterAccount);
    }
  }

  public static class TokenReceivedState implements UiAction {

    public final AuthorizationResult tokenResult;

    public TokenReceivedState(final AuthorizationResult tokenResult) {
      this.tokenResult = tokenResult;
    }

    @Override
    public void apply(final ResultListener listener) {
      // Delivers the token result through onSuccess; it is posted only after onTokenReceived has
      // found the account.
      listener.onSuccess(tokenResult);
    }
  }
  
}
