/*
 * Signs a user in through an external browser and a one-time code. initialize creates a code
 * challenge, opens a browser URL that carries only its hash, and waits for request 101.
 * handleResult reads the code from the returned URI's query. exchangeCode then trades it, with the
 * raw challenge, for an account on a background task. The challenge goes into the saved-state
 * bundle and is read back, so the exchange still works if the handler is rebuilt while the browser
 * is open.
 */
package com.yandex.passport.auth.social.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.core.ui.browser.BrowserUtils;
import com.yandex.passport.core.util.PkceUtils;
import com.yandex.passport.utils.TokenHasher;

public class BrowserSocialAuthHandler extends BaseAuthHandler {

    public final LoginHelper authorizer;
    public final String clientId;
    public final ClientChooser urlFactory;
    /**
     * Null until initialize or restoreState sets it; exchangeCode refuses to run while it is null.
     */
    public String codeChallenge;

    public BrowserSocialAuthHandler(LoginProperties loginProperties, SocialConfiguration socialConfiguration, LoginHelper accountAuthorizer, ClientChooser urlFactory, SocialAuthReporter socialAuthReporter, Bundle bundle, boolean showSnackBarWhenError, String clientId) {
        super(loginProperties, socialConfiguration, socialAuthReporter, bundle, showSnackBarWhenError);
        this.authorizer = accountAuthorizer;
        this.urlFactory = urlFactory;
        this.clientId = clientId;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A null bundle means nothing was saved, so the field is left as it is.
        if (bundle != null) {
            this.codeChallenge = bundle.getString("code-challenge");
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putString("code-challenge", this.codeChallenge);
    }

    @Override
    public void initialize() {
        super.initialize();
        // A fresh value replaces any restored one.
        this.codeChallenge = PkceUtils.generateCodeChallenge();
        // The intent is built from a context only when the request is shown; 101 is the code
        // handleResult waits for.
        showActivity(new ActivityRequest(context -> createBrowserIntent(context), 101));
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent intent) {
        // The result is reported for any request code, but only 101 is acted on.
        this.socialReporter.reportLoginResult(this.configuration, requestCode, resultCode);
        if (requestCode == 101) {
            // -1 is Activity.RESULT_OK; any other code, or a missing intent, ends the flow as a
            // cancel rather than an error.
            if (resultCode != -1 || intent == null) {
                onCancel();
            } else {
                exchangeCode(intent.getData().getQueryParameter("yandex_authorization_code"));
            }
        }
    }

    @Override
    public String getTypeName() {
        return "browser_social";
    }

    /**
     * Checks the challenge before the code, so a missing challenge is reported even when the code
     * is also null. On success the account goes to deliverResult and any exception from
     * fetchAccount goes to postError.
     */
    public final void exchangeCode(String str) {
        if (this.codeChallenge == null) {
            postError(new RuntimeException("Code challenge null"));
        } else if (str == null) {
            postError(new RuntimeException("Code null"));
        } else {
            addSubscription(Task.from(() -> fetchAccount(str)).runAsync().subscribe(this::deliverResult, this::postError));
        }
    }

    private Intent createBrowserIntent(Context context) throws Exception {
        // Only the hash of the challenge goes into the URL, together with the provider code, app
        // package, redirect URL and clientId. The frontend client is chosen by the login filter's
        // primary environment.
        return BrowserUtils.createBrowserIntent(context, Uri.parse(this.urlFactory.getFrontendClient(this.loginProperties.getFilter().getInternalPrimaryEnvironment()).getSocialAuthUrl(this.configuration.getProviderCode(), context.getPackageName(), BrowserUtils.getRedirectUrl(context), TokenHasher.hash(this.codeChallenge), this.clientId)));
    }

    private MasterAccount fetchAccount(String str) throws Exception {
        // Sends the unhashed challenge, the same stored value whose hash was put into the browser
        // URL.
        return this.authorizer.authorizeByCode(this.loginProperties.getFilter().getInternalPrimaryEnvironment(), str, this.codeChallenge, AnalyticsFromValue.BROWSER_SOCIAL_AUTH.withParams(this.loginProperties.getAnalyticsParams()));
    }
}
