/*
 * Runs the password step of registration. On submit it puts the mailing status from the
 * unsubscribe checkbox and the typed password on the RegTrack, then starts registration through
 * the presenter's registration helper. onViewCreated lets the base bind the password field and
 * listeners first. It then finds the legal text and checkbox, hides the legal text when the track
 * says so, and binds the checkbox state. Instances come from the factory, which passes the track
 * and a creator to the shared base creator.
 */
package com.yandex.passport.a.t.i.choosepassword;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.UnsubscribeMailingBinder;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ChoosePasswordFragment extends BasePasswordFragment<ChoosePasswordPresenter, RegTrack> {

    public static final String TAG;
    public static final ChoosePasswordFragmentFactory FACTORY = new ChoosePasswordFragmentFactory(null);
    /**
     * Companion is the same object as FACTORY, so both names reach one factory.
     */
    public static final ChoosePasswordFragmentFactory Companion = FACTORY;
    public CheckBox checkBoxUnsubscribeMailing;
    public HashMap viewCache;

    static {
        String canonicalName = ChoosePasswordFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    public static final class ChoosePasswordFragmentFactory {
        public ChoosePasswordFragmentFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final String getFragmentTag() {
            return TAG;
        }

        public final ChoosePasswordFragment newInstance(RegTrack regTrack) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            // ChoosePasswordFragmentCreator.INSTANCE returns a new ChoosePasswordFragment on each
            // call, which is what lets the cast below hold.
            BaseDomikFragment baseNewInstance = ChoosePasswordFragment.baseNewInstance(regTrack, ChoosePasswordFragmentCreator.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseNewInstance, "baseNewInstance(regTrack…hoosePasswordFragment() }");
            return (ChoosePasswordFragment) baseNewInstance;
        }
    }

    public static final BaseDomikFragment baseNewInstance(BaseTrack track, Callable callable) {
        return BaseDomikFragment.createFragment(track, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.CHOOSE_PASSWORD;
    }

    @Override
    public void sendPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // The checkbox is read here, so this needs onViewCreated to have run. The mailing status
        // is set before the password, and the resulting track starts registration; this.track
        // itself is not reassigned.
        RegTrack regTrack = this.track.withMailingStatus(MailingStatus.BUILDER.fromCheckBox(this.checkBoxUnsubscribeMailing)).withPassword(password);
        this.viewModel.getRegistrationHelper().startRegistration(regTrack);
    }

    @Override
    public ChoosePasswordPresenter createPresenter(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component parameter is only null-checked; the presenter comes from getComponent()
        // cast to SubComponent.
        return ((SubComponent) getComponent()).getPasswordPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first, so the password field and its listeners are bound before this screen's
        // own views.
        super.onViewCreated(view, bundle);
        TextView textLegal = (TextView) view.findViewById(R.id.text_legal);
        View checkBoxView = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        Intrinsics.checkNotNullExpressionValue(checkBoxView, "view.findViewById(R.id.c…kbox_unsubscribe_mailing)");
        this.checkBoxUnsubscribeMailing = (CheckBox) checkBoxView;
        Intrinsics.checkNotNullExpressionValue(textLegal, "textLegal");
        // 8 is View.GONE and 0 is View.VISIBLE, so a track with legal hidden removes the text from
        // the layout instead of leaving blank space.
        textLegal.setVisibility(this.track.isLegalHidden() ? 8 : 0);
        Intrinsics.checkNotNullExpressionValue(this.experimentsSchema, "experimentsSchema");
        // The checkbox is set from the experiments schema and the track's mailing status, and
        // sendPassword later reads it back into the track.
        UnsubscribeMailingBinder.applyUnsubscribeMailing(this.experimentsSchema, this.checkBoxUnsubscribeMailing, this.track.getMailingStatus());
    }

    @Override
    public void scrollToBottom() {
        // A null cache is skipped; an existing one is emptied.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scrollToBottom();
    }
}
