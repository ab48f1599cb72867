/*
 * Gives the login screens one shared place to post to and the host one place to observe. The post
 * methods use LiveData.postValue, so they may be called off the main thread and the value is
 * delivered later on it. The two pending errors are plain fields, not observable, so a screen sees
 * them only by reading the getters when it starts, and they stay set until the setters replace
 * them.
 */
package com.yandex.passport.domik.router;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yandex.passport.a.t.dialogs.FragmentEvent;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.ui.domik.SmartLockResult;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.theme.SingleEventLiveData;

/**
 * What the login screens tell their host activity, which they share: the next screen to show,
 * the result to finish with, an error none of them handled, and a request to close. An error
 * that sends the user back to an earlier screen waits here (pending) until that screen starts.
 */
public final class CommonViewModel extends ViewModel {

    /**
     * The same object is reachable directly and through getShowFragmentEvent.
     */
    public final SingleEventLiveData<FragmentEvent> showFragmentEvent = new SingleEventLiveData<>();

    public final SingleEventLiveData<DomikResult> domikResultLiveData = new SingleEventLiveData<>();

    public final SingleEventLiveData<com.yandex.passport.internal.ui.domik.UserCredentials> resultWithLoginLiveData = new SingleEventLiveData<>();

    public final SingleEventLiveData<EventError> eventErrorLiveData = new SingleEventLiveData<>();

    public final SingleEventLiveData<EventError> authErrorLiveData = new SingleEventLiveData<>();

    public final SingleEventLiveData<CharSequence> errorTextLiveData = new SingleEventLiveData<>();

    public final SingleEventLiveData<Boolean> finishLiveData = new SingleEventLiveData<>();

    /**
     * Starts false, so observers see the keyboard as hidden until a screen reports otherwise.
     */
    public final MainThreadLiveData<Boolean> keyboardVisibility = MainThreadLiveData.Companion.create(false);

    /**
     * A plain MutableLiveData: it keeps the last link uri, and an observer that subscribes later
     * receives that uri too.
     */
    public final MutableLiveData<Uri> magicLinkUri = new MutableLiveData<>();

    /**
     * A page of the server the user has to act on; the host opens it.
     */
    public final SingleEventLiveData<String> externalUrlLiveData = new SingleEventLiveData<>();

    /**
     * Whether the account list is the screen shown.
     */
    public boolean carouselVisible;

    /**
     * Smart Lock and the identifier screen: whether its social buttons show, a request for the
     * saved credentials, the credentials read, and credentials to save.
     */
    public final MainThreadLiveData<Boolean> socialVisibilityLiveData = MainThreadLiveData.Companion.create(true);

    /**
     * The requests, results and credentials to save travel on separate channels, so a result never
     * arrives on the request channel.
     */
    public final SingleEventLiveData<Boolean> smartLockRequestLiveData = new SingleEventLiveData<>();

    public final SingleEventLiveData<SmartLockResult> smartLockResultLiveData = new SingleEventLiveData<>();

    public final SingleEventLiveData<com.yandex.passport.internal.ui.domik.UserCredentials> smartLockSaveLiveData = new SingleEventLiveData<>();

    /**
     * Whether a screen waits for the server.
     */
    public final MainThreadLiveData<Boolean> progress = MainThreadLiveData.Companion.create(false);

    /**
     * Holds at most one error. A second handleEventError before a screen reads it replaces the
     * first, which is then never shown.
     */
    @Nullable
    private EventError pendingEvent;

    /**
     * Reading it through the getter does not clear it; it stays until setPendingError is called
     * with another value or null.
     */
    @Nullable
    private EventError pendingError;

    @NonNull
    public SingleEventLiveData<FragmentEvent> getShowFragmentEvent() {
        return showFragmentEvent;
    }

    /**
     * The error goes to the next screen that starts.
     */
    public void handleEventError(@NonNull EventError eventError) {
        // Only stored, never posted: unlike postEventError, no observer is notified, and the error
        // surfaces only when a screen calls getPendingEvent.
        pendingEvent = eventError;
    }

    @Nullable
    public EventError getPendingEvent() {
        return pendingEvent;
    }

    public void setPendingEvent(@Nullable EventError pendingEvent) {
        this.pendingEvent = pendingEvent;
    }

    /**
     * An error that ends the flow once the next screen starts.
     */
    @Nullable
    public EventError getPendingError() {
        return pendingError;
    }

    public void setPendingError(@Nullable EventError pendingError) {
        this.pendingError = pendingError;
    }

    public void postEventError(@NonNull EventError eventError) {
        // Because postValue is used, several errors posted before the main thread runs reach
        // observers as the last one only.
        eventErrorLiveData.postValue(eventError);
    }

    public void postAuthError(@NonNull EventError eventError) {
        authErrorLiveData.postValue(eventError);
    }

    public void postErrorText(@NonNull CharSequence errorText) {
        errorTextLiveData.postValue(errorText);
    }

    public void finish() {
        // Only true is ever posted, so observers need not check the value.
        finishLiveData.postValue(true);
    }
}
