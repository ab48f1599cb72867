/*
 * Observer that forwards each error event into the view model's error live data; because it uses
 * setValue, it must run on the main thread.
 */
package com.yandex.passport.a.t.dialogs;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.EventError;

public final class ViewModelResultObserver<T> implements Observer<EventError> {
    public final BaseViewModel viewModel;

    public ViewModelResultObserver(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
    }

    @Override
    public final void onChanged(EventError error) {
        this.viewModel.getErrorLiveData().setValue(error);
    }
}
