/*
 * Supplies the concrete social login view model for each route that BaseSocialFlow asks for:
 * native app, native social intent, web view, social web, browser and third-party. Each factory
 * method passes the inherited properties, authType and extras, plus a flag that is true when
 * currentAccount is non-null, and then its own dependencies. Most routes get the login helper and
 * reporter. sourceTag goes only to the social web and browser routes, and the inherited urlFactory
 * only to the browser route.
 */
package com.yandex.passport.internal.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.auth.social.login.BaseSocialViewModel;
import com.yandex.passport.auth.social.login.BrowserSocialAuthHandler;
import com.yandex.passport.auth.social.login.NativeMailOauthViewModel;
import com.yandex.passport.auth.social.login.NativeMailPasswordViewModel;
import com.yandex.passport.auth.social.login.NativeSocialAuthHandler;
import com.yandex.passport.auth.social.login.WebViewMailViewModel;
import com.yandex.passport.auth.social.login.WebViewSocialViewModel;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.network.parser.ClientChooser;

public class LoginTrackFactory extends BaseSocialFlow {
    /**
     * Holds the AccountsRetriever the DI component returns from getAuthController; only
     * createThirdPartyHandler uses it.
     */
    public final AccountsRetriever analyticsHelper;
    public final LoginHelper loginInteractor;
    public final SocialAuthReporter eventReporter;
    public final String sourceTag;

    public LoginTrackFactory(
            LoginProperties properties,
            SocialConfiguration configuration,
            ClientChooser clientChooser,
            SocialAuthReporter eventReporter,
            Context context,
            LoginHelper loginInteractor,
            boolean canUseNative,
            MasterAccount currentAccount,
            Bundle extraData,
            String sourceTag) {
        super(properties, configuration, clientChooser, context, canUseNative, currentAccount, extraData);
        this.loginInteractor = loginInteractor;
        this.eventReporter = eventReporter;
        // Fetched from the global DI component rather than passed in; the cast requires that
        // component to be a PassportComponent, else the constructor throws ClassCastException.
        analyticsHelper = ((PassportComponent) DaggerWrapper.getComponent()).getAuthController();
        this.sourceTag = sourceTag;
    }

    @Override
    public BaseSocialViewModel createNativeAppHandler() {
        return new WebViewMailViewModel(
                properties,
                authType,
                loginInteractor,
                eventReporter,
                extras,
                currentAccount != null);
    }

    @Override
    public BaseSocialViewModel createNativeSocialHandler(Intent nativeIntent) {
        return new NativeSocialAuthHandler(
                nativeIntent,
                properties,
                authType,
                loginInteractor,
                eventReporter,
                extras,
                currentAccount != null);
    }

    @Override
    public BaseSocialViewModel createWebViewHandler(Intent nativeIntent) {
        return new NativeMailOauthViewModel(
                nativeIntent,
                properties,
                authType,
                loginInteractor,
                eventReporter,
                extras,
                currentAccount != null);

    }

    @Override
    public BaseSocialViewModel createSocialHandler() {
        return new WebViewSocialViewModel(
                properties,
                authType,
                loginInteractor,
                eventReporter,
                extras,
                currentAccount != null,
                sourceTag);
    }

    @Override
    public BaseSocialViewModel createBrowserHandler() {
        return new BrowserSocialAuthHandler(
                properties,
                authType,
                loginInteractor,
                urlFactory,
                eventReporter,
                extras,
                currentAccount != null,
                sourceTag);
    }

    @Override
    public BaseSocialViewModel createThirdPartyHandler() {
        return new NativeMailPasswordViewModel(
                properties,
                authType,
                analyticsHelper,
                currentAccount,
                eventReporter,
                extras,
                currentAccount != null);
    }
}
