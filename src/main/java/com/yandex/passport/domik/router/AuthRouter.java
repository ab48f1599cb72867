/*
 * Turns sign-in steps into fragment events. Each show method wraps a fragment factory with a tag
 * and a back-stack flag and posts it to the common view model's show-fragment event, which the
 * host observes to change screens. Many public methods are aliases that forward to one of these.
 * The static methods that take a mask and a marker follow the default-argument pattern: bit 2 of
 * the mask replaces the passed flag with its default.
 */
package com.yandex.passport.domik.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.dialogs.FragmentEvent;
import com.yandex.passport.a.t.i.totp.TotpFragment;
import com.yandex.passport.auth.password.PasswordFragment;
import com.yandex.passport.core.ui.domik.captcha.CaptchaFragment;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.lite.ui.account.MessageSentFragment;
import com.yandex.passport.ui.domik.IdentifierFragment;

import java.util.concurrent.Callable;

/**
 * Shows the screens of signing in to an existing account: the password, captcha, one-time
 * password, SMS code and "link sent" screens, or the identifier screen again with an error. A
 * sign-in that started from a known account (relogin) leaves its progress screen behind: the next
 * screen takes its place.
 */
public final class AuthRouter {

    @NonNull
    public final CommonViewModel commonViewModel;

    /**
     * Every screen goes out through this model's event; the router keeps no other state.
     */
    public AuthRouter(@NonNull CommonViewModel commonViewModel) {
        this.commonViewModel = commonViewModel;
    }

    /**
     * The password screen in place of the relogin screen; whether the user may switch to another
     * account there.
     */
    public void showPassword(@NonNull AuthTrack authTrack, boolean isAccountChangingAllowed) {
        // Not added to the back stack, so going back does not return to the relogin screen this
        // one replaces.
        showPassword(authTrack, isAccountChangingAllowed, false);
    }

    /**
     * The password screen over the identifier screen. Bit 2 of the mask leaves account changing at
     * its default, not allowed.
     */
    public static void showPassword(@NonNull AuthRouter router, @NonNull AuthTrack authTrack, boolean isAccountChangingAllowed, int mask, Object marker) {
        // Example: mask 2 with true gives false, and mask 0 with true gives true. This path always
        // adds to the back stack.
        router.showPassword(authTrack, (mask & 2) == 0 && isAccountChangingAllowed, true);
    }

    private void showPassword(@NonNull AuthTrack authTrack, boolean isAccountChangingAllowed, boolean addToBackStack) {
        // The factory runs only when the event is consumed. The uid passed is getUid(), which
        // falls back on the master account's uid.
        show(() -> PasswordFragment.Companion.newInstance(authTrack, authTrack.getUid(), isAccountChangingAllowed, null),
                PasswordFragment.Companion.getTag(), addToBackStack);
    }

    public void startAuth(@NonNull AuthTrack authTrack, boolean isAccountChangingAllowed) {
        // Starting a sign-in opens the relogin form of the password screen, kept off the back
        // stack.
        showPassword(authTrack, isAccountChangingAllowed);
    }

    /**
     * The identifier screen again, showing the error.
     */
    public void showError(@NonNull AuthTrack authTrack, @NonNull EventError eventError) {
        // Kept off the back stack, so going back does not return to the step that failed.
        show(new ChallengeFragmentCallable<>(authTrack, eventError), IdentifierFragment.TAG, false);
    }

    public void showCaptcha(@NonNull AuthTrack authTrack, @NonNull String captchaUrl) {
        // Added to the back stack, so going back returns to the previous step.
        show(new CaptchaFragmentCallable<>(authTrack, captchaUrl), CaptchaFragment.FRAGMENT_TAG, true);
    }

    public void showAuthStep(@NonNull AuthTrack authTrack) {
        show(new AuthStepFragmentCallable<>(authTrack), TotpFragment.TAG, true);
    }

    public void startTotp(@NonNull AuthTrack authTrack) {
        showAuthStep(authTrack);
    }

    public void showSmsCodeSent(@NonNull AuthTrack authTrack, @NonNull PhoneConfirmationResult result, boolean addToBackStack) {
        // The only screen here posted with a null tag.
        show(new AuthBySmsFragmentCallable<>(authTrack, result), null, addToBackStack);
    }

    public void showSmsCode(@NonNull AuthTrack authTrack, @NonNull PhoneConfirmationResult result, boolean addToBackStack) {
        showSmsCodeSent(authTrack, result, addToBackStack);
    }

    public void startAuthSms(@NonNull AuthTrack authTrack, @NonNull PhoneConfirmationResult result, boolean addToBackStack) {
        showSmsCodeSent(authTrack, result, addToBackStack);
    }

    public void showMagicLinkSent(@NonNull LiteTrack liteTrack, boolean addToBackStack) {
        show(new CommonFragmentCallable<>(liteTrack), MessageSentFragment.TAG, addToBackStack);
    }

    /**
     * Bit 2 of the mask leaves the back stack flag at its default, true.
     */
    public static void showMagicLinkSent(@NonNull AuthRouter router, @NonNull LiteTrack liteTrack, boolean addToBackStack, int mask, Object marker) {
        // Example: mask 2 with false still gives true, while mask 0 passes the flag on unchanged.
        router.showMagicLinkSent(liteTrack, (mask & 2) != 0 || addToBackStack);
    }

    public static void onMagicLinkSent(@NonNull AuthRouter router, @NonNull LiteTrack liteTrack, boolean addToBackStack, int mask, Object marker) {
        showMagicLinkSent(router, liteTrack, addToBackStack, mask, marker);
    }

    public void startLiteAuth(@NonNull LiteTrack liteTrack, boolean addToBackStack) {
        showMagicLinkSent(liteTrack, addToBackStack);
    }

    private void show(@NonNull Callable<? extends Fragment> creator, @Nullable String tag, boolean addToBackStack) {
        // Each call posts a new event; the creator is not run here but when the event is handled.
        commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(creator, tag, addToBackStack));
    }
}
