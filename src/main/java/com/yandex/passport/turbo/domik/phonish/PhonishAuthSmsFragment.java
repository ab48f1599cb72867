/*
 * SMS code entry screen for phonish authorization, on BaseSmsFragment with PhonishAuthViewModel
 * and RegTrack. The static Companion factory creates the fragment through
 * BaseDomikFragment.createFragment with PhonishAuthSmsFragmentCreator. It then puts the phone
 * confirmation result into the fragment's arguments under "phone_confirmation_result", the same
 * key SmsFragment uses. The screen reports NEOPHONISH_AUTH_SMS_CODE_ENTRY, and its view cache is
 * cleared once the view is destroyed.
 */
package com.yandex.passport.turbo.domik.phonish;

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

public final class PhonishAuthSmsFragment extends BaseSmsFragment<PhonishAuthViewModel, RegTrack> {
    public static final PhonishAuthSmsFragmentFactory Companion;
    public static final String TAG;
    public HashMap viewCache;

    public static final BaseDomikFragment createBaseFragment(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    @Override
    public PhonishAuthViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component parameter is only null-checked; the view model comes from
        // getStatusHelper() on getComponent() cast to SubComponent.
        return ((SubComponent) getComponent()).getStatusHelper();
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.NEOPHONISH_AUTH_SMS_CODE_ENTRY;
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

    public static final class PhonishAuthSmsFragmentFactory {
        public PhonishAuthSmsFragmentFactory(DefaultConstructorMarker marker) {
        }

        public final String getFragmentTag() {
            return getTag();
        }

        public final String getTag() {
            return PhonishAuthSmsFragment.TAG;
        }

        public final PhonishAuthSmsFragment newInstance(RegTrack regTrack, PhoneConfirmationResult result) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            Intrinsics.checkNotNullParameter(result, "result");
            BaseDomikFragment createBaseFragment = PhonishAuthSmsFragment.createBaseFragment(regTrack, PhonishAuthSmsFragmentCreator.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(createBaseFragment, "BaseDomikFragment.baseNe\u2026honishAuthSmsFragment() }");
            // The cast throws a ClassCastException if createFragment returns anything other than a
            // PhonishAuthSmsFragment.
            PhonishAuthSmsFragment phonishAuthSmsFragment = (PhonishAuthSmsFragment) createBaseFragment;
            Bundle arguments = phonishAuthSmsFragment.getArguments();
            // The arguments bundle must already be set on the fragment; if it is null,
            // checkNotNull throws a NullPointerException before the result is stored.
            Intrinsics.checkNotNull(arguments);
            arguments.putParcelable("phone_confirmation_result", result);
            return phonishAuthSmsFragment;
        }
    }

    static {
        PhonishAuthSmsFragmentFactory phonishAuthSmsFragmentFactory = new PhonishAuthSmsFragmentFactory(null);
        Companion = phonishAuthSmsFragmentFactory;
        // The canonical name is non-null for this top-level class and serves as both TAG and the
        // value of getFragmentTag.
        String canonicalName = PhonishAuthSmsFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }
}
