/*
 * Completes an account removal for the view model. Failure logs the error and posts it, mapped, to
 * the error LiveData; success reloads the list. Both paths post loading false.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.core.accounts.AccountRemover;

public class RemoveAccountCallback implements AccountRemover.Callback {
    public final CarouselViewModel viewModel;

    public RemoveAccountCallback(CarouselViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Exception exception) {
        Logger.error("Error remove account", ((Throwable)exception));
        this.viewModel.getErrorLiveData().postValue(CarouselViewModel.getCallbacks(this.viewModel).mapError(((Throwable)exception)));
        this.viewModel.getLoadingLiveData().postValue(Boolean.valueOf(false));
    }

    @Override
    public void onSuccess() {
        // The list is reloaded so that the removed account drops out of it.
        this.viewModel.reloadAccounts();
        this.viewModel.getLoadingLiveData().postValue(Boolean.valueOf(false));
    }
}
