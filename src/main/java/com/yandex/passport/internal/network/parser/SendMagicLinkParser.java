package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.ViewportSize;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Bound reference. It returns whatever parseActionStatus on the receiver yields, typed
 * ViewportSize; the descriptor string is only a label.
 */
public final class SendMagicLinkParser extends FunctionReferenceImpl implements Function1<Response, ViewportSize> {
    public SendMagicLinkParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseSendMagicLinkResponse", "parseSendMagicLinkResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/SendMagicLinkStatus;", 0);
    }

    @Override // Function1
    public final ViewportSize invoke(Response response) {
        return ((ResponseParser) this.receiver).parseActionStatus(response);
    }
}
