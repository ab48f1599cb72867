/*
 * Builds the public API's login and relogin intents and reads their extras back through the
 * internal property classes, then reads a login result from an intent. One set of login
 * properties, production accounts with uid 42 preselected, is shared by the tests, so each check
 * compares against Uid.factory.fromUid(42).
 */
package com.yandex.passport.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.LoginResultUtils;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login and relogin intents the API makes, and the login result it reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportIntentsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final PassportApi api = Passport.createPassportApi(context);
    /**
     * This is the public uid; the internal side is expected to carry the same value, 42.
     */
    private final PassportUid uid = PassportUid.Factory.from(42);

    private PassportLoginProperties loginProperties() {
        return Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build())
                .selectAccount(uid).build();
    }

    @Test
    public void loginIntentOpensTheLoginScreensWithTheProperties() {
        // The intent names the router activity as its component, and its extras parse back through
        // LoginProperties.fromBundle.
        Intent intent = api.createLoginIntent(context, loginProperties());
        assertEquals("com.yandex.passport.internal.ui.router.RouterActivity", intent.getComponent().getClassName());
        LoginProperties properties = LoginProperties.COMPANION.fromBundle(intent.getExtras());
        assertEquals(Environment.PRODUCTION, properties.getFilter().getPrimaryEnvironment());
        assertEquals(Uid.factory.fromUid(42), properties.getSelectedUid());
    }

    @Test
    public void reloginIntentNamesTheAccount() {
        Intent intent = api.createAccountNotAuthorizedIntent(context, PassportAccountNotAuthorizedProperties.Builder.Factory
                .create().setUid(uid).setLoginProperties(loginProperties()).build());
        assertEquals("com.yandex.passport.internal.ui.AccountNotAuthorizedActivity", intent.getComponent().getClassName());
        // Both the account's uid and the nested properties' selected uid must survive the trip
        // through the intent's extras.
        AccountNotAuthorizedProperties properties = AccountNotAuthorizedProperties.companion.fromBundle(intent.getExtras());
        assertEquals(Uid.factory.fromUid(42), properties.getUid());
        assertEquals(Uid.factory.fromUid(42), properties.getLoginProperties().getSelectedUid());
    }

    @Test
    public void loginResultCarriesTheUidOfTheAccountSignedIn() {
        // The result intent carries only the bundle of LoginResultUtils, made from the internal
        // uid 42 and a password action.
        Intent result = new Intent().putExtras(new LoginResultUtils(Uid.factory.fromUid(42), PassportLoginAction.PASSWORD).toBundle());
        PassportLoginResult loginResult = Passport.createPassportLoginResult(result);
        // createPassportLoginResult maps it back to the public types, so the uid value and the
        // action match what went in.
        assertEquals(42, loginResult.getUid().getValue());
        assertEquals(PassportLoginAction.PASSWORD, loginResult.getLoginAction());
    }
}
