/*
 * Bottom sheet that shows a suspicious sign-in from a push payload (date, place, IP, application
 * and an optional map) and lets the user either confirm it or change the password. Choosing to
 * change it goes through postRetry to the view model. The view model's URL event then opens a web
 * view for a result, and the cookie that comes back is passed to the view model to log in; a
 * successful login finishes the activity. Any error on the view model's errors stream sends the
 * user to the router for the same account instead.
 */
package com.yandex.passport.changepassword;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.push2.PushPayload;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.a.t.dialogs.BaseBottomSheetFragment;
import com.yandex.passport.internal.ui.router.RouterActivity;
import com.yandex.passport.webcase.ReturnUrlWebCase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.utils.ArgumentsUtils;

import java.io.IOException;

public class SuspiciousEnterFragment extends BaseBottomSheetFragment<ChangePasswordViewModel> {

    public PushPayload pushPayload;
    public EventReporter eventReporter;
    public View contentView;
    public View progressView;
    public ImageView mapImage;
    public TextView messageText;

    /**
     * Fills the message line once the account is loaded, inserting the account's primary display
     * name into the text resource.
     */
    private void showPushToast(MasterAccount account) {
        messageText.setText(getString(R.string.passport_push_toast_text,
                account.getPrimaryDisplayName()));
    }

    /**
     * Closes the host activity after a successful cookie login.
     */
    private void finishWithAccount(MasterAccount account) {
        requireActivity().finish();
    }

    /**
     * Reports the confirmation for this payload, then closes the host activity.
     */
    private void onAllOkClick(View view) {
        eventReporter.reportAllOk(pushPayload);
        requireActivity().finish();
    }

    private void onChangePasswordClick(View view) {
        postRetry();
    }

    /**
     * Fallback after any error: opens the router limited to the account's environment, with that
     * account preselected by uid, then finishes this activity. If no account is loaded yet, it
     * returns and the sheet stays open.
     */
    public final void openRouter() {
        MasterAccount account = viewModel.accountData.getValue();
        if (account == null) {
            return;
        }

        LoginProperties loginProperties =
                new LoginProperties.LoginPropertiesEditor()
                        .setAccountFilter(
                                new AccountFilter.AccountFilterBuilder()
                                        .setPrimaryEnvironment(account.getUid().getEnvironment())
                                        .build()
                        )
                        .setSource("passport/suspicious_enter")
                        .selectAccountByUid(account.getUid())
                        .build();
        startActivity(RouterActivity.createIntent(requireContext(), loginProperties));
        requireActivity().finish();
    }

