/*
 * Observer that adds its callback to the view model's cancellers while loading is reported and
 * removes it when loading ends; it then sets progress from whether any entry remains.
 */
package com.yandex.passport.a.t.dialogs;

import androidx.lifecycle.Observer;

import com.yandex.passport.auth.track.BaseAuthViewModel;

/**
 * Ведёт набор активных загрузок и обновляет по нему признак прогресса.
 */
public final class LoadingStateObserver<T> implements Observer<Boolean> {
    public final BaseViewModel viewModel;
    public final BaseAuthViewModel loadingCallback;

    public LoadingStateObserver(BaseViewModel baseViewModel, BaseAuthViewModel baseAuthViewModel) {
        this.viewModel = baseViewModel;
        this.loadingCallback = baseAuthViewModel;
    }

    @Override
    public final void onChanged(Boolean bool) {
        Boolean isLoading = bool;
        BaseViewModel viewModel = this.viewModel;
        BaseAuthViewModel callback = this.loadingCallback;
        // The Boolean is unboxed, so the value must not be null.
        if (isLoading.booleanValue()) {
            BaseViewModel.getCancellers(viewModel).add(callback);
        } else {
            BaseViewModel.getCancellers(viewModel).remove(callback);
        }
        // Progress stays true while any entry remains: with two loaders active, one reporting
        // false still leaves progress true.
        viewModel.getProgressLiveData().setValue(!BaseViewModel.getCancellers(viewModel).isEmpty());
    }
}
