/*
 * Dagger factory that builds a new Client each time get() is called, taking a Context,
 * ClientChooser and AccountsRetriever from their providers and passing them to the Client
 * constructor in that order. The static create and newInstance methods let generated component
 * code build the factory from providers, or a Client from ready instances.
 */
package com.yandex.passport.account.sync;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.helper.Client;
import com.yandex.passport.internal.network.parser.ClientChooser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<Client> {
    public final Provider<AccountsRetriever> accountsRetrieverProvider;
    public final Provider<ClientChooser> clientChooserProvider;
    public final Provider<Context> contextProvider;

    public ClientFactory(Provider<Context> contextProvider, Provider<ClientChooser> clientChooserProvider, Provider<AccountsRetriever> accountsRetrieverProvider) {
        this.contextProvider = contextProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
    }

    public static ClientFactory create(Provider<Context> contextProvider, Provider<ClientChooser> clientChooserProvider, Provider<AccountsRetriever> accountsRetrieverProvider) {
        return new ClientFactory(contextProvider, clientChooserProvider, accountsRetrieverProvider);
    }

    public static Client newInstance(Context context, ClientChooser clientChooser, AccountsRetriever accountsRetriever) {
        return new Client(context, clientChooser, accountsRetriever);
    }

    @Override
    public Client get() {
        // Every provider is read anew on each call, so this factory keeps no Client between calls.
        return newInstance(this.contextProvider.get(), this.clientChooserProvider.get(), this.accountsRetrieverProvider.get());
    }
}
