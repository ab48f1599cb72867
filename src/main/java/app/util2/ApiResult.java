/*
 * Holds one outcome that is fixed at construction: either a code with a null error, or an error
 * with code -1.
 */
package app.util2;

/**
 * What an app.request.Request ended in: the HTTP code the server answered with, or the error that
 * its send reported instead (then httpCode is -1).
 */
public final class ApiResult {
    public final int httpCode;
    public final Throwable error;

    public ApiResult(int httpCode) {
        this.httpCode = httpCode;
        this.error = null;
    }

    public ApiResult(Throwable error) {
        this.httpCode = -1;
        this.error = error;
    }
}
