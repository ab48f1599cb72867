/*
 * Turns registration-track results into FragmentEvents and posts them through the shared
 * CommonViewModel's show-fragment event, which is how each screen change is requested. Each build
 * method only creates an event that pairs a Callable, which makes the fragment lazily, with a tag
 * and a back-stack flag. The post, show and route methods build such an event and post it, or
 * invoke a callback instead. The main decision path is routeAccountSuggestions: it branches on the
 * track's registration origin and on the suggested accounts, and may fall through to
 * routeSuggestions. There the allowed registration flows, the experiment flags and the track's
 * lite filter pick neo-phonish registration, a phone or password screen, or the not-allowed
 * callback.
 */
package com.yandex.passport.domik.router;

import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.auth.track.NeoPhonishRegistrationViewModel;
import com.yandex.passport.internal.arguments.AccountType;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.a.t.dialogs.FragmentEvent;
import com.yandex.passport.a.t.i.choosepassword.ChoosePasswordFragment;
import com.yandex.passport.lite.ui.account.LiteRegFragment;
import com.yandex.passport.ui.domik.personalinfo.PersonalInfoFragment;
import com.yandex.passport.core.ui.domik.phone.PhoneFragment;
import com.yandex.passport.ui.domik.password.PasswordCreationFragment;
import com.yandex.passport.ui.domik.phonish.PhonishFragment;
import com.yandex.passport.turbo.domik.SmsFragment;
import com.yandex.passport.turbo.domik.phonish.PhonishAuthSmsFragment;
import com.yandex.passport.a.t.i.suggestions.SuggestAccountsFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Класс, ответственный за логику перехода с фрагмента на фрагмент.
 */
public final class AuthTrackRouter {
    /**
     * Every event this class posts goes out through this view model's show-fragment event.
     */
    public final CommonViewModel commonViewModel;
    /**
     * Queried on each routing call rather than cached, for the neo-phonish and social registration
     * switches.
     */
    public final ExperimentsSchema experimentsSchema;

    public AuthTrackRouter(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema) {
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
    }

    // Вариант с параметрами по умолчанию: бит 2 маски означает shouldAddToBackStack = true
    public static void postTrackResult(AuthTrackRouter router, RegTrack track, boolean shouldAddToBackStack,
            int defaultsMask, Object marker) {
        // Example: mask 2 posts with true whatever flag was passed, while mask 0 passes the
        // caller's flag through.
        router.postTrackResult(track, (defaultsMask & 2) != 0 ? true : shouldAddToBackStack);
    }

    public static void postTrackResult$default(AuthTrackRouter router, RegTrack track, boolean shouldAddToBackStack,
            int defaultsMask, Object marker) {
        // Only forwards, so both static entry points behave the same.
        postTrackResult(router, track, shouldAddToBackStack, defaultsMask, marker);
    }

    public final void showTrack(
            RegTrack track
    ) {
        // The personal-info screen is always added to the back stack here.
        postTrackResult(track, true);
    }

    /**
     * Always added to the back stack under the PersonalInfoFragment tag; unlike showTrack, it
     * builds the fragment through PersonalInfoFragmentCallable.
     */
    public final void postTrack(final RegTrack track) {
        FragmentEvent fragmentEvent = new FragmentEvent(new PersonalInfoFragmentCallable(track),
                PersonalInfoFragment.FRAGMENT_TAG, true);
        commonViewModel.getShowFragmentEvent().postValue(fragmentEvent);
    }

    /**
     * Shorthand for postRegisterTrack with the back-stack flag on.
     */
    public final void postTrack2(final RegTrack track) {
        postRegisterTrack(track, true);
    }

    /**
     * Opens the phonish SMS screen for the track, passing addToBackStack to the event as given.
     */
    public final void postRegisterTrack(RegTrack track, boolean addToBackStack) {
        FragmentEvent event = new FragmentEvent(new PhonishAuthSmsFragmentCallable(track),
                PhonishAuthSmsFragment.Companion.getFragmentTag(), addToBackStack);
        commonViewModel.getShowFragmentEvent()
                .postValue(event);
    }

    public final void showResult(
            RegTrack track,
            PhoneConfirmationResult result
    ) {
        // Passes false, so the event goes out with no pop-back-stack action attached.
        postResult(track, result, false);
    }

