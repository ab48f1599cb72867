/*
 * Smart Lock through the Credentials API of Google Play services. connect creates the client and
 * disconnect drops it. Reads and saves report straight to the listener, or show a resolution
 * dialog whose result the screen passes to handleActivityResult. REQUEST_READ and REQUEST_SAVE tie
 * those results back to the request that opened them. Failures that show no dialog go to the event
 * reporter and then to the listener.
 */
package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.yandex.passport.analytics.EventReporter;

/**
 * The sign-in dialogs of Google Play services: Smart Lock over its Credentials API. Where the user
 * has to pick or confirm, the dialog is shown for a result of the listener's screen.
 */
public class GooglePlaySocialHelper extends SocialHelper {
    /**
     * Request codes for the read and save dialogs. They must differ from other codes used by the
     * same screen, or handleActivityResult would take someone else's result.
     */
    public static final int REQUEST_READ = 301;
    public static final int REQUEST_SAVE = 302;

    @NonNull
    public final EventReporter eventReporter;
    /**
     * Null before connect and after disconnect. Every operation checks it, and a null client turns
     * a read into a failure and a save into false.
     */
    @Nullable
    public CredentialsClient client;

    public GooglePlaySocialHelper(@NonNull final EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }

    @Override
    public void connect(@NonNull FragmentActivity activity, @NonNull Listener listener) {
        client = Credentials.getClient(activity);
    }

    @Override
    public void disconnect(@NonNull FragmentActivity activity, @NonNull Listener listener) {
        client = null;
    }

    @Override
    public void requestCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener) {
        if (client == null) {
            listener.onCredentialsReadFailed("Not connected");
            return;
        }
        // Password logins are allowed in the request. The completion listener captures the
        // activity and listener passed in this call.
        client.request(new CredentialRequest.Builder().setPasswordLoginSupported(true).build()).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // A direct answer from the store counts as an exact match.
                listener.onCredentialsRetrieved(toSaved(task.getResult().getCredential()), true);
            } else if (!resolve(activity, listener, task.getException(), REQUEST_READ)) {
                listener.onCredentialsReadFailed(String.valueOf(task.getException()));
            }
        });
    }

    @Override
    public void saveCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener, @NonNull SavedCredentials credentials) {
        if (client == null) {
            listener.onCredentialsSaved(false);
            return;
        }
        // password and avatar may be null; the login becomes the credential id.
        Credential credential = new Credential.Builder(credentials.getLogin()).setPassword(credentials.getPassword())
                .setProfilePictureUri(credentials.getAvatarUri()).build();
        client.save(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onCredentialsSaved(true);
            } else if (!resolve(activity, listener, task.getException(), REQUEST_SAVE)) {
                listener.onCredentialsSaved(false);
            }
        });
    }

    @Override
    public void delete(@NonNull String login) {
        // Without a client nothing is deleted, and the outcome of the delete task is never
        // observed either way.
        if (client != null) {
            client.delete(new Credential.Builder(login).build());
        }
    }

    @Override
    public void handleActivityResult(@NonNull Listener listener, int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_READ) {
            // A null data intent yields no credential, which leads to the failure branch below.
            Credential credential = data == null ? null : data.getParcelableExtra(Credential.EXTRA_KEY);
            // Both conditions are needed: RESULT_OK with no credential is also reported as a
            // failure.
            if (resultCode == Activity.RESULT_OK && credential != null) {
                listener.onCredentialsRetrieved(toSaved(credential), false);
            } else {
                // The listener gets a failure whenever the read dialog returns no credential,
                // whether it was cancelled or returned nothing.
                listener.onCredentialsReadFailed("No credentials picked");
            }
        } else if (requestCode == REQUEST_SAVE) {
            // For a save, RESULT_OK means saved, and any other result code, including cancel,
            // means not saved.
            listener.onCredentialsSaved(resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * Shows the dialog the exception asks for, for a result of the listener's screen; false when it
     * asks for none.
     */
    private boolean resolve(FragmentActivity activity, Listener listener, @Nullable Exception exception, int requestCode) {
        // A null or non-resolvable exception shows no dialog. A non-null one is reported, and
        // false tells the caller to report the failure to the listener itself.
        if (!(exception instanceof ResolvableApiException)) {
            if (exception != null) {
                eventReporter.reportError(exception);
            }
            return false;
        }
        try {
            IntentSender sender = ((ResolvableApiException) exception).getResolution().getIntentSender();
            // When the listener is a Fragment, the result is sent to that fragment's
            // onActivityResult; otherwise it goes to the activity's.
            if (listener instanceof Fragment) {
                ((Fragment) listener).startIntentSenderForResult(sender, requestCode, null, 0, 0, 0, null);
            } else {
                activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0);
            }
            return true;
        } catch (IntentSender.SendIntentException e) {
            eventReporter.reportError(e);
            return false;
        }
    }

    private static SavedCredentials toSaved(Credential credential) {
        // The credential id becomes the login, and password and picture carry over as they are,
        // possibly null.
        return new SavedCredentials(credential.getId(), credential.getPassword(), credential.getProfilePictureUri());
    }
}
