/*
 * Binds a social provider to the account given at construction by opening a browser page.
 * initialize creates a code challenge, puts its hash and the account's uid into the bind URL, and
 * waits for request 107. A RESULT_OK result delivers the stored account and anything else cancels.
 * No code is read back from the browser and no network call is made here.
 */
package com.yandex.passport.auth.social.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.core.ui.browser.BrowserUtils;
import com.yandex.passport.core.util.PkceUtils;
import com.yandex.passport.utils.TokenHasher;

public class FallbackBrowserAuthHandler extends AccountSocialAuthHandler {

    public final ClientChooser urlFactory;

    public FallbackBrowserAuthHandler(LoginProperties loginProperties, SocialConfiguration socialConfiguration, ClientChooser urlFactory, SocialAuthReporter socialAuthReporter, MasterAccount masterAccount, Bundle bundle) {
        super(loginProperties, socialConfiguration, socialAuthReporter, masterAccount, bundle);
        this.urlFactory = urlFactory;
    }

    @Override
    public void initialize() {
        super.initialize();
        // The challenge lives only in this local, which the lambda captures; it is not stored or
        // saved, and only its hash leaves this class.
        String generateCodeChallenge = PkceUtils.generateCodeChallenge();
        showActivity(new ActivityRequest(context -> createBrowserIntent(generateCodeChallenge, context), 107));
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent intent) {
        this.socialReporter.reportAuthActivityResult(this.configuration, requestCode, resultCode);
        if (requestCode == 107) {
            // Only the result code is checked; the returned intent may be null and is ignored.
            if (resultCode == -1) {
                deliverResult();
            } else {
                onCancel();
            }
        }
    }

    private Intent createBrowserIntent(String str, Context context) throws Exception {
        // The frontend client is picked by the login filter's primary environment, as in the
        // browser sign-in handler.
        Environment primaryEnvironment = this.loginProperties.getFilter().getInternalPrimaryEnvironment();
        String packageName = context.getPackageName();
        return BrowserUtils.createBrowserIntent(context, Uri.parse(this.urlFactory.getFrontendClient(primaryEnvironment).getSocialBindUrl(this.configuration.getProviderCode(), packageName, BrowserUtils.getRedirectUrl(context), this.uid.getValue(), TokenHasher.hash(str))));
    }
}
