/*
 * Turns a Response into a UserInfo by calling parseCachedResponse on the ResponseParser held in
 * receiver, exposed as a Kotlin Function1. Parsing exceptions are handed to
 * BackendClient.sneakyThrow, and the value it returns is thrown from invoke.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.UserInfo;
import com.yandex.passport.network.ResponseParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class UserInfoParser extends Lambda<UserInfo> implements Function1<Response, UserInfo> {
    public final ResponseParser receiver;

    public UserInfoParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public final UserInfo invoke(Response response) {
        try {
        return ((ResponseParser) this.receiver).parseCachedResponse(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
