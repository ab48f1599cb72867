package com.yandex.passport.ui.domik;

public final class SmartLockViewModelProvider implements n.b.d<SmartLockViewModel> {
    /**
     * Each call returns a new instance; nothing is cached.
     */
    public static SmartLockViewModel create() {
        return new SmartLockViewModel();
    }
}
