/*
 * Base fragment for screens backed by a BaseViewModel. In onCreate it creates the view model from
 * the process-wide component. Once the view exists, it wires the model's error and progress
 * streams to the abstract handlers. It passes saved state to the model and reads it back from the
 * model. Dialogs registered through trackDialog are held weakly and dismissed when the view is
 * destroyed.
 */
package com.yandex.passport.a.t.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.PassportViewModels;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBottomSheetFragment<V extends BaseViewModel> extends Fragment {
    /**
     * Null until onCreate runs, so it must not be used before then.
     */
    public V viewModel;
    /**
     * Weak references let a dialog be collected without being removed from this list; collected
     * entries are skipped on dismissal.
     */
    public final List<WeakReference<Dialog>> dialogs = new ArrayList<>();

    public abstract void handleError(EventError eventError);

    /**
     * An error of the view model reaches the screen here; a screen that handles errors itself
     * overrides it.
     */
    public void onError(EventError eventError) {
        handleError(eventError);
    }

    public abstract void onProgressChanged(boolean isProgress);

    public void setupViewWithLabel(View panelWrapper, TextView editText) {
        UiUtils.showKeyboard(panelWrapper, editText);
    }

    public void setupView(View panelWrapper) {
        UiUtils.hideKeyboard(panelWrapper);
        // Hides the keyboard three times: at once, after the view's queued work runs, and again
        // 250 ms later.
        panelWrapper.post(() -> UiUtils.hideKeyboard(panelWrapper));
        panelWrapper.postDelayed(() -> UiUtils.hideKeyboard(panelWrapper), 250L);
    }

    public void setupDefaultView(View panelWrapper) {
        setupViewWithLabel(panelWrapper, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        // The lambda defers buildViewModel to PassportViewModels.create.
        viewModel = PassportViewModels.create(this, () -> buildViewModel(component));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses each tracked dialog that is still alive, then clears the list, so dialogs do
        // not outlive the view.
        for (WeakReference<Dialog> dialogRef : dialogs) {
            Dialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.yandex.passport.core.utils.ViewUtils.fixWindowInsets(view);
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed and
        // avoids a second observer when the view is recreated.
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onError);
        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), this::onProgressChanged);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewModel.restoreState(savedInstanceState);
    }

    /**
     * buildViewModel, createViewModel and createPresenter call one another in a cycle, so a
     * subclass must override at least one of them.
     */
    public V buildViewModel(Component component) {
        return createViewModel(component);
    }

    public V createViewModel(Component component) { return createPresenter(component); }

    /**
     * A screen makes its view model in one of buildViewModel, createViewModel or createPresenter.
     */
    public V createPresenter(Component component) {
        return buildViewModel(component);
    }

    public Dialog trackDialog(Dialog dialog) {
        dialogs.add(new WeakReference<>(dialog));
        return dialog;
    }
}
