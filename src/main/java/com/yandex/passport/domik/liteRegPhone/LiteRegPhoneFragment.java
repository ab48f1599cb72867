/*
 * Drives the phone-number step of lite registration on top of BasePhoneNumberFragment. The
 * fragment reads the entered number and asks its LiteRegPhoneViewModel for an SMS. A
 * LiteRegLifecycleHelper adds menu handling and view setup and receives three callbacks, each
 * holding this fragment: PhoneSubmitTrackAction starts registration with the current track,
 * PhoneCanSkipProbe asks the track whether it is skippable, and PhoneReportScreenAction logs the
 * LITE_REG_PHONE screen. Instances come from Companion.newInstance, which lets
 * BaseDomikFragment.baseNewInstance create the fragment through PhoneFragmentFactory. The static
 * access$ methods give those callback classes the fragment's track, view model and reporter.
 */
package com.yandex.passport.domik.liteRegPhone;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BasePhoneNumberFragment;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegLifecycleHelper;
import com.yandex.passport.utils.UiUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegPhoneFragment extends BasePhoneNumberFragment<LiteRegPhoneViewModel, LiteTrack> {
    public static final Companion Companion = new Companion(null);

    public HashMap viewCache;

    public LiteRegPhoneFragment() {
        // Each callback keeps only the fragment reference and reads the track, view model or
        // reporter through the access$ methods when it runs, so it sees whatever the fragment
        // holds at that moment rather than the values at construction.
        liteRegHelper = new LiteRegLifecycleHelper(
                new PhoneSubmitTrackAction(this),
                new PhoneCanSkipProbe(this),
                new PhoneReportScreenAction(this)
        );
    }

    /**
     * Requests an SMS for the text currently in the phone field, passed as
     * track.withPhoneNumber(phoneNumber). No check is made here, so an empty field goes through as an
     * empty string.
     */
    @Override
    public void scrollToBottom() {
        EditText phoneEditText = this.phoneEditText;
        // Throws NullPointerException naming editPhone if the inherited field is null.
        Intrinsics.checkNotNullExpressionValue(phoneEditText, "editPhone");
        String phoneNumber = phoneEditText.getText().toString();

        // Kotlin default-argument bridge: mask 4 leaves the third argument at its default
        GenericSmsRequestViewModel.requestSms$default(viewModel.getPhoneSubmitter(), track.withPhoneNumber(phoneNumber), null, false, 4, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Base items are added first and the helper adds its own after them.
        super.onCreateOptionsMenu(menu, inflater);

        liteRegHelper.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // The helper gets the first chance at the item; because || short-circuits, the base
        // handler runs only when the helper returns false.
        return liteRegHelper.onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The custom message comes from the social registration properties of the track's passport
        // properties, and the string resource is passed alongside it as the alternative text for
        // messageText.
        String message = track.getPassportProperties().getSocialRegistrationProperties().getMessage();
        UiUtils.setTextOrRes(messageText, message, R.string.passport_social_reg_default_message);

        // Runs after super.onViewCreated, so the base class has finished its view setup before the
        // helper attaches.
        liteRegHelper.onViewCreated(view, savedInstanceState);

    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        // Fixed screen id; PhoneReportScreenAction reports whatever this returns.
        return DomikStatefulReporter.Screen.LITE_REG_PHONE;
    }

    @Override
    public LiteRegPhoneViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component argument is only null-checked. The view model comes from getComponent(),
        // cast to PassportComponent.SubComponent, through getProfileLoader, and that cast throws
        // ClassCastException for any other component type.
        return ((PassportComponent.SubComponent) getComponent()).getProfileLoader();
    }

    @Override
    public boolean shouldHandleError(String code) {
        Intrinsics.checkNotNullParameter(code, "errorCode");
        // Returns true for every error code, so this screen asks to handle all errors itself.
        return true;
    }

    @Override
    public boolean isCloseOnError() {
        // Fixed true, with no choice made per error.
        return true;
    }

    /**
     * Empties the view cache if one exists; while viewCache is null the call does nothing.
     */
    public void clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so cached view references are dropped along with the
        // view.
        clearFindViewByIdCache();
    }

    /**
     * Assigned once in the constructor; the menu and view-creation calls above are forwarded to
     * it.
     */
    public final LiteRegLifecycleHelper liteRegHelper;

    public static final class Companion {
        public Companion(DefaultConstructorMarker fVar) {
        }

        /**
         * TAG is the canonical class name, set in the static initializer below.
         */
        public final String getTag() {
            return LiteRegPhoneFragment.TAG;
        }

        public final LiteRegPhoneFragment newInstance(LiteTrack regTrack) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            // baseNewInstance receives the track together with the factory, which creates the bare
            // LiteRegPhoneFragment, and the result is cast back to this type.
            BaseDomikFragment base = LiteRegPhoneFragment.access$newBaseInstance(regTrack, PhoneFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(base, "BaseDomikFragment.baseNe\u2026egPhoneNumberFragment() }");
            return (LiteRegPhoneFragment) base;
        }
    }

    static {
        String canonicalName = LiteRegPhoneFragment.class.getCanonicalName();
        // getCanonicalName can return null for local or anonymous classes; for this top-level
        // class it is non-null, and the check throws otherwise.
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    /**
     * Used by PhoneCanSkipProbe and PhoneSubmitTrackAction to read the inherited track from
     * another class.
     */
    public static final /* synthetic */ LiteTrack access$getTrack$p(LiteRegPhoneFragment $this) {
        LiteTrack litetrack = $this.track;
        return litetrack;
    }

    /**
     * Used by Companion.newInstance.
     */
    public static final /* synthetic */ BaseDomikFragment access$newBaseInstance(BaseTrack regTrack, Callable factory) {
        BaseDomikFragment newinstance = BaseDomikFragment.baseNewInstance(regTrack, factory);
        return newinstance;
    }

    /**
     * Used by PhoneSubmitTrackAction.
     */
    public static final LiteRegPhoneViewModel access$getViewModel$(LiteRegPhoneFragment $this) {
        LiteRegPhoneViewModel liteRegPhoneViewModel;
        liteRegPhoneViewModel = $this.viewModel;
        return liteRegPhoneViewModel;
    }

    /**
     * Used by PhoneReportScreenAction.
     */
    public static final /* synthetic */ DomikStatefulReporter access$getStatefulReporter$p(LiteRegPhoneFragment $this) {
        DomikStatefulReporter domikstatefulreporter = $this.statefulReporter;
        return domikstatefulreporter;
    }

    public static final String TAG;
}
