/*
 * Holds web view helpers: a per-process data directory suffix, and a lazily compiled URL pattern
 * for matching strings.
 */
package com.yandex.passport.utils;

import android.os.Build;
import android.webkit.WebView;

import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WebUtils {
    public static final WebUtils INSTANCE = new WebUtils();
    /**
     * The pattern is compiled on first access through getUrlPattern and then reused.
     */
    public static final Lazy<Pattern> urlPatternHolder = LazyKt.lazy(UrlPatternInitializer.INSTANCE);

    /**
     * On API 28 and above this must run before any WebView is created in the process, or the
     * platform throws.
     */
    public static final void setWebViewDataSuffix() {
        if (Build.VERSION.SDK_INT >= 28) {
            WebView.setDataDirectorySuffix("passport");
        }
    }

    /**
     * Uses find(), so a match anywhere inside str counts. The whole string does not have to match.
     */
    public static final boolean matchesUrl(String str) {
        WebUtils webUtils = INSTANCE;
        return webUtils.getUrlPattern().matcher(str).find();
    }

    public final Pattern getUrlPattern() {
        return (Pattern) urlPatternHolder.getValue();
    }
}
