/*
 * Kotlin no-argument function, arity 0 passed to Lambda, that finishes the given activity and
 * returns Unit as Kotlin callers expect.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAction extends Lambda implements Function0 {

    public final BaseWebViewActivity activity;

    public FinishAction(BaseWebViewActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
