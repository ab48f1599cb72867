/*
 * Pairs a track identifier with an optional host as two final fields, set once and returned
 * unchanged by the getters.
 */
package com.yandex.passport.internal.arguments;

/**
 * A track with which a web page signs in as an account, and the host of the sign-in pages, which
 * may be null.
 */
public final class AuthUrlResult {
    public final String trackId;
    public final String host;

    public AuthUrlResult(String trackId, String host) {
        this.trackId = trackId;
        this.host = host;
    }

    public final String getTrackId() {
        return trackId;
    }

    public final String getHost() {
        return host;
    }
}
