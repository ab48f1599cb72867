/*
 * Base for password-entry screens. It inflates the layout chosen by the sub-component's credential
 * handler and binds the password field. The Next button and the keyboard action both lead to
 * submitPassword, which reports the press and passes the typed text to the subclass's
 * sendPassword. Each edit calls onInputChanged, which hides shown errors. A lazily built
 * screenshot disabler over the password field is attached to the view lifecycle, and only error
 * codes starting with "password" are handled here.
 */
package com.yandex.passport.a.t.i.choosepassword;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.ImeActionListener;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.internal.ui.util.ScreenshotDisabler;

public abstract class BasePasswordFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public EditText passwordEdit;
    /**
     * Built on the first getValue, and its factory reads passwordEdit at that moment. The first
     * access must therefore come after onViewCreated sets the field, as it does at the end of that
     * method.
     */
    public final kotlin.Lazy screenshotDisablerLazy = kotlin.LazyKt.lazy(new ScreenshotDisablerFactory(this));

    /**
     * These static entry points are how the listener classes, which hold only the fragment, call
     * into it.
     */
    public static final EditText getPasswordEditText(BasePasswordFragment fragment) {
        return fragment.passwordEdit;
    }

    public static final void onPasswordChanged(BasePasswordFragment fragment) {
        fragment.onInputChanged();
    }

    public static final void onSubmitClicked(BasePasswordFragment fragment) {
        fragment.submitPassword();
    }

    public abstract void scrollToBottom();

    public abstract void sendPassword(String password);

    /**
     * Needs passwordEdit, so it is valid only after onViewCreated. The password is sent as typed.
     */
    public final void submitPassword() {
        String text = this.passwordEdit.getText().toString();
        statefulReporter.reportNextPressed();
        sendPassword(text);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(((SubComponent) getComponent()).getCredentialHandler().getChoosePasswordLayout(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View passwordView = view.findViewById(R.id.edit_password);
        Intrinsics.checkNotNullExpressionValue(passwordView, "view.findViewById(R.id.edit_password)");
        this.passwordEdit = (EditText) passwordView;
        if (bundle == null) {
            // The result is cast and used without a null check, so the inflated layout must
            // contain layout_password.
            TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.layout_password);
            // On a fresh screen, click the end icon once when it is in mode 1.
            if (textInputLayout.getEndIconMode() == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                textInputLayout.passwordVisibilityToggleRequested(true);
            }
        }
        // The click and the IME action both end in submitPassword, while text changes only clear
        // errors. nextButton and passwordEdit must be bound before this point.
        this.nextButton.setOnClickListener(new OnSubmitClickListener(this));
        this.passwordEdit.addTextChangedListener(new TextWatcherAdapter(new PasswordChangeListener<>(this)));
        this.passwordEdit.setOnEditorActionListener(new ImeActionListener(new SubmitEditorAction(this)));
        setupViewWithLabel(this.passwordEdit, this.messageView);
        // Observing the view lifecycle owner ties the disabler to this view's life rather than to
        // the fragment's longer one.
        getViewLifecycleOwner().getLifecycle().addObserver(getScreenshotDisabler());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclass cleanup runs only after the base teardown.
        scrollToBottom();
    }

    public final ScreenshotDisabler getScreenshotDisabler() {
        return (ScreenshotDisabler) this.screenshotDisablerLazy.getValue();
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Matching is by prefix, so "password.weak" would be handled here and "login.empty" would
        // not.
        return errorCode.startsWith("password");
    }

    /** A changed password makes the error shown about the old one stale. */
    public void onInputChanged() {
        hideErrors();
    }

    /** Drops the views the screen looked up; the screens that keep some do it. */
    public void clearFindViewByIdCache() {
    }
}
