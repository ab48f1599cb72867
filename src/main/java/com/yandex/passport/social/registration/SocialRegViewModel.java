package com.yandex.passport.social.registration;

import androidx.annotation.NonNull;

import com.yandex.passport.auth.track.AccountUpdateViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * Holds the account-update interactor for the social registration screen.
 */
public final class SocialRegViewModel extends BaseDomikViewModel {

    public final AccountUpdateViewModel interactor;

    public SocialRegViewModel(
            @NonNull ClientChooser clientChooser,
            @NonNull SocialRegRouter socialRegRouter,
            @NonNull DomikStatefulReporter statefulReporter
    ) {
        super();
        // errorMapper is a base-class field, so it is read here only after super(). addCanceller
        // ties the interactor to this view model's lifetime.
        interactor = addCanceller(new AccountUpdateViewModel(
                clientChooser,
                errorMapper,
                new SocialRegResultListener(statefulReporter, socialRegRouter)
        ));
    }

    @NonNull
    public final AccountUpdateViewModel getInteractor() {
        return interactor;
    }
}
