/*
 * Shows the login-entry screen, where the user types a login or phone or picks a social or
 * registration path; submitLogin then hands a track to the view model's authorize. When the track
 * has no login or is phonish, the form is hidden behind progress, saved credentials are requested
 * through viewModel2, and LoginFormRunnable is armed to reveal the form after a timeout. A reply
 * reaches applyAccount, which cancels the timer, fills the login, and either authorizes at once or
 * keeps the account for a later submit.
 */
package com.yandex.passport.ui.domik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.autocomplete.SocialButtonsController;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.RegTrack.RegOrigin;
import com.yandex.passport.domik.router.RegTrack.RegistrationTrackFactory;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.utils.ArgumentsUtils;
import com.yandex.passport.utils.CertificateUtils;
import com.yandex.passport.internal.util.TokenRequester;
import com.yandex.passport.utils.UiUtils;
import com.yandex.passport.internal.utils.YandexLogoController;

/**
 * A screen with a (login) identifier of an account being logged in.
 */
public class IdentifierFragment extends BaseDomikFragment<AuthViewModel, AuthTrack> {

    public static final String TAG = "com.yandex.passport.a.t.i.j.c";

    /**
     * Argument key for the optional EventError given to newInstance; onCreate replays it into the
     * error LiveData.
     */
    private static final String ERROR_CODE = "error-code";
    /**
     * Saved in onSaveInstanceState and read back in onViewCreated, before prefillLogin.
     */
    private static final String SMARTLOCK_REQUESTED = "smartlock-request-sent";

    /**
     * Delay before LoginFormRunnable reveals the form if no credentials reply arrives: 3_000 ms is
     * three seconds.
     */
    private static final long SMART_LOCK_TIMEOUT_MILLIS = 3_000;

    /**
     * Formats phone input; it is attached to loginEditText only while the text begins with '+',
     * see updatePhoneFormatter.
     */
    public final PhoneNumberFormattingTextWatcher phoneNumberWatcher = new PhoneNumberFormattingTextWatcher();

    public View progressView2;
    public View scrollView2;
    public Button registrationButton;
    public EditText loginEditText;
    public ViewGroup socialButtonsContainer;
    public View socialMessageView;

    public YandexLogoController yandexLogoController;
    public SocialButtonsController socialButtonsController;

    /**
     * Credentials result kept when it was not auto-login. submitLogin reuses its uid and avatar
     * while the typed login still equals its login; onCreate restores it from the arguments.
     */
    public SmartLockResult autoLoginAccount;
    /**
     * Set once a credential request has gone out; prefillLogin returns early while it is true, and
     * it is saved across recreation.
     */
    public boolean smartLockRequestSent = false;

    /**
     * Main-looper handler that holds the pending showFormRunnable. applyAccount and onDestroyView
     * remove it, so the timer does not fire after a reply or after the view is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable showFormRunnable = new LoginFormRunnable(this);

    /**
     * These static accessors give LoginFormRunnable, a separate class, the views and checks it
     * needs.
     */
    public static View getProgressView(IdentifierFragment fragment) {
        return fragment.progressView2;
    }

    public static View getScrollView(IdentifierFragment fragment) {
        return fragment.scrollView2;
    }

    public static EditText getLoginEditText(IdentifierFragment fragment) {
        return fragment.loginEditText;
    }

    public static boolean shouldRequestSmartLock(IdentifierFragment fragment) {
        return fragment.canUseSmartLock();
    }

    public static TextView getHintView(IdentifierFragment fragment) {
        return fragment.messageView;
    }

