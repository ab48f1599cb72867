/*
 * Gets a screen's view model from the owner's ViewModelProvider and calls the given Callable only
 * when the owner's store holds none yet. Every model is stored under the one key of this class's
 * name. An owner therefore keeps a single model, and later calls return it without using the
 * factory.
 */
package com.yandex.passport.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.concurrent.Callable;

/**
 * The view model of a screen, made by the screen's own factory the first time and kept while the
 * screen is recreated.
 */
public final class PassportViewModels {

    private PassportViewModels() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends ViewModel> T create(@NonNull ViewModelStoreOwner owner, @NonNull Callable<? extends ViewModel> factory) {
        final ViewModelProvider.Factory creator = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <V extends ViewModel> V create(@NonNull Class<V> modelClass) {
                try {
                    return (V) factory.call();
                } catch (Exception e) {
                    // Exceptions from the Callable are wrapped with their cause kept, because
                    // Factory.create cannot throw checked exceptions.
                    throw new IllegalStateException("Cannot create view model", e);
                }
            }
        };
        return (T) new ViewModelProvider(owner, creator).get(PassportViewModels.class.getName(), ViewModel.class);
    }

    /**
     * The same, for callers that name the view model's class.
     */
    public static <T extends ViewModel> T create(@NonNull ViewModelStoreOwner owner, @NonNull Class<T> modelClass,
                                                 @NonNull @SuppressWarnings("rawtypes") Callable factory) {
        @SuppressWarnings("unchecked") final Callable<? extends ViewModel> typed = factory;
        // If the owner already keeps a model of another class, cast throws ClassCastException.
        return modelClass.cast(create(owner, typed));
    }
}
