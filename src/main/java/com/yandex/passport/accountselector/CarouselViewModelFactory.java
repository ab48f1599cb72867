/*
 * Static helpers that build a CarouselViewModel from its six dependencies. The dependencies are
 * passed on in the constructor's order, with no checks or defaults. newInstance only forwards to
 * create, so both return a new view model on each call.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;

public final class CarouselViewModelFactory {
    /**
     * The first argument is the source the view model asks for client credentials per environment.
     * The others serve account loading, removal, token fetching and event reporting.
     */
    public static CarouselViewModel create(com.yandex.passport.internal.AccountsRetriever authorizationStorage, LoginProperties loginProperties, AccountsRetriever accountsRetriever, AccountRemover accountRemover, ClientTokenGettingInteractor clientTokenGettingInteractor, EventReporter eventReporter) {
        return new CarouselViewModel(authorizationStorage, loginProperties, accountsRetriever, accountRemover, clientTokenGettingInteractor, eventReporter);
    }

    public static CarouselViewModel newInstance(com.yandex.passport.internal.AccountsRetriever authorizationStorage, LoginProperties loginProperties, AccountsRetriever accountsRetriever, AccountRemover accountRemover, ClientTokenGettingInteractor clientTokenGettingInteractor, EventReporter eventReporter) {
        return create(authorizationStorage, loginProperties, accountsRetriever, accountRemover, clientTokenGettingInteractor, eventReporter);
    }
}
