/*
 * Contract for reading, saving and deleting stored logins. Callers call connect first and
 * disconnect when done. In GooglePlaySocialHelper, requests made while not connected fail at once
 * through the listener. When the store needs the user to choose or confirm, the answer arrives
 * later through handleActivityResult.
 */
package com.yandex.passport.internal.smartlock;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * Reads and saves the logins and passwords the user keeps in the system's password store (Smart
 * Lock). Its answers reach the listener, some of them through the screen's activity results, which
 * the screen hands to handleActivityResult.
 */
public interface SmartLockClient {

    /**
     * In GooglePlaySocialHelper this creates the client that every later request uses, so it must
     * come before requestCredentials, saveCredentials or delete.
     */
    void connect(@NonNull FragmentActivity activity, @NonNull Listener listener);

    void disconnect(@NonNull FragmentActivity activity, @NonNull Listener listener);

    /**
     * Asks for a login and password kept for this application.
     */
    void requestCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener);

    void saveCredentials(@NonNull FragmentActivity activity, @NonNull Listener listener, @NonNull SavedCredentials credentials);

    /**
     * Drops what is kept for the login.
     */
    void delete(@NonNull String login);

    /**
     * The screen forwards every activity result here. Implementations act only on their own
     * request codes and ignore the rest.
     */
    void handleActivityResult(@NonNull Listener listener, int requestCode, int resultCode, @Nullable Intent data);

    interface Listener {
        /**
         * exactMatch is true when the store answered directly and false when the user picked an
         * entry in a dialog, as GooglePlaySocialHelper reports it.
         */
        void onCredentialsRetrieved(@NonNull SavedCredentials credentials, boolean exactMatch);

        void onCredentialsReadFailed(@NonNull String message);

        /**
         * saved is false both when saving failed and when the user declined the save dialog.
         */
        void onCredentialsSaved(boolean saved);
    }

    /**
     * A login, its password and the account's picture as the password store keeps them.
     */
    final class SavedCredentials {
        /**
         * login is never null. password and avatarUri may be null.
         */
        private final String login;
        private final String password;
        private final Uri avatarUri;

        public SavedCredentials(@NonNull String login, @Nullable String password, @Nullable Uri avatarUri) {
            this.login = login;
            this.password = password;
            this.avatarUri = avatarUri;
        }

        @NonNull
        public String getLogin() {
            return login;
        }

        @Nullable
        public String getPassword() {
            return password;
        }

        @Nullable
        public Uri getAvatarUri() {
            return avatarUri;
        }
    }
}
