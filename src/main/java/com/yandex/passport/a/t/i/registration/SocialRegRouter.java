/*
 * Moves a social registration track through its steps by posting FragmentEvent objects to the
 * shared view model's show-fragment event. Each *Info method pairs a deferred fragment builder
 * with that fragment's tag. The post and show methods pick which event to send from the track:
 * names first if one is missing, then phone credentials unless skipped, then login or, for a
 * neophonish track, password. SMS confirmation is shown as a dialog. The router holds only its
 * three injected collaborators, so each call's track carries all progress.
 */
package com.yandex.passport.a.t.i.registration;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import android.text.TextUtils;

import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.a.t.dialogs.FragmentEvent;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.core.ui.domik.social.chooselogin.ChooseLoginFragment;
import com.yandex.passport.core.ui.domik.social.choosepassword.ChoosePasswordFragment;
import com.yandex.passport.core.ui.domik.social.credentials.SocialRegCredentialsFragment;
import com.yandex.passport.social.registration.SocialRegFragment;
import com.yandex.passport.internal.ui.domik.socialreg.phone.SocialRegPhoneFragment;
import com.yandex.passport.internal.ui.domik.socialreg.sms.SocialRegSmsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SocialRegRouter {
    public final CommonViewModel commonViewModel;
    public final DomikRouter domikRouter;
    public final ExperimentsSchema experimentsSchema;

    public SocialRegRouter(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema, DomikRouter domikRouter) {
        Intrinsics.checkNotNullParameter(commonViewModel, "commonViewModel");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        this.commonViewModel = commonViewModel;
        this.experimentsSchema = experimentsSchema;
        this.domikRouter = domikRouter;
    }

    // The phone step is shown only when neither the experiment, the properties nor a known phone skip it.
    public final FragmentEvent chooseFragmentInfo(AccountUpdateTrack accountUpdateTrack) {
        // Either condition skips the phone step. With the experiment off and a null phone, the
        // credentials step is shown; a track that has a phone goes to password if neophonish and
        // to login otherwise.
        if (this.experimentsSchema.isSocialRegPhoneSkipped() || accountUpdateTrack.getPhoneNumber() != null) {
            return accountUpdateTrack.isNeophonish() ? neophonishInfo(accountUpdateTrack) : loginInfo(accountUpdateTrack);
        }
        return phoneInfo(accountUpdateTrack);
    }

    public final FragmentEvent completeInfo(AccountUpdateTrack accountUpdateTrack) {
        return new FragmentEvent(new RegistrationCompleteFragmentCallable(accountUpdateTrack), SocialRegPhoneFragment.TAG, true);
    }

    public final FragmentEvent loginInfo(AccountUpdateTrack accountUpdateTrack) {
        return new FragmentEvent(new LoginRegistrationFragmentCallable(accountUpdateTrack), ChooseLoginFragment.TAG, true);
    }

    public final FragmentEvent nameInfo(AccountUpdateTrack accountUpdateTrack) {
        return new FragmentEvent(new NameInputFragmentCallable(accountUpdateTrack), SocialRegFragment.TAG, true);
    }

    public final FragmentEvent neophonishInfo(AccountUpdateTrack accountUpdateTrack) {
        return new FragmentEvent(new NeophonishFragmentCallable(accountUpdateTrack), ChoosePasswordFragment.TAG, true);
    }

    public final FragmentEvent phoneInfo(AccountUpdateTrack accountUpdateTrack) {
        return new FragmentEvent(new PhoneRegistrationFragmentCallable(accountUpdateTrack), SocialRegCredentialsFragment.TAG, true);
    }

    public final FragmentEvent resultInfo(AccountUpdateTrack accountUpdateTrack, PhoneConfirmationResult phoneConfirmationResult) {
        // Unlike the other *Info methods, this event names FragmentEvent.Mode.DIALOG, so the code
        // entry is shown as a dialog.
        return new FragmentEvent(new RegistrationResultFragmentCallable(accountUpdateTrack, phoneConfirmationResult), SocialRegSmsFragment.TAG, true, FragmentEvent.Mode.DIALOG);
    }

    public final void handleDomikResult(AccountUpdateTrack accountUpdateTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        this.domikRouter.finishTrack(accountUpdateTrack, domikResult);
    }

    public final void postCompletion(AccountUpdateTrack accountUpdateTrack) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "track");
        // areEqual tolerates a null origin, which falls to the else branch. The neophonish origin
        // goes back through the name check with a pop-back parent; any other origin shows the
        // completion step, also with a pop-back event as its parent.
        if (Intrinsics.areEqual(accountUpdateTrack.getRegistrationOrigin(), "complete_neophonish")) {
            showRegistrationFragment(accountUpdateTrack, true);
        } else {
            this.commonViewModel.getShowFragmentEvent().postValue(completeInfo(accountUpdateTrack).setParent(FragmentEvent.newPopBack()));
        }
    }

    public final void postRegistrationFragment(AccountUpdateTrack accountUpdateTrack) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "track");
        // No pop-back parent and no name check, so this suits a track whose names are already set,
        // as after onSuccess.
        this.commonViewModel.getShowFragmentEvent().postValue(chooseFragmentInfo(accountUpdateTrack));
    }

    public final void postResult(AccountUpdateTrack accountUpdateTrack, PhoneConfirmationResult phoneConfirmationResult) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "regTrack");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
        this.commonViewModel.getShowFragmentEvent().postValue(resultInfo(accountUpdateTrack, phoneConfirmationResult));
    }

    public final void showNeophonishFragment(AccountUpdateTrack accountUpdateTrack) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "track");
        this.commonViewModel.getShowFragmentEvent().postValue(neophonishInfo(accountUpdateTrack));
    }

    public final void showRegistrationFragment(AccountUpdateTrack accountUpdateTrack, boolean z) {
        Intrinsics.checkNotNullParameter(accountUpdateTrack, "regTrack");
        // The double negation reduces to TextUtils.isEmpty, which treats null and "" alike. If
        // either name is empty the name step is shown; otherwise chooseFragmentInfo picks the next
        // step. For example, first name "Ann" with a null last name gives the name step.
        FragmentEvent fragmentEvent = !(true ^ TextUtils.isEmpty(accountUpdateTrack.getFirstName())) || !(true ^ TextUtils.isEmpty(accountUpdateTrack.getLastName())) ? nameInfo(accountUpdateTrack) : chooseFragmentInfo(accountUpdateTrack);
        if (z) {
            // A pop-back event becomes the parent only when z is true: showNextStep passes false
            // and postCompletion passes true.
            FragmentEvent popBackEvent = fragmentEvent.setParent(FragmentEvent.newPopBack());
            Intrinsics.checkNotNullExpressionValue(popBackEvent, "info.setParent(ShowFragmentInfo.newPopBack())");
            fragmentEvent = popBackEvent;
        }
        this.commonViewModel.getShowFragmentEvent().postValue(fragmentEvent);
    }

    // The names the social registration's steps reach the router by.

    /** Names given: the phone, login or password step comes next. */
    public final void onSuccess(AccountUpdateTrack accountUpdateTrack) {
        postRegistrationFragment(accountUpdateTrack);
    }

    public final void showNextStep(AccountUpdateTrack accountUpdateTrack) {
        // Unlike onSuccess, this path checks the names first, so a track that is missing a name
        // goes back to the name step.
        showRegistrationFragment(accountUpdateTrack, false);
    }

    public final void showSmsFragment(AccountUpdateTrack accountUpdateTrack, PhoneConfirmationResult phoneConfirmationResult) {
        postResult(accountUpdateTrack, phoneConfirmationResult);
    }

    /**
     * The phone confirmed: the login (or, for a neophonish account, the password) comes next;
     * from the code's dialog, the dialog goes first.
     */
    public final void routeAfterConfirmation(AccountUpdateTrack accountUpdateTrack, boolean popBack) {
        // The same neophonish-or-login choice as chooseFragmentInfo, but without the phone checks,
        // because the phone has just been confirmed.
        FragmentEvent fragmentEvent = accountUpdateTrack.isNeophonish() ? neophonishInfo(accountUpdateTrack) : loginInfo(accountUpdateTrack);
        this.commonViewModel.getShowFragmentEvent().postValue(popBack ? fragmentEvent.setParent(FragmentEvent.newPopBack()) : fragmentEvent);
    }

    /** A login chosen: its password comes next. */
    public final void openPasswordScreen(AccountUpdateTrack accountUpdateTrack) {
        showNeophonishFragment(accountUpdateTrack);
    }

    public final void finishRegistration(AccountUpdateTrack accountUpdateTrack, DomikResult domikResult) {
        // DomikRouter.finishTrack receives the track and the result unchanged.
        handleDomikResult(accountUpdateTrack, domikResult);
    }
}
