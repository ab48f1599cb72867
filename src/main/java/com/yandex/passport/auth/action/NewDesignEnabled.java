/*
 * Reads the fragment's "new_design_on" argument on demand and gives false when the key is absent.
 * requireArguments throws if the fragment has no arguments bundle.
 */
package com.yandex.passport.auth.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewDesignEnabled extends Lambda<Boolean> implements Function0<Boolean> {
    public final AuthSdkFragment fragment;

    @Override
    public Boolean invoke() {
        return isNewDesignOn();
    }

    public final boolean isNewDesignOn() {
        return this.fragment.requireArguments().getBoolean(
            "new_design_on",
            false);
    }

    public NewDesignEnabled(AuthSdkFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
