/*
 * Gathers interactions (BaseAuthViewModel) and standalone cancellers for one screen.
 * registerViewModel attaches forever-observers, built around this view model, to an interaction's
 * isLoading and error streams, and keeps both the observers and the interaction.
 * addCanceller(Canceller) only adds to cancelCollection. onCleared undoes all of this: it cancels
 * the collection, cancels each interaction and detaches the stored observers. The many getter and
 * register aliases return or do exactly what the main ones do.
 */
package com.yandex.passport.a.t.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.auth.track.BaseAuthViewModel;
import com.yandex.passport.internal.async.CancelCollection;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.theme.SingleEventLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The view model of a screen: its errors and progress, which the screen shows, and the work it
 * started, stopped when the screen goes away. The interactions it registers report their errors
 * and loading through it.
 */
public class BaseViewModel extends ViewModel {

    public final SingleEventLiveData<EventError> errorLiveData = new SingleEventLiveData<>();

    /**
     * Starts at false, so a screen that observes before any interaction loads shows no progress.
     */
    public final MainThreadLiveData<Boolean> progressLiveData = MainThreadLiveData.Companion.create(false);

    public final CancelCollection cancelCollection = new CancelCollection();

    /**
     * The registered interactions that are loading now.
     */
    public final Set<BaseAuthViewModel> loading = new HashSet<>();

    /**
     * Only registerViewModel adds here; onCleared walks this list to cancel each interaction and
     * then empties it.
     */
    private final List<BaseAuthViewModel> interactions = new ArrayList<>();

    /**
     * Holds the forever-observers in pairs, loading then error, so onCleared can detach them;
     * observeForever ties them to no lifecycle, so nothing else takes them off.
     */
    private final List<Observer<?>> observers = new ArrayList<>();

    public static Set<BaseAuthViewModel> getCancellers(@NonNull BaseViewModel viewModel) {
        return viewModel.loading;
    }

    /**
     * This getter and every error alias below return the one errorLiveData, just as every progress
     * getter returns the one progressLiveData, so observing through any name sees the same values.
     */
    @NonNull
    public SingleEventLiveData<EventError> getErrorLiveData() {
        return errorLiveData;
    }

    @NonNull
    public MainThreadLiveData<Boolean> getProgressLiveData() {
        return progressLiveData;
    }

    // The names the view models reach their error and progress streams by.

    @NonNull
    public SingleEventLiveData<EventError> getErrors() {
        return errorLiveData;
    }

    @NonNull
    public SingleEventLiveData<EventError> getErrorEvent() {
        return errorLiveData;
    }

    @NonNull
    public SingleEventLiveData<EventError> getEventErrorLiveData() {
        return errorLiveData;
    }

    @NonNull
    public SingleEventLiveData<EventError> getErrorCodeEvent() {
        return errorLiveData;
    }

    @NonNull
    public MainThreadLiveData<Boolean> getLoadingLiveData() {
        return progressLiveData;
    }

    @NonNull
    public MainThreadLiveData<Boolean> getProgress() {
        return progressLiveData;
    }

    @NonNull
    public MainThreadLiveData<Boolean> getLoading() {
        return progressLiveData;
    }

    @NonNull
    public MainThreadLiveData<Boolean> getShowProgressData() {
        return progressLiveData;
    }

    /**
     * The five generic registration names all forward to registerViewModel; the addCanceller
     * overload that takes a Canceller only joins cancelCollection and attaches no observers.
     */
    @NonNull
    public <T extends BaseAuthViewModel> T addCanceller(@NonNull T interaction) {
        return registerViewModel(interaction);
    }

    @NonNull
    public <T extends BaseAuthViewModel> T addViewModel(@NonNull T interaction) {
        return registerViewModel(interaction);
    }

    @NonNull
    public <T extends BaseAuthViewModel> T registerClient(@NonNull T interaction) {
        return registerViewModel(interaction);
    }

    @NonNull
    public <T extends BaseAuthViewModel> T register(@NonNull T interaction) {
        return registerViewModel(interaction);
    }

    @NonNull
    public <T extends BaseAuthViewModel> T registerInteraction(@NonNull T interaction) {
        return registerViewModel(interaction);
    }

    /**
     * The canceller is cancelled with the rest of cancelCollection in onCleared and is returned as
     * given, so a call can wrap the expression that creates it.
     */
    @NonNull
    public Canceller addCanceller(@NonNull Canceller canceller) {
        cancelCollection.add(canceller);
        return canceller;
    }

    /**
     * The interaction's errors become this view model's, and the screen shows progress while it
     * loads. It is cancelled with this view model.
     */
    @NonNull
    public <T extends BaseAuthViewModel> T registerViewModel(@NonNull T interaction) {
        // Each call makes a new observer pair, so registering the same interaction twice attaches
        // two pairs and cancels it twice on clear.
        final LoadingStateObserver<Boolean> loadingObserver = new LoadingStateObserver<>(this, interaction);
        final ViewModelResultObserver<EventError> errorObserver = new ViewModelResultObserver<>(this);
        interaction.isLoading.observeForever(loadingObserver);
        interaction.error.observeForever(errorObserver);
        observers.add(loadingObserver);
        observers.add(errorObserver);
        interactions.add(interaction);
        return interaction;
    }

    /**
     * The base keeps nothing in the bundle; both state methods are hooks to override.
     */
    public void saveState(@NonNull Bundle outState) {
    }

    public void restoreState(@Nullable Bundle savedState) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCleared() {
        super.onCleared();
        cancelCollection.cancel();
        for (final BaseAuthViewModel interaction : interactions) {
            interaction.cancelAll();
            // The unchecked casts cannot fail at runtime because generics are erased, so each
            // stored observer is simply offered to both streams of every interaction.
            for (final Observer<?> observer : observers) {
                interaction.isLoading.removeObserver((Observer<Boolean>) observer);
                interaction.error.removeObserver((Observer<EventError>) observer);
            }
        }
        interactions.clear();
    }
}
