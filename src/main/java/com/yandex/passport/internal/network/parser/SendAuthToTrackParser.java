/*
 * Checks a Response by calling verifyResponse on the held ResponseParser and returns its Void
 * result; SendAuthToTrackAction uses it as the response parser for its request. Exceptions go
 * through BackendClient.sneakyThrow, and its result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class SendAuthToTrackParser extends Lambda<Void> implements Function1<Response, Void> {
    public final ResponseParser receiver;

    public SendAuthToTrackParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public final Void invoke(Response response) {
        try {
        return ((ResponseParser) this.receiver).verifyResponse(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
