/*
 * HttpErrorException subtype that passes any given status code straight through.
 */
package app.net.error;

public class HttpStatusException extends HttpErrorException {
    public HttpStatusException(int code) {
        super(code);
    }
}
