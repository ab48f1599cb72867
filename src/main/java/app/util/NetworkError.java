/*
 * Sorts network failures into five kinds, each tied to a string resource id, and builds a
 * user-facing message that starts with a main message chosen by the caller. Only OTHER leaves out
 * its own detail text.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;

public enum NetworkError {
    NO_INTERNET(R.string.error_connection_failed), SERVER(R.string.error_server),
    BAD_FLIGHT_NUMBER(R.string.error_wrong_flight_number), UNKNOWN_FLIGHT_NUMBER(R.string.error_unknown_flight_number),
    OTHER(R.string.error_other);

    public static final NetworkError.CompanionHolder Companion = new NetworkError.CompanionHolder(null);

    /**
     * String resource id holding the detail text for this kind.
     */
    public final int messageRes;

    public final boolean isOther() {
        return this == OTHER;
    }

    public final String buildMessage(Context context, int mainMessageRes) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String message;
        // OTHER returns just the main message. Every other kind appends its detail after one
        // space: main text M with SERVER yields M, a space, then the server error text.
        if (this.isOther()) {
            String mainMessage = context.getString(mainMessageRes);
            Intrinsics.checkExpressionValueIsNotNull(mainMessage, "context.getString(mainMessageRes)");
            message = mainMessage;
        } else {
            // Both strings are resolved through the given context at call time.
            message = context.getString(mainMessageRes) + ' ' + context.getString(this.messageRes);
        }

        return message;
    }

    NetworkError(int messageRes) {
        this.messageRes = messageRes;
    }

    public static final class CompanionHolder {
        public CompanionHolder(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }
    }
}
