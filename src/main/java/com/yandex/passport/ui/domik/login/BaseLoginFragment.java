/*
 * Drives a login-and-password screen whose layout comes from the component's credential handler.
 * onViewCreated binds the views, prefills the login from the current track, fills a horizontal row
 * of login suggestions, and wires the next button. The first press on the login field moves focus
 * to the password; a later press passes the trimmed login and the raw password to the subclass's
 * submit. Edits to either field hide the password error, while login edits feed loginFormatter,
 * whose settled callback asks the view model's controller to validate; the validation state it
 * publishes drives the indicator and the login error text. Server error codes starting with
 * "login" or "password" are claimed and shown under the matching field.
 */
package com.yandex.passport.ui.domik.login;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.theme.TextWatcherRegistry;
import com.yandex.passport.theme.DebouncedTextWatcher;
import com.yandex.passport.internal.util.StringUtil;
import com.yandex.passport.utils.UiUtils;
import com.yandex.passport.internal.ui.util.ScreenshotDisabler;
import com.yandex.passport.internal.widget.LoginValidationIndicator;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * V must be a BaseDomikViewModel that also exposes the LoginValidationViewModel through
 * ViewModelHolder. T must be a BaseTrack that also supplies the saved login and the suggestion
 * list. onViewCreated and submitLogin rely on both.
 */
public abstract class BaseLoginFragment<V extends BaseDomikViewModel & BaseLoginFragment.ViewModelHolder, T extends BaseTrack & BaseLoginFragment.LoginSuggestionsProvider> extends BaseDomikFragment<V, T> {
    public static final String TAG;
    public static final Companion Companion = new Companion(null);

