/*
 * Maps a Response to a ViewportSize by calling parseActionStatus on the ResponseParser passed in,
 * packaged as a Kotlin Function1. The parser reference is fixed at construction. Any exception
 * thrown while parsing is given to BackendClient.sneakyThrow, and what it returns is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.ViewportSize;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class SendMagicLinkParser extends Lambda<ViewportSize> implements Function1<Response, ViewportSize> {
    public final ResponseParser receiver;

    public SendMagicLinkParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public final ViewportSize invoke(Response response) {
        try {
        return ((ResponseParser) this.receiver).parseActionStatus(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
