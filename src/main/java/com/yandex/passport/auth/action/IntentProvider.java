/*
 * Wraps a ready-made intent as a function of a context. apply ignores the context and always
 * returns the intent this object was built with.
 */
package com.yandex.passport.auth.action;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.internal.async.Function;

public final class IntentProvider<R, T> implements Function<Intent, Context> {
    public final Intent intent;

    public IntentProvider(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final Intent apply(Context context) {
        return this.intent;
    }
}