    // Вариант с параметрами по умолчанию: бит 4 маски означает shouldAddToBackStack = false
    public static void postResult$default(AuthTrackRouter router, RegTrack track, PhoneConfirmationResult result,
            boolean shouldAddToBackStack, int defaultsMask, Object marker) {
        // Bit 4 set forces false; otherwise the caller's flag is used.
        router.postResult(track, result, (defaultsMask & 4) != 0 ? false : shouldAddToBackStack);
    }

    /**
     * The flag is handed to buildTrackResult and ends up on the posted event.
     */
    public final void postTrackResult(final RegTrack track, boolean shouldAddToBackStack) {
        FragmentEvent fragmentEvent = buildTrackResult(track, shouldAddToBackStack);
        commonViewModel.getShowFragmentEvent()
                .postValue(fragmentEvent);
    }

    public final void postResult(
            final RegTrack track,
            final PhoneConfirmationResult result,
            final boolean shouldAddToBackStack
    ) {
        // buildSubmitResult always sets the event's back-stack flag to true; the flag here only
        // decides whether a pop-back-stack action is attached as well.
        FragmentEvent fragmentEvent = buildSubmitResult(track, result);
        if (shouldAddToBackStack) {
            // Attached before posting, so observers receive the action together with the event.
            fragmentEvent.setBackStackAction(FragmentEvent.popBackStack());
        }
        commonViewModel
                .getShowFragmentEvent()
                .postValue(fragmentEvent);
    }

    /**
     * Only builds the event; postTrackResult is what posts it.
     */
    public final FragmentEvent buildTrackResult(final RegTrack track, boolean shouldAddToBackStack) {
        return new FragmentEvent(new PhoneNumberFragmentCallable(track), PersonalInfoFragment.FRAGMENT_TAG,
                shouldAddToBackStack);
    }

    /**
     * The back-stack flag is always true, and the phone confirmation result travels with the track
     * to the new fragment.
     */
    public final FragmentEvent buildSubmitResult(final RegTrack track, final PhoneConfirmationResult result) {
        return new FragmentEvent(new ChoosePasswordFragmentCallable(track, result),
                ChoosePasswordFragment.Companion.getFragmentTag(), true);
    }

    public final void postRestoreTrack(final RegTrack track) {
        FragmentEvent event = buildRestoreResult(track);
        commonViewModel
                .getShowFragmentEvent()
                .postValue(event);
    }

    public final FragmentEvent buildRestoreResult(RegTrack track) {
        // Creates a new AuthTrack from the registration track's properties and login, with account
        // type LITE, so the lite registration screen starts from the same login.
        AuthTrack authTrack = AuthTrack.Companion.create(track.getProperties())
                .withAccountType(AccountType.LITE)
                .withLogin(track.getLogin());
        return new FragmentEvent(new LiteRegFragmentCallable(authTrack), LiteRegFragment.FRAGMENT_TAG, true);
    }

    public final void postSocialResult(
            final RegTrack track,
            final PhoneConfirmationResult phoneConfirmationResult
    ) {
        // Built inline with the phonish SMS tag and the back-stack flag on, without a separate
        // build method.
        commonViewModel.getShowFragmentEvent().postValue(
                new FragmentEvent(new PhonishAuthSmsResultFragmentCallable(track, phoneConfirmationResult),
                        PhonishAuthSmsFragment.Companion.getFragmentTag(), true));
    }

    public final void postCheckedResult(
            final RegTrack track,
            final PhoneConfirmationResult result,
            final boolean popBackStack
    ) {
        // popBackStack goes straight into the event as its back-stack flag.
        FragmentEvent fragmentEvent = buildDialogResult(track, result, popBackStack);
        commonViewModel
                .getShowFragmentEvent()
                .postValue(fragmentEvent);
    }

    public final FragmentEvent buildDialogResult(RegTrack track, PhoneConfirmationResult resultData, boolean popBackStack) {
        // The only event built here in DIALOG mode.
        return new FragmentEvent(new SmsFragmentCallable(track, resultData), SmsFragment.Companion.getFragmentTag(),
                popBackStack, FragmentEvent.Mode.DIALOG);
    }

