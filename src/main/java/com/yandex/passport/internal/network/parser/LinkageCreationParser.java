package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Boxes like SubscribeOnGcmParser but calls checkStatusEquals on the receiver. A false result is
 * returned to the caller, not thrown.
 */
public final class LinkageCreationParser extends FunctionReferenceImpl implements Function1<Response, Boolean> {
    public LinkageCreationParser(ResponseParser responseParser) {
        super(1, responseParser, ResponseParser.class, "parseLinkageCreationResponse", "parseLinkageCreationResponse(Lokhttp3/Response;)Z", 0);
    }

    @Override // Function1
    public Boolean invoke(Response response) {
        return Boolean.valueOf(handleResponse(response));
    }

    public final boolean handleResponse(Response response) {
        return ((ResponseParser) this.receiver).checkStatusEquals(response);
    }
}
