/*
 * Domik screen for turbo authorisation. It inflates a layout chosen by the DI component, takes its
 * TurboAuthViewModel from the same component and, on first creation only, starts authorisation
 * with a login hint from the track's turbo auth params. The phone number is preferred, and the
 * email is used only when no phone is set. Instances come from Companion.newInstance, which hands
 * the track and the shared factory to the base class.
 */
package com.yandex.passport.turboauth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.authbyqr.TurboAuthParams;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.domik.di.DomikComponent;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TurboAuthFragment extends BaseDomikFragment<TurboAuthViewModel, AuthTrack> {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;

    /**
     * Static bridge that lets Companion call the base class's baseNewInstance with the track and
     * the Callable that creates the fragment.
     */
    public static final BaseDomikFragment callBaseNewInstance(BaseTrack track, Callable callable) {
        return BaseDomikFragment.baseNewInstance(track, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.TURBO_AUTH;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout id comes from the component's credential handler rather than a fixed
        // resource, and the view is not attached to the container here.
        return inflater.inflate(((DomikComponent) getComponent()).getCredentialHandler().getTurboAuthLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the fragment is restored from saved state, so authorisation starts only on
        // a fresh screen.
        if (savedInstanceState == null) {
            TurboAuthViewModel viewModel = this.viewModel;
            AuthTrack track = this.track;
            TurboAuthParams params = track.getLoginProperties().getTurboAuthParams();
            String loginHint;
            // Example: params with a phone use the phone; params with a null phone and a set email
            // use the email; no params at all give a null hint.
            if (params == null || (loginHint = params.getPhoneNumber()) == null) {
                // Reads the params again; if the first read was null this one is null too, so the
                // hint stays null.
                TurboAuthParams fallbackParams = this.track.getLoginProperties().getTurboAuthParams();
                if (fallbackParams != null) {
                    loginHint = fallbackParams.getEmail();
                } else {
                    loginHint = null;
                }
            }
            // Under Kotlin's default-argument mask, 2 marks the boolean argument as defaulted, so
            // only the login hint is set explicitly.
            viewModel.startAuth(AuthTrack.withLogin$default(track, loginHint, false, 2, null));
        }
    }

    @Override
    public TurboAuthViewModel buildViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The view model is the component's credential loader, taken from the fragment's own
        // component rather than from the parameter.
        return ((DomikComponent) getComponent()).getCredentialLoader();
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Every error code is handled by this screen.
        return true;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        /**
         * Builds the fragment through the base class with the shared TurboAuthFragmentFactory,
         * then casts the result back to TurboAuthFragment.
         */
        public final TurboAuthFragment newInstance(AuthTrack track) {
            Intrinsics.checkNotNullParameter(track, "track");
            return (TurboAuthFragment) TurboAuthFragment.callBaseNewInstance(track, TurboAuthFragmentFactory.instance);
        }
    }
}