    public final FragmentEvent buildSuggestionsResult(
            final RegTrack regTrack,
            final AccountsList accountsList,
            final boolean popBackStack
    ) {
        // popBackStack is passed through as the event's flag, and the account list is handed to
        // the screen unchanged.
        return new FragmentEvent(new SuggestAccountsFragmentCallable(regTrack, accountsList),
                SuggestAccountsFragment.Companion.getFragmentTag(), popBackStack);
    }

    /**
     * Example: flows [NEO_PHONISH] with the experiment on and excludeLite false gives true; the
     * same case with excludeLite true and no PORTAL gives false.
     */
    public final boolean isAuthAvailable(RegTrack track, AccountsList accountsList) {
        final boolean hasAuth = accountsList.getAllowedRegistrationFlows().contains(AccountsList.RegistrationFlow.PORTAL);
        final boolean hasNeoPhonish = accountsList.getAllowedRegistrationFlows()
                .contains(AccountsList.RegistrationFlow.NEO_PHONISH);
        final boolean allowNeoPhonish = experimentsSchema.isNeoPhonishRegistrationAllowed();
        final boolean excludeLite = track.getProperties()
                .getFilter()
                .getExcludeLite();
        // Checked after the flags are read, but it decides the result: a neo-phonish origin
        // returns false even when PORTAL is allowed.
        if (track.getRegOrigin().isNeoPhonishFlow()) {
            return false;
        }
        return (hasNeoPhonish && allowNeoPhonish && !excludeLite) || hasAuth;
    }

    /**
     * Posts at most one event or invokes one of the two interactions, and returns nothing to say
     * which happened.
     */
    public final void routeSuggestions(
            final RegTrack track,
            final AccountsList accountsList,
            NeoPhonishRegistrationViewModel registerNeoPhonishInteraction,
            final Function0<Unit> regNotAllowedCallback
    ) {
        final boolean hasAuth = accountsList.getAllowedRegistrationFlows().contains(AccountsList.RegistrationFlow.PORTAL);
        final boolean hasNeoPhonish = accountsList.getAllowedRegistrationFlows()
                .contains(AccountsList.RegistrationFlow.NEO_PHONISH);
        // Here a neo-phonish origin works the other way from isAuthAvailable: it allows
        // neo-phonish registration even when the experiment is off.
        final boolean blocked = track.getRegOrigin().isNeoPhonishFlow();
        boolean allowNeoPhonish = experimentsSchema.isNeoPhonishRegistrationAllowed() || blocked;
        final boolean excludeLite = track.getProperties()
                .getFilter()
                .getExcludeLite();
        // Neo-phonish wins over PORTAL when both flows are allowed and the lite filter does not
        // exclude it.
        if (hasNeoPhonish && allowNeoPhonish && !excludeLite) {
            // A confirmed phone goes straight to registration; otherwise the phone screen is
            // posted first, with its back-stack flag off.
            if (track.isPhoneConfirmed()) {
                registerNeoPhonishInteraction.startNeoPhonishRegistration(track);
            } else {
                FragmentEvent event = buildMagicLinkResult(track);
                commonViewModel.getShowFragmentEvent().postValue(event);
            }
        } else if (hasAuth) {
            // Reached when neo-phonish is not allowed or lite is excluded, but PORTAL is among the
            // flows.
            FragmentEvent event = buildCommonResult(track);
            commonViewModel.getShowFragmentEvent().postValue(event);
        } else {
            // No allowed flow matched, so nothing is posted and the caller decides what to do.
            regNotAllowedCallback.invoke();
        }
    }

    public final FragmentEvent buildMagicLinkResult(RegTrack track) {
        // The back-stack flag is false here, unlike the other registration screens in this class.
        return new FragmentEvent(new MagicLinkFragmentCallable(track), PhoneFragment.FRAGMENT_TAG, false);
    }

    public final FragmentEvent buildCommonResult(RegTrack track) {
        // Example: experiment off and phone confirmed gives the social registration screen; the
        // experiment on or an unconfirmed phone gives the phonish screen.
        if (experimentsSchema.isSocialRegistrationDisabled() || !track.isPhoneConfirmed()) {
            return buildPhonishResult(track);
        } else {
            return buildSocialResult(track);
        }
    }

    public final FragmentEvent buildSocialResult(RegTrack track) {
        // Tagged with PasswordCreationFragment's tag and added to the back stack.
        return new FragmentEvent(new SocialRegistrationFragmentCallable(track),
                PasswordCreationFragment.TAG, true);
    }

