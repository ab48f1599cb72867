/*
 * Defers building one of two screens, chosen by which constructor was used. The first constructor
 * fills the router-based relogin fields and leaves regTrack null. The second fills only regTrack
 * and the confirmation result. call() checks regTrack and returns either the registration SMS
 * screen or the relogin screen.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.domik.relogin.ReloginFragment;

import java.util.concurrent.Callable;

public final class SmsFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter component;
    public final boolean isAccountChanged;
    public final boolean isRelogin;
    public final boolean isSocial;
    public final String phone;
    public final MasterAccount uid;

    /**
     * Relogin path: the phone becomes the track's login, and the relogin, account-changed and
     * social flags are carried into ReloginFragment.
     */
    public SmsFragmentCallable(DomikRouter domikRouter, String str, boolean z, MasterAccount masterAccount, boolean z2, boolean z3) {
        this.component = domikRouter;
        this.phone = str;
        this.isRelogin = z;
        this.uid = masterAccount;
        this.isAccountChanged = z2;
        this.isSocial = z3;
        this.regTrack = null;
        this.result = null;
    }

    /**
     * The SMS code screen of a registration, for the code sent.
     */
    public final com.yandex.passport.domik.router.RegTrack regTrack;
    public final com.yandex.passport.internal.arguments.PhoneConfirmationResult result;

    /**
     * regTrack must be non-null, because call() uses it to pick this path; with null, call() would
     * read loginProperties from the null component.
     */
    public SmsFragmentCallable(RegTrack regTrack, com.yandex.passport.internal.arguments.PhoneConfirmationResult result) {
        this.component = null;
        this.phone = null;
        this.isRelogin = false;
        this.uid = null;
        this.isAccountChanged = false;
        this.isSocial = false;
        this.regTrack = regTrack;
        this.result = result;
    }


    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        if (regTrack != null) {
            return com.yandex.passport.turbo.domik.SmsFragment.Companion.newInstance(regTrack, result);
        }
        // The relogin track is assembled in steps: login with its relogin flag, then the account,
        // then the account-changed flag.
        return ReloginFragment.newInstance(AuthTrack.Companion.fromLoginProperties(this.component.loginProperties).withLogin(this.phone, this.isRelogin).withAccount(this.uid).withAccountChanged(this.isAccountChanged), this.isSocial);
    }
}
