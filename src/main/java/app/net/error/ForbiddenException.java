/*
 * HTTP error exception with the status fixed at 403, passed to HttpErrorException.
 */
package app.net.error;

public class ForbiddenException extends HttpErrorException {
    public ForbiddenException() {
        super(403);
    }
}
