/*
 * Validates a Response with checkAuthPassed on the held ResponseParser and returns Unit, so it
 * fits a Function1<Response, Unit>. The check is called as a statement, so any value it returns is
 * discarded and only whether it throws matters. Exceptions go through BackendClient.sneakyThrow,
 * and its result is thrown out of handleMultistepMagicLinkCommit and therefore out of invoke.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class MultistepMagicLinkCommitParser extends Lambda<Unit> implements Function1<Response, Unit> {
    public final ResponseParser receiver;

    public MultistepMagicLinkCommitParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public Unit invoke(Response response) {
        handleMultistepMagicLinkCommit(response);
        return Unit.INSTANCE;
    }

    public final void handleMultistepMagicLinkCommit(Response response) {
        try {
        ((ResponseParser) this.receiver).checkAuthPassed(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
