/*
 * Holds an HTTP status code and an optional error object, with value-based equality. The mask
 * constructor swaps in defaults per bit, and the no-argument constructor uses it to give code -1
 * and a null error.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class Response {
    public final int httpCode;
    public final Object error;

    /**
     * For example, mask 3 ignores both arguments, while mask 0 keeps both.
     */
    public Response(int httpCode, Object error, int mask) {
        // bit 1 of mask selects the default httpCode (-1), bit 2 the default error (null)
        this.httpCode = (mask & 1) != 0 ? -1 : httpCode;
        this.error = (mask & 2) != 0 ? null : error;
    }

    public Response() {
        this(0, (Object)null, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Response) {
                Response that = (Response)other;
                // Intrinsics.areEqual treats two null errors as equal.
                if (this.httpCode == that.httpCode && Intrinsics.areEqual(this.error, that.error)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int code = this.httpCode;
        Object err = this.error;
        int errorHash = err != null ? err.hashCode() : 0;
        // For example, code 200 with a null error hashes to 6200.
        return errorHash + code * 31;
    }

    @Override
    public String toString() {
        return "Response(httpCode=" + this.httpCode + ", error=" + this.error + ")";
    }
}
