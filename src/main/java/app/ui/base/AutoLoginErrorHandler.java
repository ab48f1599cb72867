package app.ui.base;

public final class AutoLoginErrorHandler implements w.t.b {

    public static final AutoLoginErrorHandler instance = new AutoLoginErrorHandler();

    /**
     * The error object is ignored; only the fixed event name is reported.
     */
    @Override
    public void d(final Object error) {
        m.i.a.a.a_2.b.a.b("passport/autologin/error");
    }
}
