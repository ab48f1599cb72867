package com.yandex.passport.api;

/**
 * result of {@link PassportApi#tryAutoLogin(android.content.Context, PassportAutoLoginProperties)}
 */
public interface PassportAutoLoginResult {

    PassportAccount getAccount();
}
