package app.search.history;

import q.k_2;
import q.n.a.a_2;
import q.n.b.j_2;

/**
 * Delegates each invocation to the owner's onExpand.
 */
public final class ExpandCallback extends j_2 implements a_2 {
    public final SearchFormBase owner;

    public ExpandCallback(SearchFormBase owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        this.owner.onExpand();
        return k_2.a;
    }
}
