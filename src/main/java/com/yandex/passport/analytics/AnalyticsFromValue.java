/*
 * A fixed set of shared source constants, each wrapping one string, plus a way to attach analytics
 * parameters. The parameters go on a fresh copy, so the constants themselves are never changed by
 * that path.
 */
package com.yandex.passport.analytics;

/**
 * Where a sign-in came from, as reported with it and sent to the sign-in server as its password
 * source.
 */
public final class AnalyticsFromValue {
    public static final AnalyticsFromValue CREDENTIALS_LOGIN = new AnalyticsFromValue("login");
    public static final AnalyticsFromValue CAPTCHA = new AnalyticsFromValue("captcha");
    public static final AnalyticsFromValue COOKIE = new AnalyticsFromValue("cookie");
    public static final AnalyticsFromValue SMARTLOCK = new AnalyticsFromValue("smartlock");
    public static final AnalyticsFromValue BROWSER_SOCIAL_AUTH = new AnalyticsFromValue("browser_social");
    public static final AnalyticsFromValue NATIVE_SOCIAL_AUTH = new AnalyticsFromValue("native_social");
    public static final AnalyticsFromValue NATIVE_MAIL_PASSWORD = new AnalyticsFromValue("native_mail_password");
    public static final AnalyticsFromValue SOCIAL_COMPLETION = new AnalyticsFromValue("social_completion");
    public static final AnalyticsFromValue LITE_COMPLETION = new AnalyticsFromValue("lite_completion");
    public static final AnalyticsFromValue NEO_PHONISH_COMPLETION = new AnalyticsFromValue("neophonish_completion");
    public static final AnalyticsFromValue NEO_PHONISH_REGISTRATION = new AnalyticsFromValue("neophonish_registration");
    public static final AnalyticsFromValue NEOPHONISH_RESTORE = new AnalyticsFromValue("neophonish_restore");

    /**
     * The string that is reported and sent as the password source; for example, CREDENTIALS_LOGIN
     * carries "login".
     */
    public final String fromValue;

    public AnalyticsFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    public final String getFromValue() {
        return fromValue;
    }

    /**
     * The analytics parameters the login properties carry, sent along with this source.
     */
    public final java.util.Map<String, String> params = new java.util.HashMap<>();

    /**
     * Builds a new instance with the same source string and copies the given entries into its own
     * map. Later writes to the argument do not reach the copy, and COOKIE's own map stays empty. A
     * null map makes putAll throw a NullPointerException.
     */
    public final AnalyticsFromValue withParams(java.util.Map<String, String> analyticsParams) {
        // The class does not override equals, so the result never equals the constant it came
        // from; a check against COOKIE by == or equals will not match it.
        AnalyticsFromValue value = new AnalyticsFromValue(fromValue);
        value.params.putAll(analyticsParams);
        return value;
    }

    /**
     * A sign-in by the session a web page left, with the login properties' analytics parameters.
     */
    public static AnalyticsFromValue from(java.util.Map<String, String> analyticsParams) {
        // The source is always "cookie", whatever the parameters hold; for example,
        // from({"a":"1"}) gives "cookie" with params {"a":"1"}.
        return COOKIE.withParams(analyticsParams);
    }
}