    /**
     * Replaces the view's GridLayout row spec with one using BASELINE alignment, so the title and
     * value in a row line up by their text.
     */
    public final void alignBaseline(View view) {
        GridLayout.LayoutParams lp =
                (GridLayout.LayoutParams)view.getLayoutParams();
        lp.rowSpec = GridLayout.spec(0,1, GridLayout.BASELINE);
        view.setLayoutParams(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one openChangePassword uses, and only an OK result with data
        // yields a cookie to log in with. A cancel, missing data or any other request code
        // finishes the activity.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Cookie parsed = Cookie.Helper.fromIntent(data);
            viewModel.authorizeWithCookie(parsed);
        } else {
            requireActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pushPayload is read before super.onCreate because createViewModel passes this field to
        // the view model, and it would pass null if it ran earlier.
        eventReporter = ((PassportComponent) DaggerWrapper.getComponent()).getEventReporter();
        pushPayload = ArgumentsUtils.checkNotNull(
                ArgumentsUtils.checkNotNull(getArguments()).getParcelable("push_payload")
        );
        super.onCreate(savedInstanceState);
        ((PassportComponent) DaggerWrapper.getComponent()).getAuthRepository().handlePushPayload(pushPayload);

        // When the activity was started with the change-password action, the sheet goes straight
        // to building the change-password URL; otherwise it reports that the sheet was shown.
        if ("com.yandex.passport.internal.CHANGE_PASSWORD".equals(requireActivity().getIntent().getAction())) {
            postRetry();
        } else {
            eventReporter.reportShown(pushPayload);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.passport_suspicious_enter_fragment,
                container,
                false
        );
        contentView = rootView.findViewById(R.id.passport_dialog_content);
        progressView = rootView.findViewById(R.id.progress);
        TextView dateTitle = rootView.findViewById(R.id.text_date_title);
        TextView dateText = rootView.findViewById(R.id.text_date_value);
        TextView placeTitle = rootView.findViewById(R.id.text_place_title);
        TextView placeText = rootView.findViewById(R.id.text_place_value);
        TextView ipTitle = rootView.findViewById(R.id.text_ip_title);
        TextView ipText = rootView.findViewById(R.id.text_ip_value);
        TextView applicationTitle = rootView.findViewById(R.id.text_application_title);
        TextView applicationText = rootView.findViewById(R.id.text_application_value);
        messageText = rootView.findViewById(R.id.text_message);
        mapImage = rootView.findViewById(R.id.image_map);
        messageText.setText("");

        // Times within three days are shown relative to now at day resolution, such as yesterday;
        // older ones are shown as an absolute date and time.
        dateText.setText(DateUtils.getRelativeDateTimeString(getContext(), pushPayload.getDate(), DateUtils.DAY_IN_MILLIS, 3 * DateUtils.DAY_IN_MILLIS, 0));
        applicationText.setText(pushPayload.getApplication());
        ipText.setText(pushPayload.getIp());
        placeText.setText(pushPayload.getPlace());

        // align text vertical by baseline inside row
        alignBaseline(dateText);
        alignBaseline(dateTitle);
        alignBaseline(placeText);
        alignBaseline(placeTitle);
        alignBaseline(ipText);
        alignBaseline(ipTitle);
        alignBaseline(applicationText);
        alignBaseline(applicationTitle);
        // buttons
        rootView.findViewById(R.id.button_all_ok).setOnClickListener(v -> onAllOkClick(v));
        rootView.findViewById(R.id.button_change_password).setOnClickListener(v -> onChangePasswordClick(v));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the view model's results to the view's lifecycle; errors observed here go to
        // handleAuthError, which opens the router.
        viewModel.mapBitmap.observeValue(getViewLifecycleOwner(), mapImage::setImageBitmap);
        viewModel.accountData.observeValue(getViewLifecycleOwner(), account -> showPushToast(account));
        viewModel.changePasswordEvent.observeValue(getViewLifecycleOwner(), changePasswordData -> openChangePassword(changePasswordData));
        viewModel.getAccountChangedEvent().observeValue(getViewLifecycleOwner(), account -> finishWithAccount(account));
        this.viewModel.getErrors().observeValue(getViewLifecycleOwner(), eventError -> handleAuthError(eventError));
    }

    /**
     * The arguments must carry the payload under push_payload, which onCreate reads.
     */
    public static SuspiciousEnterFragment newInstance(Bundle args) {
        SuspiciousEnterFragment fragment = new SuspiciousEnterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs the error code and falls back to the router, whatever the error.
     */
    private void handleAuthError(EventError error) {
        Logger.error("Authorize error: " + error.getErrorCode());
        openRouter();
    }

    /**
     * Reports the retry for this payload, then starts building the URL, which shows progress.
     */
    private void retryPush() {
        eventReporter.reportRetry(pushPayload);
        viewModel.prepareChangePassword();
    }

    /**
     * Passes the component's objects positionally in the constructor's parameter order, together
     * with the payload read in onCreate.
     */
    @Override
    public ChangePasswordViewModel createViewModel(Component component) {
        PassportComponent daggerComponent = (PassportComponent)component;
        return new ChangePasswordViewModel(
                daggerComponent.getOAuthProvider(),
                daggerComponent.getAuthController(),
                daggerComponent.getSessionStore(),
                daggerComponent.getRegistrationHelper(),
                daggerComponent.getLoginPresenter(),
                pushPayload,
                daggerComponent.getMailProvider(),
                daggerComponent.getEventReporter()
        );
    }

    /**
     * A new Handler posts retryPush to the current thread's looper, so it runs only after the
     * current call, such as onCreate or a click, has returned.
     */
    public final void postRetry() {
        new Handler().post(() -> retryPush());
    }

    /**
     * Swaps the sheet's content for the progress view while work runs, and swaps back when it
     * stops.
     */
    @Override
    public void onProgressChanged(boolean inProgress) {
        contentView.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        progressView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the web view for the account's environment with the light theme and the
     * change-password case, using request code 1 so onActivityResult can pick up the returned
     * cookie.
     */
    public final void openChangePassword(ChangePasswordViewModel.ChangePasswordData data) {
        Environment environment = data.getEnvironment();
        Uri returnUrl = data.getReturnUrl();

        startActivityForResult(
                WebViewActivity.createIntent(
                        environment,
                        requireActivity(),
                        PassportTheme.LIGHT,
                        WebViewActivity.WebCaseType.CHANGE_PASSWORD,
                        ReturnUrlWebCase.WebViewUrls.createUrl(data.getUrl(), returnUrl)
                ),
                1
        );
    }

    /**
     * Network failures (IOException) get a network toast and are not reported; any other throwable
     * gets a generic toast and is reported together with the payload.
     */
    @Override
    public void handleError(EventError eventError) {
        if (eventError.getThrowable() instanceof IOException) {
            Toast.makeText(getContext(), R.string.passport_error_network, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.passport_reg_error_unknown, Toast.LENGTH_LONG).show();
            eventReporter.reportError(pushPayload, eventError.getThrowable());
        }
    }

}
