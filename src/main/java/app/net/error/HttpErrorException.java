/*
 * Unchecked exception; code 404 yields the message "http response error: 404".
 */
package app.net.error;

public class HttpErrorException extends RuntimeException {

    public HttpErrorException(int code) {
        super("http response error: " + code);
    }
}
