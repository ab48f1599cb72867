/*
 * Makes random PKCE code verifiers, all drawn from one shared SecureRandom.
 */
package com.yandex.passport.core.util;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * The code verifier of a proof key for code exchange (PKCE): kept by the application, its hash
 * (TokenHasher) goes to the page, and the verifier itself with the code to the sign-in server.
 */
public final class PkceUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PkceUtils() {
    }

    /**
     * A new code verifier: 32 random bytes in URL-safe Base64 without padding.
     */
    public static String generateCodeChallenge() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        // Example: 32 bytes are 256 bits, and at 6 bits per character that makes 43 characters
        // once padding is dropped. NO_WRAP keeps them on one line, and URL_SAFE uses - and _ so
        // the result can go into a URL unescaped.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
