/*
 * Checks a Response for errors only through the static ResponseParser.checkErrorsOnly and returns
 * Unit, as a field-free Function1 shared through INSTANCE. StartDeviceAuthorizationRequest hands
 * this instance to executeSafely. A passing check yields Unit; exceptions go through
 * BackendClient.sneakyThrow, and its result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class SubmitDeviceAuthorizationResponseParser extends Lambda<Unit> implements Function1<Response, Unit> {
    public static final SubmitDeviceAuthorizationResponseParser INSTANCE = new SubmitDeviceAuthorizationResponseParser();

    public SubmitDeviceAuthorizationResponseParser() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(Response response) {
        handleResponse(response);
        return Unit.INSTANCE;
    }

    public final void handleResponse(Response response) {
        try {
        ResponseParser.checkErrorsOnly(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
