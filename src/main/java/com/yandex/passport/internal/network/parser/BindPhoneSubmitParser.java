package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Static and stateless, so INSTANCE is shared. It yields the bind-phone subtype of
 * PhoneConfirmationResult, narrower than what SmsCodeSendingParser returns.
 */
public final class BindPhoneSubmitParser extends FunctionReferenceImpl implements Function1<Response, PhoneConfirmationResult.BindPhoneConfirmationResult> {
    public static final BindPhoneSubmitParser INSTANCE = new BindPhoneSubmitParser();

    public BindPhoneSubmitParser() {
        super(1, ResponseParser.class, "parseBindPhoneSubmitResponse", "parseBindPhoneSubmitResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult$BindPhoneConfirmationResult;", 0);
    }

    @Override // Function1
    public final PhoneConfirmationResult.BindPhoneConfirmationResult invoke(Response response) {
        return ResponseParser.parseCodeResultWithDelay(response);
    }
}
