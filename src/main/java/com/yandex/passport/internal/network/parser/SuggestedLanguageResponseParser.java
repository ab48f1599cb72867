/*
 * Function1 that maps a Response to a language string by delegating to
 * parseSuggestedLanguageResponse on the ResponseParser captured in the constructor.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class SuggestedLanguageResponseParser extends Lambda<String> implements Function1<Response, String> {
    public final ResponseParser receiver;

    @Override
    public final String invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ((ResponseParser) this.receiver).parseSuggestedLanguageResponse(d0Var);
        } catch (Exception e) {
            // BackendClient.sneakyThrow carries any parser exception out of invoke, which declares
            // no checked exceptions.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public SuggestedLanguageResponseParser(ResponseParser responseParser) {
        super(1);
        this.receiver = responseParser;
    }
}
