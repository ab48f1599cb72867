/*
 * Holds a Smart Lock login, password, avatar and auto-login flag, and round-trips them through a
 * Bundle under fixed keys. Companion.empty gives a result with no credentials. fromBundle treats
 * the login key's presence as the sign that a result was stored.
 */
package com.yandex.passport.ui.domik;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.Uid;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The credentials Smart Lock read for the identifier screen: the login (none when there were
 * none), its password and avatar, and whether they matched so well that the user is signed in at
 * once.
 */
public final class SmartLockResult {

    /**
     * The four bundle keys below are shared by toBundle and fromBundle; renaming one breaks
     * reading results saved earlier.
     */
    private static final String KEY_LOGIN = "smartlock-login";
    private static final String KEY_PASSWORD = "smartlock-password";
    private static final String KEY_AVATAR = "smartlock-avatar";
    private static final String KEY_AUTO_LOGIN = "smartlock-auto-login";

    /**
     * The marker argument is ignored; null is enough to build the single companion.
     */
    public static final Companion Companion = new Companion(null);

    @Nullable
    public final String login;

    @Nullable
    public final String password;

    @Nullable
    public final Uri avatarUri;

    public final boolean autoLogin;

    public SmartLockResult(@Nullable String login, @Nullable String password, @Nullable Uri avatarUri, boolean autoLogin) {
        this.login = login;
        this.password = password;
        this.avatarUri = avatarUri;
        this.autoLogin = autoLogin;
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public String getAvatarUrl() {
        // The Uri's string form; null when there is no avatar.
        return avatarUri == null ? null : avatarUri.toString();
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Credentials carry no account of the device, so there is no uid to sign in to directly.
     */
    @Nullable
    public Uid getUid() {
        return null;
    }

    @NonNull
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // putString stores the key even when login is null, so fromBundle still finds KEY_LOGIN
        // and returns a result, not null; empty().toBundle() reads back as an empty result.
        bundle.putString(KEY_LOGIN, login);
        bundle.putString(KEY_PASSWORD, password);
        bundle.putParcelable(KEY_AVATAR, avatarUri);
        bundle.putBoolean(KEY_AUTO_LOGIN, autoLogin);
        return bundle;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public SmartLockResult empty() {
            // No login, password or avatar, and autoLogin false.
            return new SmartLockResult(null, null, null, false);
        }

        /**
         * Credentials an earlier screen kept in its arguments, or null.
         */
        @Nullable
        public SmartLockResult fromBundle(@NonNull Bundle bundle) {
            // Presence of the login key alone decides; the other keys are not checked.
            if (!bundle.containsKey(KEY_LOGIN)) {
                return null;
            }
            // Keys that are absent read as null, and autoLogin as false, because getBoolean
            // defaults to false.
            return new SmartLockResult(bundle.getString(KEY_LOGIN), bundle.getString(KEY_PASSWORD),
                    bundle.getParcelable(KEY_AVATAR), bundle.getBoolean(KEY_AUTO_LOGIN));
        }
    }
}
