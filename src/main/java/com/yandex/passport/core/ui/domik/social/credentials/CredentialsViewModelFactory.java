/*
 * Static creation point for CredentialsViewModel that forwards all four dependencies to its
 * constructor in the same order, so callers do not call the constructor directly.
 */
package com.yandex.passport.core.ui.domik.social.credentials;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class CredentialsViewModelFactory {
    public static CredentialsViewModel newInstance(ClientChooser clientChooser, LoginHelper loginHelper, SocialRegRouter socialRegRouter, DomikStatefulReporter domikStatefulReporter) {
        return new CredentialsViewModel(clientChooser, loginHelper, socialRegRouter, domikStatefulReporter);
    }
}
