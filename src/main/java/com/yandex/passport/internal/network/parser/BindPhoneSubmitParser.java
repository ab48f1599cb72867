/*
 * Turns a Response into a BindPhoneConfirmationResult by calling the static
 * ResponseParser.parseCodeResultWithDelay, wrapped as a Kotlin Function1 shared through INSTANCE.
 * The class has no fields, so the one instance can serve every call. Exceptions from parsing go to
 * BackendClient.sneakyThrow, and its result is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class BindPhoneSubmitParser extends Lambda<PhoneConfirmationResult.BindPhoneConfirmationResult> implements Function1<Response, PhoneConfirmationResult.BindPhoneConfirmationResult> {
    public static final BindPhoneSubmitParser INSTANCE = new BindPhoneSubmitParser();

    public BindPhoneSubmitParser() {
        super(1);
    }

    @Override // Function1
    public final PhoneConfirmationResult.BindPhoneConfirmationResult invoke(Response response) {
        try {
        return ResponseParser.parseCodeResultWithDelay(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
