/*
 * Shows the message-sent screen and waits for the user to confirm the magic link. It polls the
 * link state through the view model's polling interaction while resumed and stops on pause; a
 * received link URI makes MagicLinkReceivedObserver route onward. The next button opens a bottom
 * sheet and is visible only while the accounts list is non-empty. A browser button opens the
 * frontend URL and is shown only if a browser can handle it. Helper listener and observer classes
 * reach the track, reporter, button and bottom-sheet method through the static access methods.
 */
package com.yandex.passport.lite.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.auth.track.MagicLinkViewModel;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.internal.ui.base.BottomSheetActivity;
import com.yandex.passport.core.ui.browser.BrowserUtils;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.internal.util.LoginFormatter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageSentFragment
extends BaseDomikFragment<LiteRegViewModel, LiteTrack> {
    public static final Companion COMPANION = new Companion(null);
    public static final Companion Companion = COMPANION;
    public static final String TAG;
    /**
     * May stay null; scrollToBottom clears it only when it has been set.
     */
    public HashMap viewCache;

    static {
        String string2 = MessageSentFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(string2);
        TAG = string2;
    }

    public static final BaseDomikFragment access$createInstance(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    /**
     * Lets MagicLinkReceivedObserver read the current track.
     */
    public static final LiteTrack access$getTrack$p(MessageSentFragment messageSentFragment) {
        return messageSentFragment.track;
    }

    /**
     * Lets SheetOpenClickListener open the bottom sheet.
     */
    public static final void access$openBottomSheet(MessageSentFragment messageSentFragment) {
        messageSentFragment.openBottomSheet();
    }

    /**
     * Lets MagicLinkReceivedObserver report events.
     */
    public static final DomikStatefulReporter access$getReporter(MessageSentFragment messageSentFragment) {
        return messageSentFragment.statefulReporter;
    }

    /**
     * Lets ButtonVisibilityObserver show or hide the next button.
     */
    public static final Button access$getButton(MessageSentFragment messageSentFragment) {
        return messageSentFragment.nextButton;
    }

    public final void openBottomSheet() {
        BottomSheetActivity.Companion companion = BottomSheetActivity.Companion;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The bottom sheet gets the OPEN_WITH dialog type, the theme from the track's properties
        // and an empty Bundle.
        this.startActivity(companion.createIntent(context, BottomSheetActivity.DialogType.OPEN_WITH, this.track.getProperties().getTheme(), new Bundle()));
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.LITE_ACCOUNT_MESSAGE_SENT;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The credential handler picks the layout; false leaves attaching to the fragment.
        return layoutInflater.inflate(((PassportComponent.SubComponent) this.getComponent()).getCredentialHandler().getMessageSentLayoutId(), viewGroup, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling whenever the fragment leaves the resumed state.
        this.viewModel.getPollingInteraction().cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        MagicLinkViewModel interaction = this.viewModel.getPollingInteraction();
        // Cancelling first stops any poll still left from an earlier start, so each resume begins
        // one fresh poll for the current track.
        interaction.cancel();
        LiteTrack liteTrack = this.track;
        Intrinsics.checkNotNullExpressionValue(liteTrack, "currentTrack");
        interaction.startPolling(liteTrack);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String primaryLogin = this.track.getPrimaryLogin();
        // The primary login is preferred; when it is null the plain login is shown instead.
        String login = primaryLogin == null ? this.track.getLogin() : primaryLogin;
        // A registration track gets the registration text, any other track the auth text.
        int n2 = this.track.isRegistration() ? R.string.passport_reg_lite_message_sent_text : R.string.passport_lite_auth_message_sent_text;
        Spanned spanned = Html.fromHtml(this.getString(n2, new Object[]{LoginFormatter.format(login)}));
        View textView = view.findViewById(R.id.text_message);
        Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById<TextView>(R.id.text_message)");
        ((TextView) textView).setText(spanned);
        Keyboard.Companion keyboard = Keyboard.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(spanned, "spannedText");
        // The keyboard helper gets the same spanned text that is displayed.
        keyboard.applyLabel(view, spanned);
        this.nextButton.setOnClickListener(new SheetOpenClickListener(this));
        // Tied to the view's lifecycle owner rather than the fragment, so the observation follows
        // the view, which is recreated while the fragment lives.
        this.commonViewModel.magicLinkUri.observe(this.getViewLifecycleOwner(), new MagicLinkReceivedObserver<>(this));
        MainThreadLiveData accounts = this.viewModel.getAccounts();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Both observers are attached before initialize is called, so the button visibility
        // follows the account list from the first value onward.
        accounts.observe(viewLifecycleOwner, new ButtonVisibilityObserver<>(this));
        this.viewModel.initialize();
        Button button = (Button) view.findViewById(R.id.button_browser);
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
        // The frontend client comes from the process-global component, chosen by the track's
        // environment; requireEnvironment is applied to the track.
        FrontendClient frontendClient = ((PassportComponent) component).getClientChooser().getFrontendClient(this.track.requireEnvironment());
        Intrinsics.checkNotNullExpressionValue(frontendClient, "DaggerWrapper.getPasspor\u2026ack.requireEnvironment())");
        Intrinsics.checkNotNullExpressionValue(button, "buttonBrowser");
        BrowserUtils browserUtils = BrowserUtils.INSTANCE;
        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        PackageManager packageManager = activity.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
        String string2 = frontendClient.getMordaUrl();
        Intrinsics.checkNotNullExpressionValue(string2, "frontendClient.mordaUrl");
        // n2 is reused: 0 (View.VISIBLE) when a browser can open the URL, 8 (View.GONE) otherwise;
        // the click listener below is set in both cases.
        n2 = browserUtils.isBrowserAvailable(packageManager, string2) ? 0 : 8;
        button.setVisibility(n2);
        button.setOnClickListener(new BrowserClickListener(this, frontendClient));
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

        public final MessageSentFragment newInstance(LiteTrack liteTrack) {
            Intrinsics.checkNotNullParameter(liteTrack, "track");
            // PullingFragmentFactory creates a MessageSentFragment, so the cast below holds.
            BaseDomikFragment fragment = MessageSentFragment.access$createInstance(liteTrack, PullingFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(track) {\u2026ccountPullingFragment() }");
            return (MessageSentFragment) fragment;
        }
    }

}
