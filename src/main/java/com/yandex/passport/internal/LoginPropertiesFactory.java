/*
 * Chooses the LoginProperties for an incoming Intent by trying four sources in turn. The system
 * add-account action takes the retriever's default, or a static production default when the
 * retriever has none. Next comes properties parcelled into the extras, then ConfigData parsed from
 * the extras, and finally a fresh default that excludes social accounts.
 */
package com.yandex.passport.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yandex.auth.ConfigData;

import java.util.Arrays;
import java.util.List;

public class LoginPropertiesFactory {
    public static final List<String> trustedPackages = Arrays.asList("ru.yandex.auth.client", "com.yandex.taxi");
    /**
     * Built once when the class loads: production accounts only, addition only, and the source tag
     * "passport/settings".
     */
    public static final LoginProperties defaultLoginProperties = new LoginProperties
            .LoginPropertiesEditor()
            .setAccountFilter(new AccountFilter.AccountFilterBuilder()
                    .setPrimaryEnvironmentValue(Environment.PRODUCTION)
                    .buildAccountFilter())
            .requireAdditionOnly()
            .setSource("passport/settings")
            .buildLoginProperties();


    public static LoginProperties resolveLoginProperties(final Intent intent, AccountsRetriever accountsRetriever) {
        final String action = intent.getAction();
        if (TextUtils.equals(action, "com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT")) {
            // A non-null default from the retriever wins. The static default applies only when the
            // retriever returns null.
            if (accountsRetriever.getDefaultLoginPropertiesInternal() != null) {
                return accountsRetriever.getDefaultLoginPropertiesInternal();
            }
            return defaultLoginProperties;
        }

        final Bundle extras = intent.getExtras();

        // The key check comes first because fromBundle throws when the properties are absent.
        // getExtras may also return null.
        if (extras != null && LoginProperties.COMPANION.containsProperties(extras)) {
            return LoginProperties.COMPANION.fromBundle(extras);
        }

        final ConfigData configData = ConfigData.from(extras);
        if (configData != null) {
            // The first argument is true for the add-account and relogin actions. The account name
            // comes from the "authAccount" string extra.
            return configData.toLoginProperties(
                    TextUtils.equals(action, "com.yandex.intent.ADD_ACCOUNT") || TextUtils.equals(action, "com.yandex.auth.intent.RELOGIN"),
                    intent.getStringExtra("authAccount")
            );
        }

        return newDefaultBuilder().buildLoginProperties();
    }

    public static LoginProperties.LoginPropertiesEditor newDefaultBuilder() {
        // Returns an unbuilt editor so callers can add settings before building. Its filter allows
        // production accounts and excludes social ones.
        return new LoginProperties.LoginPropertiesEditor()
                .setAccountFilter(new AccountFilter.AccountFilterBuilder()
                        .setPrimaryEnvironmentValue(Environment.PRODUCTION)
                        .excludeSocialAccounts()
                        .buildAccountFilter());
    }

    /*
     * The context is not used; the parsed properties are returned as they are.
     */
    public static LoginProperties ignoreContext(
            Context context,
            LoginProperties parsedProperties) {
        return parsedProperties;
    }

}
