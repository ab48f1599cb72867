package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Unbound reference to the static parseCodeSent. Nothing is captured, so one shared INSTANCE
 * serves every caller without a ResponseParser object.
 */
public final class SmsCodeSendingParser extends FunctionReferenceImpl implements Function1<Response, PhoneConfirmationResult> {
    public static final SmsCodeSendingParser INSTANCE = new SmsCodeSendingParser();

    public SmsCodeSendingParser() {
        super(1, ResponseParser.class, "parseSmsCodeSendingResponse", "parseSmsCodeSendingResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;", 0);
    }

    @Override // Function1
    public final PhoneConfirmationResult invoke(Response response) {
        return ResponseParser.parseCodeSent(response);
    }
}
