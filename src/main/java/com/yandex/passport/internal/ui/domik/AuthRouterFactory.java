/*
 * Dagger factory that builds an AuthRouter over the CommonViewModel its provider returns; each
 * get() makes a new router.
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.CommonViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the login screens' AuthRouter on the run's common view model.
 */
public final class AuthRouterFactory implements Factory<AuthRouter> {
    public final Provider<CommonViewModel> commonViewModelProvider;

    public AuthRouterFactory(Provider<CommonViewModel> commonViewModelProvider) {
        this.commonViewModelProvider = commonViewModelProvider;
    }

    /**
     * Static form of the constructor, with the same argument.
     */
    public static AuthRouterFactory create(Provider<CommonViewModel> commonViewModelProvider) {
        return new AuthRouterFactory(commonViewModelProvider);
    }

    @Override
    public AuthRouter get() {
        // The provider is asked on every call, so each router gets whatever view model the
        // provider returns at that moment.
        return new AuthRouter(commonViewModelProvider.get());
    }
}
