/*
 * Maps every incoming item, whatever it is, to an observable of the stored key, so a flatMap emits
 * the key once per upstream item.
 */
package app.data.tasks;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

public final class JustKeyMapper<T, R> implements Func1 {
    @Override
    public Object call(Object o) {
        return ScalarSynchronousObservable.create(this.key);
    }

    public final String key;

    public JustKeyMapper(String key) {
        this.key = key;
    }
}
