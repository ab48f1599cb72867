/*
 * Links the view model's LiveData channels to the SmartLockClient. A request triggers at most one
 * credential read per saved state, and the client callbacks post a SmartLockResult, or an empty
 * one, back on smartLockResultLiveData. A save request stores the credentials for non-team
 * accounts, while team accounts go straight to the track coordinator. pendingCredentials, kept in
 * the arguments, decides where onCredentialsSaved sends control. The client is connected in
 * onCreate and disconnected in onDestroy.
 */
package com.yandex.passport.ui.domik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.internal.smartlock.SmartLockClient;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.internal.ui.domik.UserCredentials;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.FragmentStateDumper;

/**
 * A headless fragment, that run smart lock functionality,
 * either provide user credentials to the {@link IdentifierFragment} or
 * send just successfully authenticated credentials to Smart Lock
 */
public class SmartLockFragment extends BaseDomikFragment<SmartLockViewModel, AuthTrack>
        implements SmartLockClient.Listener {

    public static final String TAG = "com.yandex.passport.a.t.i.j.d";

    /**
     * This one key names both the request flag in the saved instance state and the pending
     * credentials in the arguments.
     */
    private static final String SMARTLOCK_REQUESTED = "smartlock-requested";

    public SmartLockClient smartLockClient;

    /**
     * Set after requestCredentials has asked the client once; later requests get an empty result
     * instead.
     */
    public boolean smartLockRequested;

    /**
     * Credentials waiting on a save; when this is set, onCredentialsSaved passes them to the track
     * coordinator.
     */
    public UserCredentials pendingCredentials;

    @NonNull
    public static SmartLockFragment newInstance(@NonNull AuthTrack authTrack) {
        return createFragment(authTrack, SmartLockFragment::new);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            smartLockRequested = savedInstanceState.getBoolean(SMARTLOCK_REQUESTED, false);
        }

        // Restores credentials that onCredentialsLoaded put in the arguments, so a save that
        // completes after recreation still continues the flow.
        pendingCredentials = requireArguments().getParcelable(SMARTLOCK_REQUESTED);

        smartLockClient = ((PassportComponent) DaggerWrapper.get()).getDialogController();
        smartLockClient.connect(requireActivity(), this);

        // Observers are bound to the fragment's own lifecycle rather than a view lifecycle.
        viewModel2.smartLockRequestLiveData.subscribe(this, this::requestCredentials);
        viewModel2.smartLockSaveLiveData.subscribe(this, this::onCredentialsLoaded);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SMARTLOCK_REQUESTED, smartLockRequested);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        smartLockClient.handleActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Observers are removed before disconnecting, so no LiveData value reaches a client that
        // has already been disconnected.
        viewModel2.smartLockSaveLiveData.removeObservers(this);
        viewModel2.smartLockRequestLiveData.removeObservers(this);
        smartLockClient.disconnect(requireActivity(), this);
        super.onDestroy();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // It doesn't handle anything itself.
        return false;
    }

    @Override
    @NonNull
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.NONE;
    }

    @NonNull
    @Override
    public SmartLockViewModel createViewModel(@NonNull Component component) {
        return ((SubComponent) getComponent()).getAuthRequestFactory();
    }

    private void requestCredentials(@Nullable Boolean isPhone) {
        // Only the first request per saved state reaches the client; a repeat posts an empty
        // result, so the waiting screen can show its form.
        if (!smartLockRequested) {
            smartLockClient.requestCredentials(requireActivity(), this);
            smartLockRequested = true;
        } else {
            viewModel2.smartLockResultLiveData.postValue(SmartLockResult.Companion.empty());
        }
    }

    public final void onCredentialsLoaded(@NonNull final UserCredentials userCredentials) {
        // Stored in the arguments first, so the pending save survives recreation.
        requireArguments().putParcelable(SMARTLOCK_REQUESTED, userCredentials);

        pendingCredentials = userCredentials;

        // Non-team accounts get their dotted login variant deleted, then their login, password and
        // avatar saved. Team accounts are not saved, and their result goes straight to
        // processResult.
        if (!userCredentials.getDomikResult().getMasterAccount().getUid().getEnvironment().isTeam()) {
            deleteDashedCredential(userCredentials.getDomikResult().getMasterAccount());

            final SmartLockClient.SavedCredentials credentials = new SmartLockClient.SavedCredentials(
                    userCredentials.getMasterAccount().getLogin(),
                    userCredentials.getPassword(),
                    Uri.parse(userCredentials.getMasterAccount().getAvatarUrl()));
            smartLockClient.saveCredentials(requireActivity(), this, credentials);
        } else {
            ((SubComponent) getComponent()).getTrackCoordinator().processResult(userCredentials.getDomikResult());
        }
    }

    public void onCredentialsReadFailed(@NonNull String message) {
        Logger.log("Failed to read credentials from Smart Lock: " + message);
        // A failed read still posts an empty result, so the waiting screen is released.
        viewModel2.smartLockResultLiveData.postValue(SmartLockResult.Companion.empty());
    }

    public void onCredentialsSaved(boolean saved) {
        Logger.log(saved ?
                "Credentials have been saved to Smart Lock" :
                "Failed to save credentials to Smart Lock");
        // With no pending credentials, the outcome goes to router.handleCredentialsSaved along
        // with a dump of the fragment state. Otherwise processCredentials continues the flow,
        // whether the save succeeded or not.
        if (pendingCredentials == null) {
            router.handleCredentialsSaved(saved, FragmentStateDumper.dumpFragmentState(this));
        } else {
            ((SubComponent) getComponent()).getTrackCoordinator().processCredentials(pendingCredentials);
        }
    }

    public void onCredentialsRetrieved(@NonNull final SmartLockClient.SavedCredentials credentials, final boolean exactMatch) {
        // Each retrieved credential is posted as a result, with exactMatch passed as the last
        // constructor argument.
        viewModel2.smartLockResultLiveData.postValue(new SmartLockResult(credentials.getLogin(), credentials.getPassword(), credentials.getAvatarUri(), exactMatch));
    }

    public final void deleteDashedCredential(MasterAccount masterAccount) {
        final String login = masterAccount.getLogin();
        // replaceAll treats "-" as a regex and the escaped dot as a literal dot, so "a-b-c"
        // becomes "a.b.c", and that variant is deleted; a login without hyphens is left alone.
        final String dashedLogin = login.replaceAll("-", "\\.");
        if (!TextUtils.equals(login, dashedLogin)) {
            smartLockClient.delete(dashedLogin);
        }
    }
}
