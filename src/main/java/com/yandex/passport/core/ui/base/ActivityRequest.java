/*
 * Holds a factory from context to intent and a fixed request code. The factory runs once per
 * createIntent call, so each call gets a newly built intent.
 */
package com.yandex.passport.core.ui.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.async.Function;

/**
 * A screen a view model asks its fragment to start for a result: how its intent is made once there
 * is a context, and the request code its result comes back under.
 */
public final class ActivityRequest {
    @NonNull
    private final Function<Intent, Context> intentFactory;
    private final int requestCode;

    public ActivityRequest(@NonNull Function<Intent, Context> intentFactory, int requestCode) {
        this.intentFactory = intentFactory;
        this.requestCode = requestCode;
    }

    @NonNull
    public Intent createIntent(@NonNull Context context) {
        // Runtime exceptions from the factory pass through unchanged, and any checked exception is
        // wrapped in IllegalStateException, so callers only ever see unchecked exceptions.
        try {
            return intentFactory.apply(context);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getRequestCode() {
        return requestCode;
    }
}
