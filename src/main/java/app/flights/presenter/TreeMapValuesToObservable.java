/*
 * Emits a TreeMap's values in ascending key order, so lists keyed by date come out from the oldest
 * date to the newest.
 */
package app.flights.presenter;

import java.util.TreeMap;

public final class TreeMapValuesToObservable<T, R> implements rx.functions.Func1 {

    public static final TreeMapValuesToObservable INSTANCE = new TreeMapValuesToObservable<>();

    @Override
    public Object call(Object o) {
        TreeMap treeMap = (TreeMap) o;
        return rx.Observable.from(treeMap.values());
    }
}
