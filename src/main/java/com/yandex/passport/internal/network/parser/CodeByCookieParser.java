/*
 * Parses an authorization code response with the backend parser of api, taking the environment
 * from the cookie that the code was requested for.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.CodeResponse;
import com.yandex.passport.internal.Cookie;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads an authorization code issued for the session cookies of a web page, in the environment
 * of the cookie.
 */
public final class CodeByCookieParser extends Lambda<CodeResponse> implements Function1<Response, CodeResponse> {
    public final BackendClient api;
    public final Cookie cookie;

    public CodeByCookieParser(BackendClient api, Cookie cookie) {
        super(1);
        this.api = api;
        this.cookie = cookie;
    }

    @Override
    public CodeResponse invoke(Response response) {
        try {
            // Passes null where CodeByMasterTokenParser passes an analytics event, so
            // parseCodeWithExpiry is given no event for this request. The parser is fetched from
            // api on every call.
            return BackendClient.getBackendParser(api).parseCodeWithExpiry(response, cookie.getEnvironment(), null);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
