/*
 * Bit 1 of mask drops the message and bit 2 the cause; mask 3 keeps neither.
 */
package app.data.tasks;

public final class TaskException extends RuntimeException {
    public TaskException(String message, Throwable cause, int mask) {
        super((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : cause);
    }
}
