/*
 * Wraps a SearchFormBase as a no-argument Kotlin function. Each invoke calls the owner's onExpand
 * and returns Unit.
 */
package app.search.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExpandCallback extends Lambda implements Function0 {
    public final SearchFormBase owner;

    public ExpandCallback(SearchFormBase owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        this.owner.onExpand();
        return Unit.INSTANCE;
    }
}
