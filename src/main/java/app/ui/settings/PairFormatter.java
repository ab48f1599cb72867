/*
 * Formats a key-value pair as one text line: the first part, a colon and a space, then the second
 * part.
 */
package app.ui.settings;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairFormatter extends Lambda implements Function1 {
    public static final PairFormatter INSTANCE = new PairFormatter();

    public PairFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkParameterIsNotNull(pair, "it");
        // For example, the pair (from, 5) gives "from: 5". The first part must be a String.
        return ((String) pair.getFirst()) + ": " + pair.getSecond();
    }
}
