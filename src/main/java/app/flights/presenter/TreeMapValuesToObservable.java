package app.flights.presenter;

import java.util.TreeMap;

public final class TreeMapValuesToObservable<T, R> implements w.t.e {

    public static final TreeMapValuesToObservable INSTANCE = new TreeMapValuesToObservable<>();

    @Override
    public Object d(Object o) {
        TreeMap treeMap = (TreeMap) o;
        // Values come in the TreeMap's ascending key order.
        return w.g.l(treeMap.values());
    }
}
