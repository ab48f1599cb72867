package com.yandex.passport.a.t.i.suggestions;

import androidx.lifecycle.Observer;

/**
 * Copies each Boolean it observes, null included, into the view model's flag LiveData.
 */
public final class SuggestAccountsFlagObserver<T> implements Observer<Boolean> {

    public final SuggestedAccountsViewModel viewModel;

    @Override
    public final void onChanged(Boolean bool) {
        this.viewModel.getFlag().setValue(bool);
    }

    public SuggestAccountsFlagObserver(SuggestedAccountsViewModel suggestedAccountsViewModel) {
        this.viewModel = suggestedAccountsViewModel;
    }
}