    /**
     * Builds the fragment for a track and stores the error in its arguments; a null error is
     * stored too, and onCreate then skips it.
     */
    public static IdentifierFragment newInstance(@NonNull AuthTrack authTrack, EventError eventError) {

        final IdentifierFragment fragment = createFragment(authTrack, IdentifierFragment::new);

        Bundle arguments = ArgumentsUtils.ensureArguments(fragment.getArguments());
        arguments.putParcelable(ERROR_CODE, eventError);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        router = ((PassportComponent) DaggerWrapper.get()).getEventReporter();

        // setValue works here because onCreate runs on the main thread, and the error is in place
        // before any view observes it.
        EventError error = requireArguments().getParcelable(ERROR_CODE);
        if (error != null) {
            viewModel.getEventErrorLiveData().setValue(error);
        }
        final Bundle args = requireArguments();
        // Reads back a credentials result that applyAccount copied into the arguments, so a
        // recreated screen can still match it in submitLogin; submitLogin allows it to be null.
        autoLoginAccount = SmartLockResult.Companion.fromBundle(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the sub-component's credential handler, not from a fixed resource.
        return inflater.inflate(((SubComponent) getComponent()).getCredentialHandler().getLayoutRes(), container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer here keeps LoginFormRunnable from touching views of a destroyed
        // hierarchy.
        handler.removeCallbacks(showFormRunnable);
        yandexLogoController.release();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(SMARTLOCK_REQUESTED, smartLockRequestSent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginEditText = view.findViewById(R.id.edit_login);
        socialButtonsContainer = view.findViewById(R.id.scroll_social_buttons);
        socialMessageView = view.findViewById(R.id.text_social_message);

        scrollView2 = view.findViewById(R.id.scroll_view);
        progressView2 = view.findViewById(R.id.progress_common);

        registrationButton = view.findViewById(R.id.action_registration);

        ImageView logoView = view.findViewById(R.id.passport_auth_yandex_logo);

        // Every edit updates the error display, then re-checks phone formatting.
        loginEditText.addTextChangedListener(new TextWatcherAdapter(s -> {
            onLoginTextChanged(view, s);
        }));
        nextButton.setOnClickListener(this::onSubmitClick);
        registrationButton.setOnClickListener(this::onRegisterClick);

        setupForgotLoginButton(view);
        // Without this restore, a recreated screen would hide its form and ask for credentials a
        // second time.
        if (savedInstanceState != null) {
            smartLockRequestSent = savedInstanceState.getBoolean(SMARTLOCK_REQUESTED, false);
        }
        // Prefill login logic.
        prefillLogin();
        // Social button logic
        setupSocialButtons();
        // Login hint logic
        setupLoginHint(view);
        // 'Login' message setup
        setupMessageText(view);
        // Yandex logo
        setupYandexLogo(logoView);

        // The social flag hides the social block when true; credentials results feed applyAccount;
        // a new auth track from the view model goes to handleAccountNotFound.
        viewModel2.socialVisibilityLiveData.observe(getViewLifecycleOwner(), this::updateSocialVisibility);
        viewModel2.smartLockResultLiveData.subscribe(getViewLifecycleOwner(), this::applyAccount);
        viewModel.authTrackLiveData.subscribe(getViewLifecycleOwner(), this::handleAccountNotFound);

        // When the credential flow cannot be used, the view is set up at once; otherwise the
        // labelled setup waits for applyAccount or the timer.
        if (!canUseSmartLock()) {
            setupView(view);
        }
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Returns true for every code, so this screen takes all errors.
        return true;
    }

    @Override
    public boolean isCloseOnError() {
        return true;
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.IDENTIFIER;
    }

    public final void setupForgotLoginButton(@NonNull View view) {
        final Button forgotEmail = view.findViewById(R.id.button_forgot_login);
        forgotEmail.setOnClickListener(this::onRestoreLoginClick);

        // Hidden for a team primary environment; the click handler is still set, so only
        // visibility changes.
        if (track.getLoginProperties().getFilter().getPrimaryEnvironment().isTeam()) {
            forgotEmail.setVisibility(View.GONE);
        }
    }

    public final void setupLoginHint(@NonNull View view) {
        final int hintId;
        // The hint is picked by the position of the hint variant in its enum.
        switch (track.getLoginProperties().getVisualProperties().getIdentifierHintVariant().ordinal()) {
            case 1: {
                hintId = R.string.passport_credentials_login_placeholder;
                break;
            }
            case 2: {
                hintId = R.string.passport_reg_account_enter_phone_number;
                break;
            }
            // Ordinal 0 and any position past 2 land here and get the combined login-or-phone
            // hint; 1 gives the login hint and 2 the phone prompt.
            default: {
                hintId = R.string.passport_credentials_login_or_phone_placeholder;
                break;
            }
        }

        final TextInputLayout loginLayout = view.findViewById(R.id.layout_login);
        loginLayout.setHint(getString(hintId));
    }

    public final void setupMessageText(@NonNull View view) {
        final String message = track.getLoginProperties().getVisualProperties().getAuthMessage();
        TextView messageTextView = view.findViewById(R.id.text_message);
        UiUtils.setTextOrHide(messageTextView, message);
    }

    public final boolean isSocialAuthEnabled() {
        final AccountFilter filter = track.getLoginProperties().getFilter();
        // Any one condition is enough: social accounts are not excluded, phonish accounts are
        // included, or the visual properties enable social auth. For example, excludeSocial true,
        // includePhonish false and the social flag false gives false.
        return !filter.getExcludeSocial() || filter.getIncludePhonish() || track.getLoginProperties().getVisualProperties().isSocialAuthorizationEnabled();
    }

    public final boolean canUseSmartLock() {
        // Requires that UiUtils.isYapDevice is false and that social auth is off; whenever social
        // auth is enabled, this returns false.
        boolean isPhoneDevice = !UiUtils.isYapDevice(requireContext());
        return isPhoneDevice && !isSocialAuthEnabled();
    }

    private void onRestoreLoginClick(View view) {
        statefulReporter.reportForgotLogin();
        statefulReporter.reportEvent(DomikEvent.restoreLogin);
        ((SubComponent) getComponent()).getTrackCoordinator().startRegistrationTrack(
                RegistrationTrackFactory.create(track, RegOrigin.LOGIN_RESTORE));
    }

    public final void setupSocialButtons() {
        socialButtonsController = new SocialButtonsController(socialButtonsContainer, track.getLoginProperties().getFilter(), track.getLoginProperties().getVisualProperties().isSocialAuthorizationEnabled());
        socialButtonsController.setOnSocialLoginClickListener(this::onSocialLoginClick);
        socialButtonsController.setOnPhoneRegisterClickListener(this::onPhoneRegisterClick);
        // The controller is still built and wired when social auth is off; only the message and
        // the buttons are hidden.
        if (!isSocialAuthEnabled()) {
            socialMessageView.setVisibility(View.GONE);
            socialButtonsContainer.setVisibility(View.GONE);
        }
    }

    private void onSocialLoginClick(View view) {
        SocialConfiguration socialConfiguration = socialButtonsController.getConfiguration(view);
        statefulReporter.reportSocialAuthStart(socialConfiguration);
        statefulReporter.reportEvent(DomikEvent.social);
        ((SubComponent) getComponent()).getTrackCoordinator().showSocialItem(
                true,
                socialConfiguration, true, null);
    }

    private void onPhoneRegisterClick(View view) {
        statefulReporter.reportEvent(DomikEvent.phone);
        ((SubComponent) getComponent()).getTrackCoordinator().startRegistrationTrack(
                RegistrationTrackFactory.create(track, RegOrigin.REGISTRATION));
    }

    private void onRegisterClick(View view) {
        openRegistration();
    }

    public final void openRegistration() {
        statefulReporter.reportIdentifierRegistration();
        statefulReporter.reportEvent(DomikEvent.registration);
        ((SubComponent) getComponent()).getTrackCoordinator().startRegistrationTrack(
                RegistrationTrackFactory.create(track, RegOrigin.REGISTRATION));
    }

    private void onSubmitClick(@NonNull View view) {
        submitLogin();
    }

    private void onLoginTextChanged(@NonNull View view, @Nullable Editable s) {
        updateErrorVisibility();

        // Posted to the view so the check runs after this text-change callback returns, and it
        // sees the finished text.
        view.post(this::updatePhoneFormatter);
    }

    private void updatePhoneFormatter() {
        // The watcher is removed first, so it is never attached twice; it comes back only for text
        // starting with '+'. For example, "+1 555" keeps formatting, while "user" loses it.
        loginEditText.removeTextChangedListener(phoneNumberWatcher);
        final String text = loginEditText.getText().toString();
        if (text.startsWith("+")) {
            loginEditText.addTextChangedListener(phoneNumberWatcher);
        }
    }

    @Override
    @NonNull
    public AuthViewModel createViewModel(@NonNull Component component) {
        return ((SubComponent) getComponent()).getLoginRouter();
    }

    public final void prefillLogin() {
        // Skipped once a request was sent, including after recreation, so the form is not hidden
        // again.
        if (smartLockRequestSent) {
            return;
        }

        // A missing login or a phonish track starts the credential request: the field stops taking
        // focus, progress replaces the form, and the timer starts. Otherwise the track's login is
        // filled in with the cursor at its end.
        if (track.getLogin() == null || track.isPhonish()) {
            loginEditText.setFocusable(false);
            viewModel2.smartLockRequestLiveData.postValue(true);
            progressView2.setVisibility(View.VISIBLE);
            scrollView2.setVisibility(View.INVISIBLE);
            smartLockRequestSent = true;
            // If no reply reaches applyAccount within SMART_LOCK_TIMEOUT_MILLIS, LoginFormRunnable
            // restores the form.
            handler.postDelayed(showFormRunnable, SMART_LOCK_TIMEOUT_MILLIS);

        } else {
            loginEditText.setText(track.getLogin());
            loginEditText.setSelection(loginEditText.length());
        }
    }

    public final void submitLogin() {
        statefulReporter.reportNextPressed();

        final String login = loginEditText.getText().toString();
        // Empty input is shown as the login.empty error, and no request is made.
        if (CertificateUtils.isEmpty(login)) {
            handleEventError(new EventError("login.empty", null));
        } else {
            // If the typed login still matches the kept result, the current track is reused, with
            // the SMARTLOCK analytics source, uid and avatar added when the result has a uid. Any
            // other login starts a fresh track from the login properties.
            if (autoLoginAccount != null && TextUtils.equals(login, autoLoginAccount.getLogin())) {
                AuthTrack st = track;
                if (autoLoginAccount.getUid() != null) {
                    st = track.withAnalyticsFrom(AnalyticsFromValue.SMARTLOCK).withUid(autoLoginAccount.getUid()).withAvatarUrl(autoLoginAccount.getAvatarUrl());
                }
                viewModel.registrationProcessor.authorize(st.withLogin(autoLoginAccount.getLogin()));
            } else {
                LoginProperties loginProperties = track.getLoginProperties();
                viewModel.registrationProcessor.authorize(AuthTrack.Factory.forAccount(loginProperties).withLogin(login));
            }
        }
    }

    private void updateSocialVisibility(Boolean isSilent) {
        // A true isSilent hides both views even when social auth is enabled.
        final boolean visible = isSocialAuthEnabled() && !isSilent;
        socialMessageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        socialButtonsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setupYandexLogo(ImageView logo) {
        final TokenRequester tokenRequester = ((PassportComponent) DaggerWrapper.get()).getTokenRequester();
        yandexLogoController = new YandexLogoController(tokenRequester);
        yandexLogoController.apply(logo);
    }

    public final void applyAccount(@NonNull SmartLockResult smartLockResult) {
        // A reply has arrived, so the form timer is cancelled and the screen is reported as shown.
        handler.removeCallbacks(showFormRunnable);
        statefulReporter.reportScreen(getScreen());

        // Re-enables the field that prefillLogin made non-focusable.
        loginEditText.setFocusable(true);
        loginEditText.setFocusableInTouchMode(true);
        loginEditText.setEnabled(true);

        final String login = smartLockResult.getLogin();

        if (login != null) {
            loginEditText.setText(login);
            loginEditText.setSelection(loginEditText.length());

            // For auto-login, authorization starts at once with the retrieved login. Otherwise the
            // result is kept for submitLogin and copied into the arguments, so onCreate can
            // restore it after recreation.
            if (smartLockResult.isAutoLogin()) {
                AuthTrack st = track.withLogin(smartLockResult.getLogin()).withAnalyticsFrom(AnalyticsFromValue.SMARTLOCK);
                if (smartLockResult.getUid() != null) {
                    st = st.withUid(smartLockResult.getUid());
                }
                viewModel.registrationProcessor.authorize(st);
            } else {
                autoLoginAccount = smartLockResult;
                requireArguments().putAll(smartLockResult.toBundle());
            }
        } else if (canUseSmartLock()) {
            // No login came back; when the credential flow is usable, the labelled view setup
            // runs, just as LoginFormRunnable does on timeout.
            setupViewWithLabel(loginEditText, messageView);
        }

        // Whatever the reply was, the progress view is hidden, the form is shown and the options
        // menu is enabled.
        progressView2.setVisibility(View.GONE);
        scrollView2.setVisibility(View.VISIBLE);
        setHasOptionsMenu(true);
    }

    public final void handleAccountNotFound(@NonNull AuthTrack authTrack) {
        // A track without a master account is shown as an account-not-found error on this screen.
        // A track with an account starts a registration track, with the login cleared and the
        // REGISTRATION_ACCOUNT_NOT_FOUND origin.
        if (authTrack.getMasterAccount() == null) {
            handleEventError(new EventError("fake.account.not_found.login", null));
        } else {
            ((SubComponent) getComponent())
                    .getTokenRefresher()
                    .postTrack2(RegistrationTrackFactory.create(
                            authTrack.withLogin(null),
                            RegOrigin.REGISTRATION_ACCOUNT_NOT_FOUND));
        }
    }
}
