package com.yandex.passport.accountselector;

import com.yandex.passport.internal.CredentialsProvider;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.tokens.ClientTokenGettingInteractor;

public final class CarouselViewModelFactory implements n.b.d<CarouselViewModel> {
    /**
     * Builds a CarouselViewModel. The argument named authorizationStorage fills the
     * CredentialsProvider slot, which the view model stores as accountManager.
     */
    public static CarouselViewModel create(CredentialsProvider authorizationStorage, LoginProperties loginProperties, AccountsRetriever accountsRetriever, AccountRemover accountRemover, ClientTokenGettingInteractor clientTokenGettingInteractor, EventReporter eventReporter) {
        return new CarouselViewModel(authorizationStorage, loginProperties, accountsRetriever, accountRemover, clientTokenGettingInteractor, eventReporter);
    }
}
