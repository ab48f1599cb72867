package com.yandex.passport.a.t.i.suggestions;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.EventError;

/**
 * Re-publishes each observed error, null included, on the view model's error LiveData.
 */
public final class SuggestAccountsResultObserver<T> implements Observer<EventError> {

    public final SuggestedAccountsViewModel viewModel;

    @Override
    public final void onChanged(EventError eventError) {
        this.viewModel.getErrorLiveData().setValue(eventError);
    }

    public SuggestAccountsResultObserver(SuggestedAccountsViewModel suggestedAccountsViewModel) {
        this.viewModel = suggestedAccountsViewModel;
    }
}
