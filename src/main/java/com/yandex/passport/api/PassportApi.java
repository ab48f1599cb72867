package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.api.exception.PassportAutoLoginRetryRequiredException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportPaymentAuthRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;

/**
 * Main SDK interface
 *
 */
public interface PassportApi {

    /**
     * Drops OauthToken
     *
     * @param token token to drop
     */
    void dropToken(String token) throws PassportRuntimeUnknownException;

    /**
     * returns an authorization url for the given account
     *
     * @param uid              uid
     * @param callerId         caller id
     * @param oauthTokenTypeId token type id
     * @param origin           origin
     * @return Url
     */
    @Deprecated
    String getAuthorizationUrl(PassportUid uid,
                               String callerId,
                               String oauthTokenTypeId,
                               String origin) throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportIOException, PassportRuntimeUnknownException;

    /**
     * returns a token for the given account
     *
     * @param uid account Uid
     * @return token
     */
    PassportToken getToken(PassportUid uid) throws
            PassportAccountNotFoundException,
            PassportAccountNotAuthorizedException,
            PassportCredentialsNotFoundException,
            PassportIOException,
            PassportPaymentAuthRequiredException,
            PassportRuntimeUnknownException;

    /**
     * trying to auth without ui
     *
     * @param properties {@link PassportAutoLoginProperties}
     */

    @Deprecated
    PassportAccount tryAutoLogin(PassportAutoLoginProperties properties) throws
            PassportAutoLoginImpossibleException,
            PassportRuntimeUnknownException;

    /**
     * Overload that takes a Context. Unlike the deprecated variant, it returns a
     * PassportAutoLoginResult instead of an account. It can also throw
     * PassportAutoLoginRetryRequiredException, which callers must handle separately from the case
     * where auto-login is impossible.
     */
    PassportAutoLoginResult tryAutoLogin(Context context,
                                         PassportAutoLoginProperties properties) throws
            PassportAutoLoginImpossibleException,
            PassportRuntimeUnknownException,
            PassportAutoLoginRetryRequiredException;

    /**
     * Logs out from the specified Passport account
     *
     * @param uid user id related to PassportAccount
     */
    void logout(PassportUid uid) throws PassportRuntimeUnknownException;

    /**
     * creates an intent to authorize user
     *
     * @param properties {@link PassportLoginProperties}
     * @return intent to start activity
     */

    Intent createLoginIntent(Context context, PassportLoginProperties properties);

    /**
     * creates an intent for an account that is not authorized
     *
     * @param context    Context
     * @param properties {@link PassportAccountNotAuthorizedProperties}
     * @return intent to start activity
     */
    Intent createAccountNotAuthorizedIntent(Context context,
                                            PassportAccountNotAuthorizedProperties properties);

}
