/*
 * Shows the intro screen of the lite flow and sends a magic link when the user continues.
 * onCreateView inflates the layout id given by the sub component's credential handler.
 * onViewCreated fills the message with the track's formatted login, binds the unsubscribe-mailing
 * checkbox and installs an UnsubscribeClickListener on the next button. On click, that listener
 * turns the checkbox state into a MailingStatus and calls back through
 * access$sendWithMailingStatus, which hands the track with that status to the view model's
 * controller. Companion.newInstance builds the fragment from a track by passing
 * IntroFragmentFactory to the base createFragment.
 */
package com.yandex.passport.lite.ui.account;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.UnsubscribeMailingBinder;
import com.yandex.passport.internal.util.LoginFormatter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountIntroFragment
extends BaseDomikFragment<LiteTrackViewModel, LiteTrack> {
    public static final Companion COMPANION = new Companion(null);
    public static final Companion Companion = COMPANION;
    /**
     * Holds the canonical class name; checkNotNull throws at class load if that name were null, so
     * TAG is never null afterwards.
     */
    public static final String TAG;
    /**
     * May stay null; scrollToBottom clears it only when it has been set.
     */
    public HashMap viewCache;

    static {
        String string2 = AccountIntroFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(string2);
        TAG = string2;
    }

    /**
     * The track combined with the chosen status goes to the controller's sendMagicLink;
     * LiteTrackViewModel wires that controller so a success ends in its onSuccess and a failure in
     * forwardError.
     */
    public final void sendWithMailingStatus(MailingStatus mailingStatus) {
        RetpathViewModel controller = this.viewModel.getController();
        LiteTrack liteTrack = this.track;
        controller.sendMagicLink(liteTrack.withMailingStatus(mailingStatus));
    }

    /**
     * Static entry that lets UnsubscribeClickListener, a separate class, reach
     * sendWithMailingStatus.
     */
    public static final void access$sendWithMailingStatus(AccountIntroFragment accountIntroFragment, MailingStatus mailingStatus) {
        accountIntroFragment.sendWithMailingStatus(mailingStatus);
    }

    /**
     * Static entry the Companion uses to call the base createFragment with a track and a factory.
     */
    public static final BaseDomikFragment access$createInstance(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.LITE_ACCOUNT_INTRO;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout id comes from the credential handler, not a fixed resource; false keeps the
        // inflater from attaching the view, since the fragment returns it to be attached.
        return layoutInflater.inflate(((PassportComponent.SubComponent) this.getComponent()).getCredentialHandler().getIntroLayoutId(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The login is formatted, placed into the string resource, and the result is parsed as
        // HTML so markup in the resource shows as styled spans.
        Spanned spanned = Html.fromHtml(this.getString(R.string.passport_lite_intro_text, new Object[]{LoginFormatter.format(this.track.getLogin())}));
        View textView = view.findViewById(R.id.text_message);
        Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById<TextView>(R.id.text_message)");
        ((TextView) textView).setText(spanned);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_unsubscribe_mailing);
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        Intrinsics.checkNotNullExpressionValue(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullExpressionValue(checkBox, "checkBoxUnsubscribeMailing");
        // mask 2: the helper's default is used for the third argument
        UnsubscribeMailingBinder.applyUnsubscribeMailing$default(experimentsSchema, checkBox, null, 2, null);
        // The listener keeps the checkbox itself, so its checked state is read when the button is
        // clicked, not now.
        this.nextButton.setOnClickListener(new UnsubscribeClickListener(this, checkBox));
    }

    @Override
    public LiteTrackViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The view model comes from the sub component's getSmsHelper; the component argument is
        // only null-checked.
        return ((PassportComponent.SubComponent) this.getComponent()).getSmsHelper();
    }

    @Override
    public boolean shouldHandleError(String string2) {
        Intrinsics.checkNotNullParameter(string2, "errorCode");
        // Returns false for every error code.
        return false;
    }

    /**
     * Empties viewCache when it exists and does nothing when it is null; onDestroyView calls it.
     */
    public void scrollToBottom() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, then the cache is emptied.
        super.onDestroyView();
        this.scrollToBottom();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final AccountIntroFragment newInstance(LiteTrack liteTrack) {
            Intrinsics.checkNotNullParameter(liteTrack, "track");
            // IntroFragmentFactory creates an AccountIntroFragment, which is why the cast below
            // succeeds.
            BaseDomikFragment fragment = AccountIntroFragment.access$createInstance(liteTrack, IntroFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(track) {\u2026eAccountIntroFragment() }");
            return (AccountIntroFragment) fragment;
        }
    }

}
