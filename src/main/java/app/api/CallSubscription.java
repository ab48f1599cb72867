/*
 * Ties an OkHttp call to an rx subscription, so that unsubscribing cancels the call. An Exception
 * raised while cancelling is logged as a warning and is not rethrown.
 */
package app.api;

public final class CallSubscription implements rx.Subscription {
    public final okhttp3.Call call;

    public CallSubscription(okhttp3.Call call) {
        this.call = call;
    }

    @Override // Subscription
    public void unsubscribe() {
        try {
            this.call.cancel();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.w("unsubscribe error", e);
        }
    }

    /**
     * Always false, even after unsubscribe() has run.
     */
    @Override // Subscription
    public boolean isUnsubscribed() {
        return false;
    }
}
