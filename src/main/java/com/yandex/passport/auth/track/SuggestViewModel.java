/*
 * Runs two backend lookups for a RegTrack off the calling thread. suggest checks the track, raises
 * the loading flag and schedules a SuggestTask; that task fetches login suggestions and then calls
 * performSuggest. performSuggest requests account suggestions by track id and names, then hands
 * the track and the list to onSuggestRequested. Every failure clears loading and posts an error
 * mapped by ErrorMapper.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestViewModel extends BaseAuthViewModel {
    public final ClientChooser clientChooser;
    public final ErrorMapper errors;
    public final Function2<RegTrack, AccountsList, Unit> onSuggestRequested;

    public SuggestViewModel(ClientChooser clientChooser
            , ErrorMapper errors
            , Function2<? super RegTrack, ? super AccountsList, Unit> onSuggestRequested) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(onSuggestRequested, "onSuggestRequested");
        this.clientChooser = clientChooser;
        this.errors = errors;
        this.onSuggestRequested = (Function2<RegTrack, AccountsList, Unit>) onSuggestRequested;
    }

    public static final void access$performSuggest(SuggestViewModel suggestViewModel, RegTrack regTrack) {
        suggestViewModel.performSuggest(regTrack);
    }

    /**
     * Needs a track id, a first name and a last name on the track. The callback runs before
     * loading is cleared, and a throwable from the callback itself is also caught and posted as an
     * error.
     */
    public final void performSuggest(RegTrack regTrack) {
        try {
            BackendClient backendClient = this.clientChooser.getBackendClient(regTrack.requireEnvironment());
            Intrinsics.checkNotNullExpressionValue(backendClient, "clientChooser.getBackend\u2026ack.requireEnvironment())");
            AccountsList accountsList = backendClient.getAccountSuggestions(
                    regTrack.requireTrackId(),
                    regTrack.requireFirstName(),
                    regTrack.requireLastName());
            this.onSuggestRequested.invoke(regTrack, accountsList);
            this.isLoading.postValue(false);
        } catch (Throwable th) {
            this.isLoading.postValue(false);
            this.error.postValue(this.errors.exceptionToErrorCode(th));
        }
    }

    /**
     * Loading is raised here and cleared only by SuggestTask or performSuggest, on success or on
     * failure.
     */
    public final void startSuggest(final RegTrack regTrack) {
        this.isLoading.postValue(true);
        Canceller canceller = Task.executeAsync(
                new SuggestTask(this, regTrack));
        Intrinsics.checkNotNullExpressionValue(canceller, "Task.executeAsync {\n    \u2026)\n            }\n        }");
        addCanceller(canceller);
    }

    public final void suggest(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        startSuggest(regTrack);
    }
}
