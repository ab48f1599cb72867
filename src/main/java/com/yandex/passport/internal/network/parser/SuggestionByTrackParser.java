/*
 * Returns the String that ResponseParser's static parseCountry reads from the response. One
 * stateless INSTANCE serves every caller.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads the country the sign-in server suggests for a track.
 */
public final class SuggestionByTrackParser extends Lambda<String> implements Function1<Response, String> {
    public static final SuggestionByTrackParser INSTANCE = new SuggestionByTrackParser();

    public SuggestionByTrackParser() {
        super(1);
    }

    @Override
    public String invoke(Response response) {
        try {
            return ResponseParser.parseCountry(response);
        } catch (Exception e) {
            // A failure of parseCountry is thrown as whatever BackendClient.sneakyThrow returns,
            // because invoke can declare no checked exception.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
