/*
 * Drives the SMS-code step of lite registration on top of BaseSmsFragment, with a
 * LiteRegLifecycleHelper adding menu handling and view setup. The helper receives
 * SmsSubmitTrackAction, which starts registration with the current track, SmsCanSkipProbe, which
 * asks the track whether it is skippable, and SmsReportScreenAction, which logs LITE_REG_SMSCODE.
 * Each callback keeps this fragment and reads its state through the static access$ methods.
 * Companion.newInstance builds the fragment through BaseDomikFragment.baseNewInstance and
 * SmsFragmentFactory, then adds the PhoneConfirmationResult to its arguments bundle.
 */
package com.yandex.passport.domik.liteRegSms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BaseSmsFragment;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegLifecycleHelper;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegSmsFragment extends BaseSmsFragment<LiteRegSmsViewModel, LiteTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    public HashMap _$_findViewCache;
    /**
     * Initialized during construction; the callbacks keep only this reference and read fragment
     * state when they run.
     */
    public final LiteRegLifecycleHelper liteRegHelper = new LiteRegLifecycleHelper(
            new SmsSubmitTrackAction(this),
            new SmsCanSkipProbe(this),
            new SmsReportScreenAction(this));

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Base items are added first, then the helper's.
        super.onCreateOptionsMenu(menu, inflater);
        liteRegHelper.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // The helper goes first; super runs only when the helper returns false.
        return liteRegHelper.onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called after the base class has set up the view.
        liteRegHelper.onViewCreated(view, savedInstanceState);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.LITE_REG_SMSCODE;
    }

    @Override
    public LiteRegSmsViewModel createViewModel(Component $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "component");
        // The component argument is only null-checked. The view model comes from getComponent(),
        // cast to PassportComponent.SubComponent, through getCaptchaHandler.
        return ((PassportComponent.SubComponent) getComponent()).getCaptchaHandler();
    }

    /**
     * Does nothing while _$_findViewCache is null.
     */
    public void clearFindViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the cache is emptied once the view is gone.
        clearFindViewCache();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        public final String getTag() {
            return TAG;
        }

        public final LiteRegSmsFragment newInstance(LiteTrack regTrack, PhoneConfirmationResult result) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            Intrinsics.checkNotNullParameter(result, "result");
            // The factory creates the bare fragment, and baseNewInstance receives it together with
            // the track.
            BaseDomikFragment baseFragment = LiteRegSmsFragment.access$newBaseInstance(regTrack,
                    SmsFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseFragment,
                    "baseNewInstance(regTrack) { LiteRegSmsFragment() }");
            LiteRegSmsFragment liteRegSmsFragment = (LiteRegSmsFragment) baseFragment;
            Bundle arguments = liteRegSmsFragment.getArguments();
            // Throws NullPointerException if baseNewInstance left the fragment without an
            // arguments bundle; otherwise the result is added to that same bundle.
            Intrinsics.checkNotNull(arguments);
            // Code reading the result back must use the same phone_confirmation_result key.
            arguments.putParcelable("phone_confirmation_result", result);
            return liteRegSmsFragment;
        }
    }

    static {
        String canonicalName = LiteRegSmsFragment.class.getCanonicalName();
        // getCanonicalName is non-null for this top-level class; the check throws otherwise.
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    /**
     * Used by SmsCanSkipProbe and SmsSubmitTrackAction.
     */
    public static final /* synthetic */ LiteTrack access$getTrack$p(LiteRegSmsFragment $this) {
        return $this.track;
    }

    /**
     * Used by Companion.newInstance.
     */
    public static final /* synthetic */ BaseDomikFragment access$newBaseInstance(BaseTrack track, Callable fragmentFactory) {
        BaseDomikFragment newInstance = BaseDomikFragment.baseNewInstance(track, fragmentFactory);
        return newInstance;
    }

    /**
     * Used by SmsSubmitTrackAction.
     */
    public static final /* synthetic */ LiteRegSmsViewModel access$getViewModel$(LiteRegSmsFragment $this) {
        return $this.viewModel;
    }

    /**
     * Used by SmsReportScreenAction.
     */
    public static final /* synthetic */ DomikStatefulReporter access$getStatefulReporter$p(LiteRegSmsFragment $this) {
        return $this.statefulReporter;
    }
}
