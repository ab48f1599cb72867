/*
 * Deferred builder for the SMS-code step. It keeps both the track and the phone confirmation
 * result, and call() passes the two to SocialRegSmsFragment. SocialRegRouter.resultInfo wraps it
 * in a FragmentEvent shown in dialog mode.
 */
package com.yandex.passport.a.t.i.registration;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.domik.socialreg.sms.SocialRegSmsFragment;

import java.util.concurrent.Callable;

public final class RegistrationResultFragmentCallable<V> implements Callable<Fragment> {
    public final AccountUpdateTrack regTrack;
    /**
     * Stored as given; SocialRegRouter.postResult null-checks it before it gets here.
     */
    public final PhoneConfirmationResult result;

    public RegistrationResultFragmentCallable(AccountUpdateTrack accountUpdateTrack, PhoneConfirmationResult phoneConfirmationResult) {
        this.regTrack = accountUpdateTrack;
        this.result = phoneConfirmationResult;
    }

    @Override
    public final Fragment call() {
        return SocialRegSmsFragment.newInstance(this.regTrack, this.result);
    }
}
