/*
 * Carries the HTTP status code, which is passed unchanged to HttpErrorException.
 */
package app.net.error;

/**
 * A 5xx answer from the backend.
 */
public class ServerErrorException extends HttpErrorException {
    public ServerErrorException(int code) {
        super(code);
    }
}
