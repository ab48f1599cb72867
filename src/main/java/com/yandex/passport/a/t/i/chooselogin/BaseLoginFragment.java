/*
 * Base screen for entering a login. It wires the edit field, suggestion strip, validation
 * indicator and next button to small listener classes, and sends every submission through the
 * login validator's state. Each edit cancels any running validation and clears the pending
 * auto-submit flag, and the delayed text callback then starts a new validation through sendLogin.
 * Pressing next or the keyboard action runs handleValidationState. That method submits at once,
 * starts validation, or marks auto-submit as pending so that the observer submits when the state
 * becomes VALID. The static helpers give those listener classes access to the fragment's fields
 * and methods.
 */
package com.yandex.passport.a.t.i.chooselogin;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.ui.domik.login.SuggestionsAdapter;
import com.yandex.passport.theme.ImeActionListener;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.theme.TextWatcherRegistry;
import com.yandex.passport.internal.util.StringUtil;
import com.yandex.passport.utils.UiUtils;
import com.yandex.passport.internal.widget.LoginValidationIndicator;

import java.util.List;

/**
 * Subclasses supply a view model that exposes a login validator and a track that holds the
 * starting login and its suggestions; the view code casts to both bounds, so both are required.
 */
public abstract class BaseLoginFragment<V extends BaseDomikViewModel & BaseLoginFragment.LoginValidationProvider, T extends BaseTrack & BaseLoginFragment.LoginTrack>
        extends BaseDomikFragment<V, T> {

    /**
     * Clicking a suggestion puts it into the field through setLoginText.
     */
    public final SuggestionsAdapter suggestionsAdapter =
            new SuggestionsAdapter(new SuggestionSelectListener(this));
    /**
     * Attached to the edit field in onViewCreated; its listener cancels validation on each
     * immediate change and validates again in the delayed callback.
     */
    public final TextWatcherRegistry textWatcherRegistry =
            new TextWatcherRegistry(new LoginTextValidationListener(this));

    public AppCompatEditText editLogin;
    public RecyclerView recyclerSuggestions;
    public LoginValidationIndicator indicatorLoginValidation;

    /**
     * True when the user pressed next before validation finished; ValidationStateObserver submits
     * on VALID only while it is true, and submitTrimmedLogin or any text change resets it.
     */
    public boolean autoSubmitPending;

    /**
     * These static helpers let the listener classes in this package read and drive the fragment's
     * state through a plain BaseLoginFragment reference.
     */
    public static final LoginValidationIndicator getIndicatorLoginValidation(BaseLoginFragment fragment) {
        return fragment.indicatorLoginValidation;
    }

    public static final TextView getTextError(BaseLoginFragment fragment) {
        return fragment.errorView;
    }

    public static final BaseDomikViewModel getViewModel(BaseLoginFragment fragment) {
        return (BaseDomikViewModel) fragment.viewModel;
    }

    public static final void callUpdateErrorVisibility(BaseLoginFragment fragment) {
        fragment.updateErrorVisibility();
    }

    public static final boolean isAutoSubmitPending(BaseLoginFragment fragment) {
        return fragment.autoSubmitPending;
    }

    public static final void callSubmitTrimmedLogin(BaseLoginFragment fragment) {
        fragment.submitTrimmedLogin();
    }

    public static final void callSendLogin(BaseLoginFragment fragment) {
        fragment.sendLogin();
    }

    public static final void callHandleValidationState(BaseLoginFragment fragment) {
        fragment.handleValidationState();
    }

    public static final void onLoginChanged(BaseLoginFragment fragment, String login) {
        fragment.setLoginText(login);
    }

    public static final void setAutoSubmitPending(BaseLoginFragment fragment, boolean autoSubmitPending) {
        fragment.autoSubmitPending = autoSubmitPending;
    }

    public final AppCompatEditText getEditLogin() {
        return editLogin;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout comes from the component's layout provider; the cast assumes the component is
        // a PassportComponent.SubComponent and throws ClassCastException otherwise.
        return inflater.inflate(((PassportComponent.SubComponent) getComponent()).getLayoutProvider().getChooseLoginLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Next follows the same path as the keyboard action, except that the keyboard is not
        // hidden.
        nextButton.setOnClickListener(new NextClickListener(this));

        editLogin = view.findViewById(R.id.edit_login);
        editLogin.addTextChangedListener(new TextWatcherAdapter(new EditableTextListener<>(this)));
        editLogin.setOnEditorActionListener(new ImeActionListener(new SubmitAction(this)));
        // A blank drawable 48dp wide and 1px tall is set as the end compound drawable, which keeps
        // the text out of the last 48dp of the field.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setBounds(0, 0, UiUtils.dpToPx(requireContext(), 48), 1);
        AppCompatEditText editLogin2 = editLogin;
        editLogin2.setCompoundDrawablesRelative(null, null, colorDrawable, null);
        // Registered after the other watcher, so every edit also feeds the debounced validation.
        textWatcherRegistry.addWatcher(editLogin);

        indicatorLoginValidation = view.findViewById(R.id.indicator_login_validation);
        recyclerSuggestions = view.findViewById(R.id.recycler_login_suggestions);
        recyclerSuggestions.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        recyclerSuggestions.setAdapter(suggestionsAdapter);
        suggestionsAdapter.setItems(((LoginTrack) currentTrack).getSuggestions());
        // With no suggestions the strip is hidden, and nothing in this class shows it again.
        if (((LoginTrack) currentTrack).getSuggestions().isEmpty()) {
            recyclerSuggestions.setVisibility(View.GONE);
        }

        String login = ((LoginTrack) currentTrack).getLogin();
        // The saved login is set after the text listeners are attached, so it passes through them
        // the same way typed text does.
        if (!TextUtils.isEmpty(login)) {
            editLogin.setText(login);
        }
        setupViewWithLabel(editLogin, messageView);
        // Each change of validation state updates the indicator and the error text and may submit;
        // the observer is bound to the view lifecycle.
        viewModel.getLoginValidator().getValidationState()
                .observe(getViewLifecycleOwner(), new ValidationStateObserver<>(this));
        // Focus changes switch the error tint on the field on or off.
        editLogin.setOnFocusChangeListener(new LoginFocusListener(this));
    }

    public abstract void scrollToBottom();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scrollToBottom();
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        // Only error codes that begin with "login" are claimed by this screen.
        return errorCode.startsWith("login");
    }

    /**
     * Replacing the text fires the watchers, so validation restarts, and the change is reported.
     */
    public final void setLoginText(String suggestion) {
        editLogin.setText(suggestion);
        statefulReporter.reportChangeLogin();
    }

    public abstract void submitLogin(String login);

    /**
     * The validator is skipped here. The trimmed text is submitted directly, and the flag is then
     * cleared so the observer cannot submit the same login a second time.
     */
    public final void submitTrimmedLogin() {
        AppCompatEditText editLogin2 = this.editLogin;
        // Drops leading and trailing characters up to and including the space
        String login = String.valueOf(editLogin2.getText()).trim();
        statefulReporter.reportNextPressed();
        submitLogin(login);
        autoSubmitPending = false;
    }

    /**
     * Validates the field text after StringUtil.strip; the result arrives through the
     * validation-state LiveData observed in onViewCreated.
     */
    public final void sendLogin() {
        LoginValidationViewModel validator = viewModel.getLoginValidator();
        validator.validateLogin(currentTrack,
                StringUtil.strip(String.valueOf(editLogin.getText())));
    }

    /**
     * Acts on a next press according to the last validation state. INDETERMINATE starts validation
     * and waits, PROGRESS only waits, and VALID submits now. INVALID or a missing state (null
     * value) does nothing, so the error already shown stays.
     */
    public final void handleValidationState() {
        LoginValidationViewModel.ValidateLoginContainer validationState = (LoginValidationViewModel.ValidateLoginContainer) viewModel.getLoginValidator()
                .getValidationState().getValue();
        LoginValidationViewModel.ValidationStatus result = validationState != null ? validationState.getResult() : null;
        if (result != null) {
            switch (result) {
                case INDETERMINATE: {
                    // The flag is set before sendLogin, so a VALID result that arrives during the
                    // call still finds it set and submits.
                    autoSubmitPending = true;
                    sendLogin();
                    break;
                }
                case PROGRESS: {
                    autoSubmitPending = true;
                    break;
                }
                case VALID: {
                    submitTrimmedLogin();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Gives the fragment the login validator of any view model that implements it.
     */
    public interface LoginValidationProvider {
        LoginValidationViewModel getLoginValidator();
    }

    /**
     * What a track must give this screen: the login to prefill and the suggestions to offer.
     */
    public interface LoginTrack {
        String getLogin();

        List<String> getSuggestions();
    }

    /**
     * SubmitAction calls this before handling the keyboard action.
     */
    public void hideKeyboard(View view) {
        UiUtils.hideKeyboard(view);
    }

    /** Drops the views the screen looked up; the screens that keep some do it. */
    public void clearFindViewByIdCache() {
    }
}
