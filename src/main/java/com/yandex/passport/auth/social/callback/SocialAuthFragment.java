/*
 * Base bottom-sheet fragment for social authentication screens. onCreateView creates a progress
 * dialog and registers a BackStackListener on the activity's back stack, and onDestroyView removes
 * it. When the stack changes, that listener remaps the state and hides the dialog. On view
 * restore, fresh view-model state goes to handleState only when there is no saved state, and then
 * the arguments go to onRestoreState. Error events are mapped to ErrorKind: fatal kinds are passed
 * to the subclass, while other kinds and unmapped codes become snackbars.
 */
package com.yandex.passport.auth.social.callback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.passport.R;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.ProgressDialogFactory;
import com.yandex.passport.internal.ui.base.FragmentBackStack;
import com.yandex.passport.a.t.dialogs.BackStackActivity;
import com.yandex.passport.a.t.dialogs.BaseBottomSheetFragment;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.utils.ArgumentsUtils;

import java.util.regex.Pattern;

public abstract class SocialAuthFragment<V extends BaseViewModel> extends BaseBottomSheetFragment<V> {

    public static final Pattern EMAIL_PATTERN = Pattern.compile(".+@.+", Pattern.CASE_INSENSITIVE);

    /**
     * The dialog is created in onCreateView. onProgressChanged dereferences it, so that method
     * needs the view to have been created first.
     */
    public Dialog progressDialog;

    /**
     * The listener is created once per fragment instance, so the same object is passed to
     * addListener and to both removeListener calls.
     */
    public final FragmentBackStack.Listener backStackListener = new BackStackListener(this);

    /**
     * Static accessor that BackStackListener uses to reach the back stack it must leave.
     */
    public static FragmentBackStack backStackOf(SocialAuthFragment fragment) {
        return fragment.getBackStack();
    }

    @Override
    public final void onProgressChanged(boolean active) {
        if (active) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    public void showSnackbar(String message) {
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(message);

        // The span covers the whole text, from 0 to its length, and scales it to 1.2 times the
        // normal size.
        spannable.setSpan(new RelativeSizeSpan(1.2f), 0, spannable.length(), 0);

        // The snackbar is anchored to the activity's container view rather than to the fragment's
        // own view.
        Snackbar.make(requireActivity().findViewById(R.id.container),
                spannable, Snackbar.LENGTH_LONG).show();
    }

    public abstract void onRestoreState(Bundle state);

    public abstract void handleError(ErrorKind error);

    public abstract void handleState(ServerResponse viewState);

    public abstract ServerResponse processState(ServerResponse state);

    public final ServerResponse getLoginResult() {
        // processState is run through the view model's mapState, which returns the resulting state
        // to the caller.
        return getViewModel().mapState(this::processState);
    }

    public final FragmentBackStack getBackStack() {
        // The host activity must be a BackStackActivity, or this cast throws ClassCastException.
        return ((BackStackActivity) requireActivity()).getBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressDialog = ProgressDialogFactory.create(requireContext());

        // The listener is registered here and removed in onDestroyView, so it is tied to the
        // view's lifetime unless it has already removed itself.
        getBackStack().addListener(backStackListener);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        getBackStack().removeListener(backStackListener);
        super.onDestroyView();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        View root = getView();
        // With no view there is nothing to render the state into.
        if (root == null) {
            return;
        }

        // A null bundle means first creation rather than recreation, so the current view-model
        // state is rendered once.
        if (savedInstanceState == null) {
            handleState(getStateLiveData());
        }

        onRestoreState(ArgumentsUtils.ensureArguments(getArguments()));
    }

    @Override
    public final void handleError(EventError error) {
        // ErrorKind.from returns null for codes with no known kind. Those codes take the generic
        // branch below.
        ErrorKind errorKind = ErrorKind.from(error.getErrorCode());
        if (errorKind == null) {
            ((PassportComponent) DaggerWrapper.component()).getEventReporter().reportError(error);
            if (error.getErrorCode().equals("network error")) {
                showSnackbar(getString(R.string.passport_error_network));
            } else {
                showSnackbar(getString(R.string.passport_error_unknown));
            }
        } else {
            // Fatal kinds go to the subclass overload handleError(ErrorKind). Non-fatal kinds show
            // the message resource of their own kind.
            if (ErrorKind.isFatal(errorKind)) {
                handleError(errorKind);
            } else {
                showSnackbar(getString(errorKind.messageRes));
            }
        }
    }

    public final SocialAuthViewModel getViewModel() {
        FragmentActivity activity = requireActivity();
        // The view model is scoped to the activity, so every fragment in that activity receives
        // the same SocialAuthViewModel instance and shares its state.
        return new ViewModelProvider(activity).get(SocialAuthViewModel.class);
    }

    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).find();
    }

    public ServerResponse getStateLiveData() {
        return getViewModel().getState();
    }
}
