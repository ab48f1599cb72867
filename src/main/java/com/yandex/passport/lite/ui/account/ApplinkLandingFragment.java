/*
 * Shows the landing screen with the app's icon and starts polling the magic-link state for the
 * current track as soon as the view exists. The layout id comes from the sub component's
 * credential handler. The view model is the LiteRegViewModel returned by getPasswordHelper, and
 * its polling interaction is put into its loading state before polling begins.
 * Companion.newInstance builds the fragment from a track through ApplinkLandingFactory and the
 * base createFragment.
 */
package com.yandex.passport.lite.ui.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.auth.track.MagicLinkViewModel;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.utils.AppIconLoader;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApplinkLandingFragment
extends BaseDomikFragment<LiteRegViewModel, LiteTrack> {
    public static final Companion COMPANION = new Companion(null);
    public static final Companion Companion = COMPANION;
    public static final String TAG;
    /**
     * May stay null; scrollToBottom clears it only when it has been set.
     */
    public HashMap viewCache;

    static {
        String string2 = ApplinkLandingFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(string2);
        TAG = string2;
    }

    /**
     * Static entry the Companion uses to reach the base createFragment.
     */
    public static final BaseDomikFragment access$createInstance(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.LITE_ACCOUNT_APPLINK_LANDING;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // As on the other lite screens, the credential handler picks the layout; false leaves
        // attaching to the fragment.
        return layoutInflater.inflate(((PassportComponent.SubComponent) this.getComponent()).getCredentialHandler().getApplinkLandingLayoutId(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The icon is loaded with the fragment's context; the cast below assumes the view with
        // this id is an ImageView, and a missing id gives a NullPointerException.
        Drawable drawable = AppIconLoader.loadIcon(this.requireContext());
        ((ImageView) view.findViewById(R.id.passport_application_icon)).setImageDrawable(drawable);
        MagicLinkViewModel interaction = this.viewModel.getPollingInteraction();
        // The loading state is shown first, so it is already visible while polling runs.
        interaction.showLoading();
        LiteTrack liteTrack = this.track;
        // Throws if the fragment has no track, before any polling starts.
        Intrinsics.checkNotNullExpressionValue(liteTrack, "currentTrack");
        interaction.startPolling(liteTrack);
    }

    @Override
    public LiteRegViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The view model is the sub component's getPasswordHelper result; the argument is only
        // null-checked.
        return ((PassportComponent.SubComponent) this.getComponent()).getPasswordHelper();
    }

    @Override
    public boolean shouldHandleError(String string2) {
        Intrinsics.checkNotNullParameter(string2, "errorCode");
        // Returns false for every error code.
        return false;
    }

    /**
     * Empties viewCache when it exists; onDestroyView calls it after the base teardown.
     */
    public void scrollToBottom() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.scrollToBottom();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ApplinkLandingFragment newInstance(LiteTrack liteTrack) {
            Intrinsics.checkNotNullParameter(liteTrack, "track");
            // ApplinkLandingFactory creates an ApplinkLandingFragment, so the cast below holds.
            BaseDomikFragment fragment = ApplinkLandingFragment.access$createInstance(liteTrack, ApplinkLandingFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(track) {\u2026ppLinkLandingFragment() }");
            return (ApplinkLandingFragment) fragment;
        }
    }

}