    public final FragmentEvent buildPhonishResult(RegTrack track) {
        return new FragmentEvent(new PhonishFragmentCallable(track), PhonishFragment.FRAGMENT_TAG, true);
    }

    // Вариант с параметрами по умолчанию: бит 0x20 маски означает addToBackStack = true
    public static void routeAccountSuggestions(AuthTrackRouter router, RegTrack regTrack,
            AccountsList accountSuggestions, NeoPhonishRegistrationViewModel registerNeoPhonishInteraction,
            Function2 callback, Function0 regNotAllowedCallback, boolean addToBackStack, int defaultsMask,
            Object marker) {
        // Only bit 0x20 is read; any other bits in the mask are ignored.
        router.routeAccountSuggestions(regTrack, accountSuggestions, registerNeoPhonishInteraction, callback,
                regNotAllowedCallback, (defaultsMask & 0x20) != 0 ? true : addToBackStack);
    }

    public final void routeAccountSuggestions(
            final RegTrack regTrack,
            final AccountsList accountSuggestions,
            final NeoPhonishRegistrationViewModel registerNeoPhonishInteraction,
            final Function2<? super RegTrack, ? super String, Unit> callback,
            final Function0<Unit> regNotAllowedCallback
    ) {
        // Defaults the back-stack flag to true.
        routeAccountSuggestions(regTrack, accountSuggestions, registerNeoPhonishInteraction, callback, regNotAllowedCallback, true);
    }

    public final void routeAccountSuggestions(
            final RegTrack regTrack,
            final AccountsList accountSuggestions,
            final NeoPhonishRegistrationViewModel registerNeoPhonishInteraction,
            final Function2<? super RegTrack, ? super String, Unit> callback,
            final Function0<Unit> regNotAllowedCallback,
            boolean addToBackStack
    ) {
        final RegTrack.RegOrigin regOrigin = regTrack.getRegOrigin();
        // Any origin outside the three groups reaches default and throws
        // NoWhenBranchMatchedException.
        switch (regOrigin) {
            case REGISTRATION:
            case REGISTRATION_ACCOUNT_NOT_FOUND:
            case LOGIN_RESTORE:
            case TURBO_AUTH_AUTH:
            case TURBO_AUTH_REG:
            case NEOPHONISH_RESTORE_PASSWORD:
            case LOGIN:
            case BIND_PHONE:
            case PLUS:
            case NEOPHONISH_RESTORE: {
                // Example: one account that can authorize skips every screen and goes to the
                // callback with its uid; one account that cannot, or two or more, shows the
                // suggestions screen.
                if (accountSuggestions.getAccounts().size() == 1
                        && accountSuggestions.getAccounts().get(0).canAuthorize()) {
                    callback.invoke(regTrack, accountSuggestions.getAccounts().get(0).getUid());
                } else {
                    // An empty list falls back to the registration routing in routeSuggestions.
                    if (accountSuggestions.getAccounts().isEmpty()) {
                        routeSuggestions(regTrack, accountSuggestions, registerNeoPhonishInteraction, regNotAllowedCallback);
                    } else {
                        // Only this group honours addToBackStack; the other groups always pass
                        // true.
                        FragmentEvent event = buildSuggestionsResult(regTrack, accountSuggestions, addToBackStack);
                        commonViewModel.getShowFragmentEvent().postValue(event);
                    }
                }
                break;
            }
            case INCOMPLETE_LOGIN: {
                // Shown for any list, even an empty one, without checking whether an account can
                // authorize.
                FragmentEvent event = buildSuggestionsResult(regTrack, accountSuggestions, true);
                commonViewModel.getShowFragmentEvent().postValue(event);
                break;
            }
            case CONNECT:
            case RELOGIN: {
                // Same single-account shortcut as above, but here an empty list still opens the
                // suggestions screen instead of registration routing.
                if (accountSuggestions.getAccounts().size() == 1
                        && accountSuggestions.getAccounts().get(0).canAuthorize()) {
                    callback.invoke(regTrack, accountSuggestions.getAccounts().get(0).getUid());
                } else {
                    FragmentEvent event = buildSuggestionsResult(regTrack, accountSuggestions, true);
                    commonViewModel.getShowFragmentEvent().postValue(event);
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
