/*
 * Declares the getters through which parts of the library pull shared objects out of its graph:
 * accounts, tokens, the login flow, reporting, sync, push and experiments. The interface holds no
 * state or logic. What each getter returns, and whether repeated calls give the same instance, is
 * decided by the class that implements it. Several types can be reached through more than one
 * getter.
 */
package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.AuthByTrackReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.cookie.CookieStore;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.flow.LoginFlow;
import com.yandex.passport.internal.core.flow.LoginRouter;
import com.yandex.passport.internal.core.registration.AccountRegistrar;
import com.yandex.passport.internal.core.repository.AccountRepository;
import com.yandex.passport.internal.core.repository.CredentialsRepository;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.data.login.LoginDataSource;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.provider.ProviderHolder;
import com.yandex.passport.internal.report.AuthReporter;
import com.yandex.passport.internal.report.ErrorReporter;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.store.AccountStore;
import com.yandex.passport.internal.push2.PushSubscriptionManager;
import com.yandex.passport.sso.SsoAccountsBinder;
import com.yandex.passport.sso.sync.SyncCoordinator;
import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.internal.dialog.DialogController;
import com.yandex.passport.internal.experiments.ExperimentsConfig;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.push.PushTokenProvider;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;
import com.yandex.passport.internal.util.TokenRequester;

/**
 * The objects of the library's graph that its parts ask for.
 */
public interface PassportProcessGlobalComponent {
    AuthByTrackReporter getAuthByTrackReporter();

    CredentialsRepository getCredentialsRepository();

    ClientTokenGettingInteractor getClientTokenGettingInteractor();

    ClientChooser getClientChooser();

    LoginRouter getLoginRouter();

    AccountSynchronizer getAccountSynchronizer();

    AnalyticsTracker getAnalyticsTracker();

    LoginFlow getLoginFlow();

    AccountsUpdater getAccountsUpdater();

    /**
     * The Android Context the graph hands out; factories in this package take a Context of the
     * same type when they build account objects.
     */
    Context getContext();

    CookieStore getCookieStore();

    /**
     * getAuthController returns this same type, so code reading either getter gets an
     * AccountsRetriever.
     */
    AccountsRetriever getAccountsRetriever();

    /** The same accounts, under the name the account-not-authorized screen reads them by. */
    AccountsRetriever getAuthController();

    PassportLogger getPassportLogger();

    ContextUtils getContextUtils();

    AnalyticsHelper getAnalyticsHelper();

    /**
     * Also one of the three objects LoginDataSource stores, next to the event reporter and
     * analytics helper exposed here.
     */
    AccountDataLoader getAccountDataLoader();

    ProviderHolder getProviderHolder();

    AccountRepository getAccountRepository();

    /**
     * AccountRemoverFactory builds this type from the data loader, the login flow and the event
     * reporter, which are also exposed here.
     */
    AccountRemover getAccountRemover();

    /**
     * AccountRegistrarFactory builds this type from a Context, the accounts retriever and the
     * client token interactor.
     */
    AccountRegistrar getAccountRegistrar();

    Properties getProperties();

    EventReporter getEventReporter();

    ErrorReporter getErrorReporter();

    AccountStore getAccountStore();

    /**
     * Holds objects of the same types that getAccountDataLoader, getEventReporter and
     * getAnalyticsHelper return, so a login screen can take all three at once.
     */
    LoginDataSource getLoginDataSource();

    AuthReporter getAuthReporter();

    PreferencesHelper getPreferencesHelper();

    SsoAccountsBinder getSsoAccountsBinder();

    SyncCoordinator getSyncCoordinator();

    PushSubscriptionManager getPushSubscriptionManager();

    /**
     * AccountSyncManagerFactory builds this type from nine objects, among them the synchronizer
     * and the remover also exposed here.
     */
    AccountSyncManager getAccountSyncManager();

    SsoAccountsSyncHelper getSsoAccountsSyncHelper();

    /**
     * getImageLoadingClient returns the same ImageLoader type.
     */
    ImageLoader getImageLoader();

    PushTokenProvider getPushTokenProvider();

    ExperimentsSchema getExperimentsSchema();

    /**
     * AccountOperationsFactory builds this type from the client chooser and the accounts
     * retriever.
     */
    AccountOperations getAccountOperations();

    GcmRegistrationScheduler getGcmRegistrationScheduler();

    DialogController getDialogController();

    ExperimentsConfig getExperimentsConfig();

    TokenRequester getTokenRequester();

    /**
     * These last getters name their types with full package names, so they need no import.
     */
    com.yandex.passport.account.sync.LoginHelper getLoginHelper();

    com.yandex.passport.analytics.ActivityTracker getActivityTracker();

    com.yandex.passport.analytics.SocialAuthReporter getSocialAuthReporter();

    com.yandex.passport.internal.analytics.DomikStatefulReporter getStatefulReporter();

    com.yandex.passport.network2.ImageLoader getImageLoadingClient();
}
