/*
 * Fragment for the SMS-code screen of login by phone, built on BaseSmsFragment with
 * SmsAuthViewModel and AuthTrack. Companion.newInstance creates it through
 * BaseDomikFragment.createFragment with AuthBySmsFragmentCreator, then stores the phone
 * confirmation result in its arguments. The view model comes from the injected subcomponent, and
 * reports are tagged as the SMS-code auth screen.
 */
package com.yandex.passport.a.t.i.smsauth;

import android.os.Bundle;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BaseSmsFragment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthBySmsFragment extends BaseSmsFragment<SmsAuthViewModel, AuthTrack> {
    public static final Companion COMPANION = new Companion(null);
    public static final Companion Companion = COMPANION;
    public static final String TAG;
    public HashMap viewCache;

    static {
        String canonicalName = AuthBySmsFragment.class.getCanonicalName();
        // getCanonicalName returns null only for local or anonymous classes; this check guarantees
        // TAG is non-null for use as a fragment tag.
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The field starts out null, so this check avoids a NullPointerException.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final BaseDomikFragment newBaseFragment(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so cached views are dropped once the view is gone.
        clearViewCache();
    }

    @Override
    public SmsAuthViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component argument is only null-checked. The view model is taken from
        // getComponent(), which must be a SubComponent or the cast throws.
        return ((SubComponent) getComponent()).getAccountInfo();
    }

    @Override
    public DomikStatefulReporter.Screen getReporterType() {
        return DomikStatefulReporter.Screen.AUTH_BY_SMS_CODE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getTag() {
            return AuthBySmsFragment.TAG;
        }

        public final AuthBySmsFragment newInstance(AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
            Intrinsics.checkNotNullParameter(authTrack, "authTrack");
            Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
            BaseDomikFragment baseFragment = AuthBySmsFragment.newBaseFragment(authTrack, AuthBySmsFragmentCreator.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseFragment, "BaseDomikFragment.baseNe…) { AuthBySmsFragment() }");
            // The cast holds because the creator callable returns an AuthBySmsFragment.
            AuthBySmsFragment authBySmsFragment = (AuthBySmsFragment) baseFragment;
            Bundle arguments = authBySmsFragment.getArguments();
            // createFragment must have set an arguments bundle, or this throws. The result goes
            // into that same bundle under the "phone_confirmation_result" key, so any code that
            // reads it must use the identical key.
            Intrinsics.checkNotNull(arguments);
            arguments.putParcelable("phone_confirmation_result", phoneConfirmationResult);
            return authBySmsFragment;
        }
    }
}
