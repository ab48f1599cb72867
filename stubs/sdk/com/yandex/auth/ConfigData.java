// Stand-in for the maker's older sign-in library's configuration (com.yandex.auth), which its
// client applications put into the login intent's extras. That library is not part of this build,
// so no intent carries its configuration: from() finds none.
package com.yandex.auth;

import android.os.Bundle;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.LoginPropertiesFactory;

public final class ConfigData {
    private ConfigData() {
    }

    public static ConfigData from(Bundle extras) {
        return null;
    }

    /** The library's default login properties, for the account named when it is a relogin. */
    public LoginProperties toLoginProperties(boolean relogin, String accountName) {
        LoginProperties.LoginPropertiesEditor editor = LoginPropertiesFactory.newDefaultBuilder();
        if (relogin && accountName != null) {
            editor.selectAccount(accountName);
        }
        return editor.buildLoginProperties();
    }
}