    static {
        // getCanonicalName can return null for local and anonymous classes; checkNotNull turns
        // that into a failure at class load instead of a null TAG.
        String canonicalName = BaseLoginFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    public AppCompatEditText editLogin;
    public EditText editPassword;
    /**
     * The lambda reads editPassword only when the value is first requested. The first
     * getScreenshotDisabler call must therefore come after onViewCreated has assigned
     * editPassword, and onViewCreated makes that call as its last step.
     */
    public final kotlin.Lazy screenshotDisabler = kotlin.LazyKt.lazy(() -> new ScreenshotDisabler(this.editPassword));
    public TextView textErrorLogin;
    public TextView textErrorPassword;
    public LoginValidationIndicator indicatorLoginValidation;
    public RecyclerView recyclerSuggestions;
    /**
     * May stay null; clearFindViewByIdCache checks for that before clearing.
     */
    public HashMap cachedViews;

    /**
     * Lets this fragment reach the login validation controller from a view model typed only
     * through V.
     */
    public interface ViewModelHolder {
        LoginValidationViewModel getController();
    }

    /**
     * Tapping a suggestion goes through setLogin, so the chosen text replaces the field and the
     * change is reported.
     */
    public final SuggestionsAdapter suggestionsAdapter = new SuggestionsAdapter(it -> setLogin(it));
    // Re-validates the login whenever the watched text settles
    public final TextWatcherRegistry loginFormatter = new TextWatcherRegistry(new DebouncedTextWatcher.TextChangeListener() {
        @Override
        public void onTextChangedDelayed(TextView view, String text) {
            submitLogin();
        }

        @Override
        public void onTextChangedImmediate(TextView view, String text) {
        }
    });

    /**
     * Supplies the login to prefill, which is skipped when empty, and the suggestions to list,
     * whose row is hidden when empty.
     */
    public interface LoginSuggestionsProvider {
        String getLogin();

        List<String> getSuggestions();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    /**
     * Runs after every edit of either field, right after updateErrorVisibility; it has no body
     * and, being final, cannot be overridden.
     */
    public final void onTextReset() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout resource is chosen by the credential handler, so the inflated layout depends
        // on the component rather than on the subclass.
        return inflater.inflate(((SubComponent) getComponent()).getCredentialHandler().getLoginLayout(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The error views are assigned before super.onViewCreated. updateErrorVisibility throws
        // while textErrorPassword is unset, so it then works if the base setup reaches it.
        View findViewById = view.findViewById(R.id.text_error_login);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.text_error_login)");
        this.textErrorLogin = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.text_error_password);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.text_error_password)");
        this.textErrorPassword = (TextView) findViewById2;
        super.onViewCreated(view, savedInstanceState);
        this.messageView = (TextView) view.findViewById(R.id.text_message);
        View findViewById3 = view.findViewById(R.id.edit_password);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.edit_password)");
        EditText editText = (EditText) findViewById3;
        this.editPassword = editText;
        // Skipped when restoring from saved state, so a recreated screen does not toggle the end
        // icon again.
        if (savedInstanceState == null) {
            TextInputLayout layoutPassword = (TextInputLayout) view.findViewById(R.id.layout_password);
            // Clicks the end icon once on first creation, skipping its animation
            if (layoutPassword.getEndIconMode() == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                layoutPassword.passwordVisibilityToggleRequested(true);
            }
        }
        this.nextButton.setOnClickListener(v -> {
            // While the login has focus and the password field is on screen, a press only moves
            // focus. For example, typing a login and pressing next lands in the password field,
            // and only a second press submits. If the password field is not shown, the first press
            // submits.
            if (getEditLogin().isFocused() && this.editPassword.isShown()) {
                this.editPassword.requestFocus();
                return;
            }
            // The login is trimmed before submit, so " user " arrives as "user". The password is sent as typed.
            String login = String.valueOf(getEditLogin().getText()).trim();
            String password = this.editPassword.getText().toString();
            // The press is reported before submit runs.
            this.statefulReporter.reportNextPressed();
            submit(login, password);
        });
        EditText editText2 = this.editPassword;
        if (editText2 != null) {
            // Editing the password clears its error text at once.
            editText2.addTextChangedListener(new TextWatcherAdapter(editable -> {
                updateErrorVisibility();
                onTextReset();
            }));
            View findViewById4 = view.findViewById(R.id.edit_login);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.edit_login)");
            this.editLogin = (AppCompatEditText) findViewById4;
            AppCompatEditText appCompatEditText = this.editLogin;
            if (appCompatEditText != null) {
                // Login edits go through the same reset, but the login error itself is driven by
                // the validation observer below, not by updateErrorVisibility.
                appCompatEditText.addTextChangedListener(new TextWatcherAdapter(editable -> {
                    updateErrorVisibility();
                    onTextReset();
                }));
                // A ColorDrawable with no color set is transparent. Set as the end drawable, with
                // bounds dpToPx(48) wide and 1 pixel tall, it reserves a strip at the end of the
                // login field so typed text stops short of it.
                ColorDrawable colorDrawable = new ColorDrawable();
                colorDrawable.setBounds(0, 0, UiUtils.dpToPx(requireContext(), 48), 1);
                AppCompatEditText appCompatEditText2 = this.editLogin;
                if (appCompatEditText2 != null) {
                    appCompatEditText2.setCompoundDrawablesRelative(null, null, colorDrawable, null);
                    // From here on, login edits reach the delayed callback, which calls
                    // submitLogin.
                    this.loginFormatter.addWatcher(appCompatEditText2);
                    View findViewById5 = view.findViewById(R.id.indicator_login_validation);
                    Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.indicator_login_validation)");
                    this.indicatorLoginValidation = (LoginValidationIndicator) findViewById5;
                    View findViewById6 = view.findViewById(R.id.recycler_login_suggestions);
                    Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.recycler_login_suggestions)");
                    RecyclerView recyclerView = (RecyclerView) findViewById6;
                    this.recyclerSuggestions = recyclerView;
                    if (recyclerView != null) {
                        // Orientation 0 is horizontal and false keeps normal item order, so
                        // suggestions run in a single row.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                        RecyclerView recyclerView2 = this.recyclerSuggestions;
                        if (recyclerView2 != null) {
                            recyclerView2.setAdapter(this.suggestionsAdapter);
                            T currentTrack = this.currentTrack;
                            this.suggestionsAdapter.setItems(currentTrack.getSuggestions());
                            // An empty suggestion list removes the row (GONE, 8) instead of
                            // leaving blank space.
                            if (currentTrack.getSuggestions().isEmpty()) {
                                RecyclerView recyclerView3 = this.recyclerSuggestions;
                                if (recyclerView3 != null) {
                                    recyclerView3.setVisibility(8);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerSuggestions");
                                    throw null;
                                }
                            }
                            String login = currentTrack.getLogin();
                            // Prefilling through setText fires the listeners attached above, so
                            // the restored login goes through the same error reset as typed text.
                            if (!TextUtils.isEmpty(login)) {
                                EditText editText3 = this.editLogin;
                                if (editText3 != null) {
                                    editText3.setText(login);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                                    throw null;
                                }
                            }
                            AppCompatEditText appCompatEditText3 = this.editLogin;
                            if (appCompatEditText3 != null) {
                                // The keyboard goes to the first field still to fill. An empty
                                // login puts it on the login field; a track login such as "alice"
                                // puts it on the password field.
                                if (TextUtils.isEmpty(appCompatEditText3.getText())) {
                                    AppCompatEditText appCompatEditText4 = this.editLogin;
                                    if (appCompatEditText4 != null) {
                                        showKeyboard(appCompatEditText4, this.messageView);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                                        throw null;
                                    }
                                } else {
                                    EditText editText4 = this.editPassword;
                                    if (editText4 != null) {
                                        showKeyboard(editText4, this.messageView);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("editPassword");
                                        throw null;
                                    }
                                }
                                // Observed with the view's lifecycle, so updates stop when the
                                // view is destroyed. Each update first resets the login error
                                // visibility to the credential handler's value. Only INVALID
                                // overrides it to visible (0) and sets the message mapped from the
                                // validation error; the other results keep the reset value.
                                this.viewModel.getController().getValidationState().observe(getViewLifecycleOwner(), (LoginValidationViewModel.ValidateLoginContainer result) -> {
                                    this.textErrorLogin.setVisibility(((SubComponent) getComponent()).getCredentialHandler().getLoginErrorVisibility());
                                    Intrinsics.checkNotNull(result);
                                    switch (result.getResult()) {
                                        case PROGRESS:
                                            this.indicatorLoginValidation.showProgress();
                                            break;
                                        case VALID:
                                            this.indicatorLoginValidation.showValid();
                                            break;
                                        case INVALID:
                                            this.indicatorLoginValidation.showInvalid();
                                            this.textErrorLogin.setVisibility(0);
                                            this.textErrorLogin.setText(this.viewModel.getErrorMapper().getMessage(result.getValidationError()));
                                            break;
                                        case INDETERMINATE:
                                            this.indicatorLoginValidation.showIndeterminate();
                                            break;
                                        default:
                                            break;
                                    }
                                });
                                AppCompatEditText appCompatEditText5 = this.editLogin;
                                if (appCompatEditText5 != null) {
                                    appCompatEditText5.setOnFocusChangeListener((v, hasFocus) -> {
                                        // The button shows the next label while the login has
                                        // focus and the register label otherwise.
                                        this.nextButton.setText(hasFocus ? R.string.passport_reg_next : R.string.passport_auth_reg_button);
                                        // Losing focus while the login error is visible (0) tints
                                        // the field with the error color. Gaining focus, or having
                                        // no visible error, clears the tint.
                                        if (!hasFocus && this.textErrorLogin.getVisibility() == 0) {
                                            getEditLogin().setSupportBackgroundTintList(requireContext().getColorStateList(R.color.passport_tint_edittext_error));
                                        } else {
                                            getEditLogin().setSupportBackgroundTintList(null);
                                        }
                                    });
                                    Keyboard.INSTANCE.focus(this.messageView);
                                    androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                                    // Registering on the view lifecycle ties the disabler to this
                                    // view's lifetime. This is also the first access of the lazy,
                                    // so it runs only after editPassword is set.
                                    viewLifecycleOwner.getLifecycle().addObserver(getScreenshotDisabler());
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerSuggestions");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerSuggestions");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editLogin");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editPassword");
        throw null;
    }

    /**
     * setText fires the login field's text watchers, as typed input would; the change is reported
     * afterwards.
     */
    public final void setLogin(String login) {
        EditText editText = this.editLogin;
        if (editText != null) {
            editText.setText(login);
            this.statefulReporter.reportChangeLogin();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
        throw null;
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Prefix match only: a code beginning with "login" or "password" is claimed, and any other
        // code is left to the caller.
        return errorCode.startsWith("password") || errorCode.startsWith("login");
    }

    /**
     * Lateinit-style access: throws UninitializedPropertyAccessException until onViewCreated has
     * bound the field.
     */
    public final AppCompatEditText getEditLogin() {
        AppCompatEditText appCompatEditText = this.editLogin;
        if (appCompatEditText != null) {
            return appCompatEditText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
        throw null;
    }

    @Override
    public void showErrorText(ErrorMapper errors, String errorCode) {
        TextView textView;
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Codes beginning with "login" go under the login field. Every other code, password ones
        // included, goes under the password field.
        if (errorCode.startsWith("login")) {
            textView = this.textErrorLogin;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textErrorLogin");
                throw null;
            }
        } else {
            textView = this.textErrorPassword;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textErrorPassword");
                throw null;
            }
        }
        textView.setText(errors.getMessage(errorCode));
        textView.setVisibility(0);
        // Focus and scrolling target the error view so it is announced and brought into view.
        Keyboard.INSTANCE.focus(textView);
        ScrollView scrollView = this.scrollView;
        if (scrollView != null) {
            Intrinsics.checkNotNull(scrollView);
            // Posted so the scroll runs after the newly visible error view has been laid out and
            // getBottom is current; it scrolls to that view's bottom edge.
            scrollView.post(() -> {
                ScrollView target = this.scrollView;
                Intrinsics.checkNotNull(target);
                target.smoothScrollTo(0, textView.getBottom());
            });
        }
    }

    @Override
    public void updateErrorVisibility() {
        // Hides only the password error; the login error is controlled by the validation observer.
        TextView textView = this.textErrorPassword;
        if (textView != null) {
            textView.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textErrorPassword");
            throw null;
        }
    }

    /**
     * Receives the login already trimmed and the password as typed.
     */
    public abstract void submit(String login, String password);

    public final ScreenshotDisabler getScreenshotDisabler() {
        return (ScreenshotDisabler) this.screenshotDisabler.getValue();
    }

    public final void submitLogin() {
        // Called from loginFormatter's delayed callback. It sends the current track and the login
        // text after StringUtil.strip to the controller, whose result comes back through the
        // validation state observed in onViewCreated.
        this.viewModel.getController().validateLogin(this.currentTrack, StringUtil.strip(String.valueOf(getEditLogin().getText())));
    }

    /**
     * A null map means nothing was cached, so the call does nothing.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared only after the base teardown has run.
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Overridable hook; the default hands the field and the message view to UiUtils.showKeyboard.
     */
    public void showKeyboard(View view, TextView message) {
        UiUtils.showKeyboard(view, message);
    }

    // The fragment's views, as its listeners reach them.

    public static EditText getEditPassword(BaseLoginFragment fragment) {
        return fragment.editPassword;
    }

    public EditText getPasswordView() {
        return editPassword;
    }

    public static ScrollView getScrollView(BaseLoginFragment fragment) {
        return fragment.scrollView;
    }

    /** Drops the views a screen of this kind looked up; none are kept here. */
    public void _$_clearFindViewByIdCache() {
    }
}
