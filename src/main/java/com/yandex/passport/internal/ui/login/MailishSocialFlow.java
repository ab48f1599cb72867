/*
 * Builds the handlers for binding a social provider to an existing account, held in masterAccount2
 * and passed to each handler it creates. Three cases are supported: the native bind handler for a
 * native intent, a web view bind model, and the fallback browser handler. The other three factory
 * methods throw IllegalStateException. The reporter is held in the field named host and passed on
 * as each handler's reporter.
 */
package com.yandex.passport.internal.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.auth.social.login.BaseSocialViewModel;
import com.yandex.passport.auth.social.login.BindSocialWebViewModel;
import com.yandex.passport.auth.social.login.FallbackBrowserAuthHandler;
import com.yandex.passport.core.ui.social.auth.NativeSocialBindHandler;

public class MailishSocialFlow extends BaseSocialFlow {

    public final SocialAuthReporter host;
    public final MasterAccount masterAccount2;

    public MailishSocialFlow(LoginProperties loginProperties,
                             SocialConfiguration socialConfiguration,
                             ClientChooser urlFactory,
                             SocialAuthReporter host,
                             Context context,
                             boolean useNative,
                             MasterAccount masterAccount2,
                             Bundle extras) {
        // Null is passed as the base account, so createHandler never reads a social login here and
        // asks the native helper with a null uid.
        super(loginProperties, socialConfiguration, urlFactory, context, useNative, null, extras);
        this.host = host;
        this.masterAccount2 = masterAccount2;
    }

    @Override
    public BaseSocialViewModel createNativeSocialHandler(Intent intent) {
        return new NativeSocialBindHandler(intent, properties, authType, host, masterAccount2, extras);
    }

    @Override
    public BaseSocialViewModel createThirdPartyHandler() {
        throw new IllegalStateException("Mailish accounts can't be used in social binding");
    }

    @Override
    public BaseSocialViewModel createNativeAppHandler() {
        throw new IllegalStateException("Mailish accounts can't be used in social binding");
    }

    @Override
    public BaseSocialViewModel createSocialHandler() {
        return new BindSocialWebViewModel(properties, authType, host, masterAccount2, extras);
    }

    @Override
    public BaseSocialViewModel createWebViewHandler(Intent intent) {
        throw new IllegalStateException("Mailish accounts can't be used in social binding");
    }

    @Override
    public BaseSocialViewModel createBrowserHandler() {
        // Built when the provider type requires a browser; the bind then ends with masterAccount2
        // as the result, without a network call.
        return new FallbackBrowserAuthHandler(properties, authType, urlFactory, host, masterAccount2, extras);
    }
}
