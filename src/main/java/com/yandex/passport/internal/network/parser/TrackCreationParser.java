/*
 * Returns the track id that ResponseParser's static parseTrackId reads; TrackWithUidParser makes
 * the very same call. The shared INSTANCE holds no state.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads the id of a track the sign-in server created.
 */
public final class TrackCreationParser extends Lambda<String> implements Function1<Response, String> {
    public static final TrackCreationParser INSTANCE = new TrackCreationParser();

    public TrackCreationParser() {
        super(1);
    }

    @Override
    public String invoke(Response response) {
        try {
            return ResponseParser.parseTrackId(response);
        } catch (Exception e) {
            // Failures of parseTrackId leave through BackendClient.sneakyThrow, as invoke may
            // declare no checked exception.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
