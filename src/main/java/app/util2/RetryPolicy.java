/*
 * Declares one integer property, read with getValue and replaced with setValue.
 */
package app.util2;

/**
 * A setting that app.request.Request holds at 1 while it sends and then puts back.
 */
public interface RetryPolicy {
    int getValue();

    void setValue(int value);
}
