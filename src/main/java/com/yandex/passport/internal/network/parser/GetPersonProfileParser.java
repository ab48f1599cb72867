/*
 * Maps a Response to a PersonProfile through the static ResponseParser.parseAccountProfile,
 * exposed as a field-free Kotlin Function1 through INSTANCE. Failures during parsing are handed to
 * BackendClient.sneakyThrow, and what it returns is thrown, so callers receive them directly from
 * invoke.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.network.ResponseParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class GetPersonProfileParser extends Lambda<PersonProfile> implements Function1<Response, PersonProfile> {
    public static final GetPersonProfileParser INSTANCE = new GetPersonProfileParser();

    public GetPersonProfileParser() {
        super(1);
    }

    @Override // Function1
    public final PersonProfile invoke(Response response) {
        try {
        return ResponseParser.parseAccountProfile(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
