/*
 * Parses an authorization code response with the backend parser of api, for an environment fixed
 * when the parser is made.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.internal.CodeResponse;
import com.yandex.passport.internal.Environment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads an authorization code issued for a master token in the given environment, and reports the
 * request.
 */
public final class CodeByMasterTokenParser extends Lambda<CodeResponse> implements Function1<Response, CodeResponse> {
    public final BackendClient api;
    public final Environment environment;

    public CodeByMasterTokenParser(BackendClient api, Environment environment) {
        super(1);
        this.api = api;
        this.environment = environment;
    }

    @Override
    public CodeResponse invoke(Response response) {
        try {
            // The environment comes from the constructor, not from the response.
            // codeByTokenRequest is the event handed to parseCodeWithExpiry, where the cookie
            // variant hands null. Failures go through BackendClient.sneakyThrow, because invoke
            // can declare no checked exception.
            return BackendClient.getBackendParser(api).parseCodeWithExpiry(response, environment, AnalyticsEvents.CoreEvent.codeByTokenRequest);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
