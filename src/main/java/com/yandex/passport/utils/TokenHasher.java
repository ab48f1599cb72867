/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and encodes the 32-byte digest as URL-safe
 * Base64, giving 43 characters.
 */
package com.yandex.passport.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a token in URL-safe Base64 without padding: what is kept of a push token, and the
 * code challenge sent for a code verifier (PKCE, method S256).
 */
public final class TokenHasher {
    private TokenHasher() {
    }

    public static String hash(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            // URL_SAFE uses - and _ instead of + and /, NO_PADDING drops the trailing =, and
            // NO_WRAP keeps it on one line.
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on Java platforms, so the checked exception is
            // wrapped as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
