/*
 * An error that carries a pair of ErrorInfo records and a ProviderType along with its message.
 * Each ErrorInfo bundles a message, a numeric code and a retryable flag.
 */
package com.yandex.passport.auth.social.callback;

import com.yandex.passport.internal.network.exception.ErrorException;

public class SocialAuthException extends ErrorException {

    public static class ErrorPair {

        public final ErrorInfo first;

        public final ErrorInfo second;

        public ErrorPair(ErrorInfo first, ErrorInfo second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class ErrorInfo {

        public final String message;

        public final int code;

        public final boolean retryable;

        public ErrorInfo(String message, int code, boolean retryable) {
            this.message = message;
            this.code = code;
            this.retryable = retryable;
        }
    }

    /**
     * This is the same ErrorPair type that LoginCallback.onAuthResult stores into the view-model
     * state.
     */
    public final ErrorPair callback;

    public final ProviderType reason;

    public SocialAuthException(String message, ErrorPair callback, ProviderType reason) {
        super(message);

        this.callback = callback;
        this.reason = reason;
    }
}
