/*
 * from walks the constants in declaration order and returns the first whose code starts the
 * message, so if two codes ever share a prefix, the earlier constant wins. Each kind carries the
 * string resource shown for it and whether it is fatal.
 */
package com.yandex.passport.auth.social.callback;

import com.yandex.passport.R;

/**
 * The failures of a sign-in to another provider's mail by its server settings that the screens
 * know, by the phrase the sign-in server starts its answer with.
 */
public enum ErrorKind {
    SMTP_INCOMPLETE_PARAMS("smtp.incomplete_params", R.string.passport_gimap_smtp_incomplete_params, false),
    UNKNOWN_ERROR("unknown error", R.string.passport_error_unknown, true);

    public final String errorCode;

    public final int messageRes;

    public final boolean fatal;

    ErrorKind(String errorCode, int messageRes, boolean fatal) {
        this.errorCode = errorCode;
        this.messageRes = messageRes;
        this.fatal = fatal;
    }

    /**
     * The kind a message or an error code names; null for one this SDK does not know.
     */
    public static ErrorKind from(String message) {
        for (ErrorKind kind : values()) {
            // A null or unknown message matches nothing and yields null; for example,
            // "smtp.incomplete_params: host" gives SMTP_INCOMPLETE_PARAMS.
            if (message != null && message.startsWith(kind.errorCode)) {
                return kind;
            }
        }
        return null;
    }

    /**
     * A fatal kind ends the screen; the others only tell the user.
     */
    public static boolean isFatal(ErrorKind kind) {
        // kind must be non-null; passing the null that from returns for unknown text throws here.
        return kind.fatal;
    }
}
