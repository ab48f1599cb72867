package app.api;

public final class CallSubscription implements w.q_2 {
    public final s.e call;

    public CallSubscription(s.e call) {
        this.call = call;
    }

    /**
     * Cancels the call. Any Exception is logged at level 5 and swallowed, so unsubscribing never
     * throws one.
     */
    @Override // w.q_2
    public void f() {
        try {
            ((s.y) this.call).cancel();
        } catch (Exception e) {
            m.h.a.e.a.b(5, null, "unsubscribe error", new Object[]{e});
        }
    }

    /**
     * Always false, even after f() has run.
     */
    @Override // w.q_2
    public boolean e() {
        return false;
    }
}
