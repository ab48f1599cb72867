package com.yandex.passport.domik.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model ViewModelHolderFactory makes; it holds no state of its own, and nothing in the
 * library asks for one yet.
 */
public class ViewModelHolder extends ViewModel {
}
