/*
 * Reads a Response through checkOkStatus on the held ResponseParser and returns its boolean, boxed
 * for Function1<Response, Boolean>. handleResponse gives the primitive result, and invoke boxes it
 * with Boolean.valueOf. Exceptions raised by the check go through BackendClient.sneakyThrow and
 * are thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class SubscribeOnGcmParser extends Lambda<Boolean> implements Function1<Response, Boolean> {
    public final ResponseParser receiver;

    public SubscribeOnGcmParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public Boolean invoke(Response response) {
        return Boolean.valueOf(handleResponse(response));
    }

    public final boolean handleResponse(Response response) {
        try {
        return ((ResponseParser) this.receiver).checkOkStatus(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
