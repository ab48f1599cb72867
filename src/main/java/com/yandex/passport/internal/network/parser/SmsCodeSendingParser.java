/*
 * Turns a Response into a PhoneConfirmationResult through the static ResponseParser.parseCodeSent,
 * as a field-free Kotlin Function1 shared through INSTANCE. With no state, the single instance can
 * be reused for every response. Parsing exceptions go to BackendClient.sneakyThrow, and its result
 * is thrown.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class SmsCodeSendingParser extends Lambda<PhoneConfirmationResult> implements Function1<Response, PhoneConfirmationResult> {
    public static final SmsCodeSendingParser INSTANCE = new SmsCodeSendingParser();

    public SmsCodeSendingParser() {
        super(1);
    }

    @Override // Function1
    public final PhoneConfirmationResult invoke(Response response) {
        try {
        return ResponseParser.parseCodeSent(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
