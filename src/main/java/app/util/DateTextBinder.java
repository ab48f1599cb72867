/*
 * Builds a toString in steps. newBuilder opens it, and appendThree or appendWithChar each add a
 * value, its separator and the next field's label. finish then adds the last value and the closing
 * text. concat, y and i simply forward, and onComputation moves subscription onto the computation
 * scheduler.
 */
package app.util;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Small text and stream helpers the app's models, lists and tasks share: toString builders,
 * messages, and a task's stream moved to the computation scheduler.
 */
public final class DateTextBinder {

    private DateTextBinder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void appendThree(StringBuilder builder, Object value, String separator, String nextStart) {
        builder.append(value).append(separator).append(nextStart);
    }

    public static void appendWithChar(StringBuilder builder, Object value, char quote, String nextStart) {
        builder.append(value).append(quote).append(nextStart);
    }

    /**
     * Example: newBuilder("Trip(id="), then appendThree(b, 5, ", ", "name="), then finish(b, "X",
     * ")") gives "Trip(id=5, name=X)".
     */
    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String y(String text, Object value) {
        return concat(text, value);
    }

    /**
     * The task's stream, subscribed on the computation scheduler. The description names the
     * expression for the null check.
     */
    public static <T> Observable<T> onComputation(Observable<T> observable, String description) {
        // subscribeOn only chooses where subscribing runs, and nothing starts until a subscriber
        // arrives.
        Observable<T> result = observable.subscribeOn(Schedulers.computation());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, description);
        return result;
    }

    public static <T> Observable<T> i(Observable<T> observable, String description) {
        return onComputation(observable, description);
    }
}
