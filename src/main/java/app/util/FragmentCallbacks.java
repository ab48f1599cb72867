package app.util;

/**
 * A fragment that may handle the back press before its activity does.
 */
public interface FragmentCallbacks {
    /** True when the press is consumed. */
    boolean onBackPressed();
}
