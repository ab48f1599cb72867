/*
 * Shares two request-building steps between callers. addPathAndPrefix checks the builder, adds a
 * path segment and returns a StringBuilder that already holds a prefix. The caller appends its
 * token, and appendAndSetHeader then finishes the text and adds it as a header. The StringBuilder
 * is the only state passed between the two calls, so they run in that order on the same builder.
 * The other two methods delegate to these unchanged.
 */
package outline.shared.request.util;

import com.yandex.passport.network.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared steps of the request lambdas in network2: set the path and start an authorization header
 * value, or finish such a value and put it on the request.
 */
public final class RequestOutlines {
    private RequestOutlines() {
    }

    /**
     * Adds path to the builder and returns a new StringBuilder that holds prefix, for the caller
     * to append the token to.
     */
    public static StringBuilder addPathAndPrefix(RequestBuilder builder, String receiverName, String path, String prefix) {
        // Intrinsics throws before the path is added when builder is null, and uses receiverName
        // as the parameter name in its message.
        Intrinsics.checkNotNullParameter(builder, receiverName);
        builder.addPath(path);
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder setPathAndBeginValue(RequestBuilder builder, String receiverName, String path, String prefix) {
        return addPathAndPrefix(builder, receiverName, path, prefix);
    }

    /**
     * Appends value to the header text begun in prefix and adds the header named headerName.
     */
    public static void appendAndSetHeader(StringBuilder prefix, String value, RequestBuilder builder, String headerName) {
        builder.addHeader(headerName, prefix.append(value).toString());
    }

    public static void appendAndAddHeader(StringBuilder prefix, String value, RequestBuilder builder, String headerName) {
        appendAndSetHeader(prefix, value, builder, headerName);
    }
}
