/*
 * Supplies the sign-in objects by constructing each one directly from the dependencies passed in.
 * Every method creates a fresh instance per call and holds no state, so any sharing between
 * callers has to be arranged by whoever calls these methods. The methods are linked only through
 * shared argument types, with AccountRemover and ClientChooser feeding several of them.
 */
package com.yandex.passport.internal.di.module;

import androidx.annotation.NonNull;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.core.accounts.AccountFetcher;
import com.yandex.passport.internal.storage.PreferencesStorage;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.SocialRequest;
import com.yandex.passport.internal.core.auth.Credentials;
import com.yandex.passport.internal.core.auth.Session;
import com.yandex.passport.internal.core.auth.TokenConfig;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * Provides the sign-in side: the login helper and the session and token objects around it.
 */
public class DataModule {

    /**
     * Pairs the accounts retriever with the clock; the arguments are passed straight to the
     * constructor without checks.
     */
    @NonNull
    public TokenConfig provideTokenConfig(@NonNull final AccountsRetriever accountsRetriever, @NonNull final Clock clock) {
        return new TokenConfig(accountsRetriever, clock);
    }

    /**
     * Needs the retriever, the remover and the client chooser together, passed to the constructor
     * in that order.
     */
    @NonNull
    public Credentials provideCredentials(@NonNull final AccountsRetriever accountsRetriever,
                                          @NonNull final AccountRemover accountRemover,
                                          @NonNull final ClientChooser clientChooser) {
        return new Credentials(accountsRetriever, accountRemover, clientChooser);
    }

    @NonNull
    public SocialRequest provideSocialRequest(@NonNull final AccountRemover accountRemover,
                                              @NonNull final ClientChooser clientChooser) {
        return new SocialRequest(accountRemover, clientChooser);
    }

    /**
     * Returns a LoginHelper; the five arguments go to its constructor in the order listed, with
     * properties and preferences storage between the account fetcher and the event reporter.
     */
    @NonNull
    public LoginHelper provideClientRepository(@NonNull final ClientChooser clientChooser,
                                               @NonNull final AccountFetcher accountFetcher,
                                               @NonNull final Properties properties,
                                               @NonNull final PreferencesStorage preferencesStorage,
                                               @NonNull final EventReporter eventReporter) {
        return new LoginHelper(clientChooser, accountFetcher, properties, preferencesStorage, eventReporter);
    }

    /**
     * Session depends only on the account remover, so it can be built without the client chooser
     * or the accounts retriever.
     */
    @NonNull
    public Session provideSession(@NonNull final AccountRemover accountRemover) {
        return new Session(accountRemover);
    }
}
