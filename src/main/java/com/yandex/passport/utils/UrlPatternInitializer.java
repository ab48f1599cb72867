/*
 * A Kotlin zero-argument function object whose invoke returns the platform's Patterns.WEB_URL.
 */
package com.yandex.passport.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the pattern of a web address that WebUtils looks for; WebUtils asks for it once, lazily.
 */
public final class UrlPatternInitializer extends Lambda<Pattern> implements Function0<Pattern> {
    /**
     * One shared instance; it holds no state, so any caller can reuse it.
     */
    public static final UrlPatternInitializer INSTANCE = new UrlPatternInitializer();

    public UrlPatternInitializer() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public Pattern invoke() {
        return Patterns.WEB_URL;
    }
}
