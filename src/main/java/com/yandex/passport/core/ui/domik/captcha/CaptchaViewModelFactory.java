/*
 * Static factory for CaptchaViewModel: both methods pass the same six dependencies to the
 * constructor, and newInstance does so by delegating to create.
 */
package com.yandex.passport.core.ui.domik.captcha;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class CaptchaViewModelFactory {
    /**
     * Builds a new view model on every call; nothing is cached.
     */
    public static CaptchaViewModel create(
            LoginHelper loginHelper,
            EventReporter eventReporter,
            ImageLoader captchaRepository,
            DomikRouter router,
            AuthRouter totpRouter,
            DomikStatefulReporter statefulReporter
    ) {
        return new CaptchaViewModel(loginHelper, eventReporter, captchaRepository, router, totpRouter, statefulReporter);
    }

    /**
     * The name the component builds the view model by.
     */
    public static CaptchaViewModel newInstance(LoginHelper loginHelper, EventReporter eventReporter,
            ImageLoader captchaRepository, DomikRouter router, AuthRouter totpRouter,
            DomikStatefulReporter statefulReporter) {
        // Delegates to create so that construction happens in one place.
        return create(loginHelper, eventReporter, captchaRepository, router, totpRouter, statefulReporter);
    }
}
