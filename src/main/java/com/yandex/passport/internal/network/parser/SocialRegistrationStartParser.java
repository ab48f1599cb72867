/*
 * Maps a Response to an AuthTrack using the static ResponseParser.parseTrackWithPerson, exposed as
 * a field-free Kotlin Function1 through INSTANCE. Any exception raised while parsing is passed to
 * BackendClient.sneakyThrow, and whatever that returns is thrown from invoke.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.AuthTrack;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;

public final class SocialRegistrationStartParser extends Lambda<AuthTrack> implements Function1<Response, AuthTrack> {
    public static final SocialRegistrationStartParser INSTANCE = new SocialRegistrationStartParser();

    public SocialRegistrationStartParser() {
        super(1);
    }

    @Override // Function1
    public final AuthTrack invoke(Response response) {
        try {
        return ResponseParser.parseTrackWithPerson(response);
        } catch (Exception e) {
            throw BackendClient.sneakyThrow(e);
        }
    }
}
