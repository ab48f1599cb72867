/*
 * Reads a Response through checkStatusEquals on the held ResponseParser and yields the boolean
 * that call returns. handleResponse keeps the primitive result, and invoke boxes it for
 * Function1<Response, Boolean>. Exceptions in handleResponse go through BackendClient.sneakyThrow
 * and are thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class LinkageCreationParser extends Lambda<Boolean> implements Function1<Response, Boolean> {
    public final ResponseParser receiver;

    public LinkageCreationParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }

    @Override // Function1
    public Boolean invoke(Response response) {
        // Boolean.valueOf maps true and false to the cached Boolean.TRUE and Boolean.FALSE
        // objects.
        return Boolean.valueOf(handleResponse(response));
    }

    public final boolean handleResponse(Response response) {
        try {
        return ((ResponseParser) this.receiver).checkStatusEquals(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
