/*
 * Static factory that returns a new SmartLockViewModel on every call.
 */
package com.yandex.passport.ui.domik;

public final class SmartLockViewModelProvider {
    public static SmartLockViewModel create() {
        return new SmartLockViewModel();
    }
}
