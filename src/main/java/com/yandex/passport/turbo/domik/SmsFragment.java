/*
 * SMS code entry screen for the turbo auth flow, built on BaseSmsFragment with TurboAuthViewModel
 * as its view model and RegTrack as its track. Instances come from the static Companion factory.
 * The factory creates the fragment via BaseDomikFragment.createFragment with SmsFragmentCreator,
 * then stores the phone confirmation result in its arguments. The screen reports itself as
 * SMS_CODE_ENTRY, and the view cache is cleared when the view is destroyed.
 */
package com.yandex.passport.turbo.domik;

import android.os.Bundle;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BaseSmsFragment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmsFragment extends BaseSmsFragment<TurboAuthViewModel, RegTrack> {
    public static final SmsFragmentFactory Companion;
    public static final String TAG;
    public HashMap viewCache;

    public static final BaseDomikFragment createBaseFragment(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    @Override
    public TurboAuthViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component argument is only null-checked. The view model is taken from getComponent()
        // cast to SubComponent, and that cast throws if the component is of another type.
        return ((SubComponent) getComponent()).getProfileRouter();
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SMS_CODE_ENTRY;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class SmsFragmentFactory {
        public SmsFragmentFactory(DefaultConstructorMarker marker) {
        }

        public final String getFragmentTag() {
            return getTag();
        }

        public final String getTag() {
            return SmsFragment.TAG;
        }

        public final SmsFragment newInstance(RegTrack regTrack, PhoneConfirmationResult result) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            Intrinsics.checkNotNullParameter(result, "result");
            // createFragment gets the track and a Callable that builds a bare SmsFragment. The
            // cast below throws a ClassCastException if the fragment returned is of another type.
            BaseDomikFragment createBaseFragment = SmsFragment.createBaseFragment(regTrack, SmsFragmentCreator.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(createBaseFragment, "BaseDomikFragment.baseNe\u2026gTrack) { SmsFragment() }");
            SmsFragment smsFragment = (SmsFragment) createBaseFragment;
            Bundle arguments = smsFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            arguments.putParcelable("phone_confirmation_result", result);
            return smsFragment;
        }
    }

    static {
        SmsFragmentFactory smsFragmentFactory = new SmsFragmentFactory(null);
        Companion = smsFragmentFactory;
        // getCanonicalName is null only for local, anonymous or hidden classes, so the check holds
        // for this top-level class; the name is also what getFragmentTag returns.
        String canonicalName = SmsFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }
}
