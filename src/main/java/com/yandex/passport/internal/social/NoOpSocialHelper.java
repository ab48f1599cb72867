/*
 * The SocialHelper used without Google Play services. Connecting and disconnecting do nothing.
 * Every read fails and every save reports false at once, so callers carry on without stored logins
 * and never wait for a dialog.
 */
package com.yandex.passport.internal.social;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * A device without Google Play services shows no system sign-in dialogs: nothing is read or saved.
 */
public class NoOpSocialHelper extends SocialHelper {

    @Override
    public void connect(@NonNull FragmentActivity activity, @NonNull Listener listener) {
    }

    @Override
    public void disconnect(@NonNull FragmentActivity activity, @NonNull Listener listener) {
    }

    @Override
    public void requestCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener) {
        // Fails immediately, so the caller moves on without waiting for any dialog result.
        listener.onCredentialsReadFailed("Smart Lock needs Google Play services");
    }

    @Override
    public void saveCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener, @NonNull SavedCredentials credentials) {
        // Always false, since nothing is stored.
        listener.onCredentialsSaved(false);
    }

    @Override
    public void delete(@NonNull String login) {
    }

    /**
     * No dialog is ever shown, so there is never a result of ours to handle.
     */
    @Override
    public void handleActivityResult(@NonNull Listener listener, int requestCode, int resultCode, @Nullable Intent data) {
    }
}
