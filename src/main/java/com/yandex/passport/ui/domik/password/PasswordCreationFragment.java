/*
 * Password-creation step of registration. When its view is created, it shows or hides the legal
 * text and sets up the unsubscribe-mailing checkbox. On submit it copies the checkbox state, login
 * and password into the registration track and starts registration through the view model's
 * registration controller. The checkbox field is written in onViewCreated and read in submit, so
 * submit depends on the view having been created first. Instances are made through
 * Companion.newInstance, which hands the track and PasswordCreationFragmentProvider to the shared
 * fragment factory.
 */
package com.yandex.passport.ui.domik.password;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BaseLoginFragment;
import com.yandex.passport.theme.UnsubscribeMailingBinder;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordCreationFragment extends BaseLoginFragment<PasswordCreationViewModel, RegTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    public CheckBox unsubscribeMailingCheckBox;
    public HashMap viewCache;

    static {
        // getCanonicalName returns null only for local, anonymous or array classes. This is a
        // named top-level class, so the check passes and TAG is never null.
        String canonicalName = PasswordCreationFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    public static final BaseDomikFragment baseCreateFragment(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.PASSWORD_CREATION;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.text_legal);
        View checkBoxView = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        Intrinsics.checkNotNullExpressionValue(checkBoxView, "view.findViewById(R.id.c\u2026kbox_unsubscribe_mailing)");
        this.unsubscribeMailingCheckBox = (CheckBox) checkBoxView;
        Intrinsics.checkNotNullExpressionValue(textView, "textLegal");
        // isLegalHidden() ^ true negates the flag: the legal text is VISIBLE (0) when it is not
        // hidden and GONE (8) when it is.
        textView.setVisibility(this.track.isLegalHidden() ^ true ? 0 : 8);
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        Intrinsics.checkNotNullExpressionValue(experimentsSchema, "experimentsSchema");
        CheckBox checkBox = this.unsubscribeMailingCheckBox;
        // The field was assigned just above from a checked view, so the else branch is not reached
        // from this method.
        if (checkBox != null) {
            UnsubscribeMailingBinder.applyUnsubscribeMailing(experimentsSchema, checkBox, this.track.getMailingStatus());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxUnsubscribeMailing");
            throw null;
        }
    }

    @Override
    public PasswordCreationViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The view model comes from getComponent() cast to PassportComponent.SubComponent, not
        // from the component argument. A component of another type makes the cast throw
        // ClassCastException.
        return ((PassportComponent.SubComponent) getComponent()).getPasswordChecker();
    }

    @Override
    public void submit(String login, String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        RegTrack track = this.track;
        MailingStatus.Builder builder = MailingStatus.BUILDER;
        CheckBox checkBox = this.unsubscribeMailingCheckBox;
        if (checkBox != null) {
            // The mailing status is read from the checkbox at submit time, so it reflects the
            // box's state when the user submits. Each with* call returns a track that feeds the
            // next call.
            RegTrack withPassword = track.withMailingStatus(builder.fromCheckBox(checkBox)).withLogin(login).withPassword(password);
            this.viewModel.registrationController.startRegistration(withPassword);
            return;
        }
        // Reached when submit runs before onViewCreated has set the checkbox. The call throws, so
        // throw null never executes.
        Intrinsics.throwUninitializedPropertyAccessException("checkBoxUnsubscribeMailing");
        throw null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops any cached view lookups so they do not outlive the destroyed
        // view.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final PasswordCreationFragment newInstance(RegTrack regTrack) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            // The provider's call() builds a new PasswordCreationFragment, which is what makes the
            // cast below hold.
            BaseDomikFragment createFragment = PasswordCreationFragment.baseCreateFragment(regTrack, PasswordCreationFragmentProvider.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(createFragment, "baseNewInstance(\n       \u2026swordCreationFragment() }");
            return (PasswordCreationFragment) createFragment;
        }

        public final String getTag() {
            return PasswordCreationFragment.TAG;
        }
    }
}
