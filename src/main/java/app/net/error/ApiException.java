/*
 * Unchecked exception type with no message or fields of its own.
 */
package app.net.error;

public class ApiException extends RuntimeException {
}
