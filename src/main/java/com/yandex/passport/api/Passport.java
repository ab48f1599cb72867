/*
 * Static entry point of the SDK: each factory method returns an internal implementation typed as a
 * public API interface, so callers depend only on the api package. createPassportApi and
 * initializePassport both go through Initializer, while the builder factories just construct fresh
 * builders. The environment constants expose internal Environment values under their public type.
 */
package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.LoginResultUtils;
import com.yandex.passport.impl.Initializer;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.impl.api.PassportApiImpl;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.provider.InternalProvider;

public class Passport {

    public static final PassportEnvironment PASSPORT_ENVIRONMENT_PRODUCTION = Environment.PRODUCTION;
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_TEAM_PRODUCTION = Environment.TEAM_PRODUCTION;
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_TESTING = Environment.TESTING;
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_TEAM_TESTING = Environment.TEAM_TESTING;
    public static final PassportEnvironment PASSPORT_ENVIRONMENT_RC = Environment.RC;

    /**
     * Creates one reporter and passes that same instance to Initializer.prepare and to the new API
     * object, so both share it; prepare runs before the API object is built.
     */
    public static PassportApi createPassportApi(Context context) {
        IReporterInternal metricaImplementation = PassportApiImpl.createReporter(context);
        Initializer.prepare(context, metricaImplementation);
        // The API keeps the application context, not the context the caller passed in.
        return new PassportApiImpl(context.getApplicationContext(), metricaImplementation);
    }

    public static PassportAutoLoginProperties.Builder createPassportAutoLoginPropertiesBuilder() {
        return new AutoLoginProperties.Builder();
    }

    public static PassportCredentials createPassportCredentials(String clientId, String clientSecret) {
        return ClientToken.Companion.create(clientId, clientSecret);
    }

    public static PassportFilter.Builder createPassportFilterBuilder() {
        return new AccountFilter.AccountFilterBuilder();
    }

    public static PassportLoginProperties.Builder createPassportLoginPropertiesBuilder() {
        return new LoginProperties.LoginPropertiesEditor();
    }

    /**
     * Reads the result from the Intent's extras Bundle and leaves the parsing to LoginResultUtils.
     */
    public static PassportLoginResult createPassportLoginResult(Intent result) {
        Bundle extras = result.getExtras();
        return LoginResultUtils.Companion.from(extras);
    }

    public static PassportProperties.Builder createPassportPropertiesBuilder() {
        return new Properties.Builder();
    }

    public static void initializePassport(Context context, PassportProperties passportProperties) {
        Initializer.initialize(context, passportProperties);
    }

    /**
     *
     * @return true if the current method is invoked inside the Passport process
     * */
    public static boolean isInPassportProcess() {
        // Returns a static flag kept by InternalProvider rather than inspecting the running
        // process.
        return InternalProvider.inPassportProcess;
    }

}
