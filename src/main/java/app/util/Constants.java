/*
 * Holds one shared constant, and the private constructor stops the class from being created.
 */
package app.util;

/**
 * App-wide constants.
 */
public final class Constants {

    /** The dictionary languages the app ships, used until the backend names its own. */
    public static final String[] DEFAULT_AVAILABLE_LANGUAGES = {"ru", "en", "uk", "tr"};

    private Constants() {
    }
}
