/*
 * Turns a Response into an AuthUrlResult by calling parseTrackAndHost on the ResponseParser held
 * in receiver, as a Kotlin Function1. The parser is fixed when the instance is created. Any
 * exception thrown during parsing is given to BackendClient.sneakyThrow, and what it returns is
 * thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.AuthUrlResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class TrackIdByMasterTokenParser extends Lambda<AuthUrlResult> implements Function1<Response, AuthUrlResult> {
    public final ResponseParser receiver;

    public TrackIdByMasterTokenParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public final AuthUrlResult invoke(Response response) {
        try {
        return ((ResponseParser) this.receiver).parseTrackAndHost(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
