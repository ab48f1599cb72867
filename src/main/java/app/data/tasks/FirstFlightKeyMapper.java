/*
 * Maps a flight list to the key of its first flight; an empty list would throw
 * IndexOutOfBoundsException, so AddFlightTask filters empty lists out first.
 */
package app.data.tasks;

import java.util.List;

import ru.yandex.mobile.avia.persistence.Flight;

import rx.functions.Func1;

public final class FirstFlightKeyMapper<T, R> implements Func1<T, R> {
    public static final FirstFlightKeyMapper INSTANCE = new FirstFlightKeyMapper();

    @Override
    public Object call(Object flights) {
        return ((Flight) ((List) flights).get(0)).getKey();
    }
}
