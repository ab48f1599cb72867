/*
 * Captcha entry screen. It reads the captcha URL from its arguments, asks the view model to load
 * the image, and shows the bitmap once it arrives. Next sends the typed answer with the track
 * through the view model's password-auth controller. Reload asks the same controller for a new
 * captcha with no answer. New captcha URLs come back through the captchaUrl LiveData and start
 * another load, and the captcha.required error clears the field and shows its message.
 */
package com.yandex.passport.core.ui.domik.captcha;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.yandex.passport.R;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.utils.ArgumentsUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class CaptchaFragment extends BaseDomikFragment<CaptchaViewModel, AuthTrack> {
    public static final String FRAGMENT_TAG = "com.yandex.passport.a.t.i.d.a";
    /**
     * Argument key written in newInstance and read back in onCreate.
     */
    private static final String ARGUMENT_CAPTCHA_URL = "captcha_url";

    public ImageView captchaImage;
    public EditText captchaEdit;

    @Override
    public boolean shouldHandleError(String errorCode) {
        // Claims the captcha-required error and the local empty-answer error that onNextClicked
        // posts.
        return "captcha.required".equals(errorCode) || "local.captcha_empty".equals(errorCode);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.CAPTCHA_ENTRY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = ArgumentsUtils.requireBundle(getArguments());
        String captchaUrl = ArgumentsUtils.requireString(arguments.getString(ARGUMENT_CAPTCHA_URL));
        // The load starts before any view exists; the bitmap LiveData keeps the latest value until
        // onViewCreated observes it.
        viewModel.loadCaptcha(captchaUrl);
        // Replaces statefulReporter with the reporter from the global component.
        statefulReporter =
                ((PassportComponent) DaggerWrapper.getInstance()).getReporter();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout comes from the domik component's layout provider; the cast assumes that
        // component type.
        return inflater.inflate(((com.yandex.passport.domik.di.DomikComponent) getComponent()).getLayoutProvider().getCaptchaLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        captchaEdit = view.findViewById(R.id.edit_captcha);
        captchaImage = view.findViewById(R.id.image_captcha);
        nextButton = view.findViewById(R.id.button_next);
        nextButton.setOnClickListener(this::onNextClicked);
        view.findViewById(R.id.button_captcha_reload).setOnClickListener(this::onReloadClicked);
        captchaEdit.addTextChangedListener(new TextWatcherAdapter(this::onCaptchaTextChanged));
        // Stays invisible until showCaptchaImage receives a bitmap.
        captchaImage.setVisibility(View.INVISIBLE);
        setupViewWithLabel(captchaEdit, messageView);
        viewModel.getCaptchaBitmap().observe(getViewLifecycleOwner(), this::showCaptchaImage);
        // A URL posted by CaptchaEventListener reaches reloadCaptcha through this observer.
        viewModel.captchaUrl.observe(getViewLifecycleOwner(), this::reloadCaptcha);
    }

    private void onCaptchaTextChanged(Editable editable) {
        updateErrorVisibility();
    }

    private void showCaptchaImage(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
        captchaImage.setVisibility(View.VISIBLE);
    }

    private void reloadCaptcha(String captchaUrl) {
        // A null URL is skipped, so no load starts.
        if (captchaUrl != null) {
            viewModel.loadCaptcha(captchaUrl);
        }
    }

    @Override
    public void onError(EventError eventError) {
        // A new captcha needs a new answer, so the old text is cleared and the message is shown
        // here; every other error goes to the base handling.
        if ("captcha.required".equals(eventError.getErrorCode())) {
            captchaEdit.setText("");
            showErrorText(viewModel.getErrorMapper(), eventError.getErrorCode());
        } else {
            super.onError(eventError);
        }
    }

    private void onNextClicked(View v) {
        statefulReporter.reportNextPressed();
        String answer = captchaEdit.getText().toString();
        // An empty answer is never sent; it posts local.captcha_empty, which shouldHandleError
        // claims for this screen.
        if (TextUtils.isEmpty(answer)) {
            viewModel.getErrors().postValue(new EventError("local.captcha_empty"));
        } else {
            // The track is tagged with the CAPTCHA analytics source; false marks this call as a
            // real answer rather than a reload.
            viewModel.loginController.authorizeWithPassword(currentTrack.withAnalyticsFromValue(AnalyticsFromValue.CAPTCHA), answer, false);
        }
    }

    private void onReloadClicked(View v) {
        // A null answer with true requests a new captcha; the listener sees that flag and posts
        // only the new URL, with no captcha.required error.
        viewModel.loginController.authorizeWithPassword(currentTrack, null, true);
    }

    public static CaptchaFragment newInstance(AuthTrack track, String captchaUrl) {
        CaptchaFragment fragment = BaseDomikFragment.createFragment(track, CaptchaFragment::new);
        // The URL goes into the bundle that createFragment set up with the track, where onCreate
        // reads it back.
        fragment.getArguments().putString(ARGUMENT_CAPTCHA_URL, captchaUrl);
        return fragment;
    }

    @Override
    public CaptchaViewModel createViewModel(Component component) {
        // The view model always comes from getComponent(); the component argument is not used.
        return ((com.yandex.passport.domik.di.DomikComponent) getComponent()).getCaptchaViewModel();
    }
}
