package com.yandex.passport.internal.ui.domik.identifier;

import com.yandex.passport.ui.domik.SmartLockViewModel;

/**
 * Builds the Smart Lock screen's view model, which takes nothing from the graph.
 */
public final class SmartLockViewModelFactory {
    public static SmartLockViewModel newInstance() {
        return new SmartLockViewModel();
    }
}
