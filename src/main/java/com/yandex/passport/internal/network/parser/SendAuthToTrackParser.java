package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Typed as Void, so a normal result carries nothing. verifyResponse's return value is passed
 * through unchanged.
 */
public final class SendAuthToTrackParser extends FunctionReferenceImpl implements Function1<Response, Void> {
    public SendAuthToTrackParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseSendAuthToTrackResponse", "parseSendAuthToTrackResponse(Lokhttp3/Response;)Ljava/lang/Void;", 0);
    }

    @Override // Function1
    public final Void invoke(Response response) {
        return ((ResponseParser) this.receiver).verifyResponse(response);
    }
}
