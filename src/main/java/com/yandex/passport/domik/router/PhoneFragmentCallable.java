/*
 * Defers building the phone-entry screen for the stored registration track until call() runs.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.phone.PhoneFragment;

import java.util.concurrent.Callable;

public final class PhoneFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack phoneRequest;

    public PhoneFragmentCallable(RegTrack regTrack) {
        this.phoneRequest = regTrack;
    }

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        return PhoneFragment.newInstance(this.phoneRequest);
    }
}
