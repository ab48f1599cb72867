/*
 * Packs the uid and login action of a finished sign-in into a bundle and reads them back. toBundle
 * starts from the uid's own bundle and adds the action's enum name. Companion.from rebuilds the
 * result from those extras, and the other Companion methods only delegate to it or to the
 * constructor.
 */
package com.yandex.passport.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportLoginResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The result the login screens return to the application: the uid of the account signed in and
 * how, in the result intent's extras.
 */
public final class LoginResultUtils implements PassportLoginResult {

    public static final Companion Companion = new Companion(null);
    /** The same helper under the name some callers use. */
    public static final Companion parser = Companion;

    private static final String KEY_LOGIN_ACTION = "passport-login-action";

    @NonNull
    public final Uid uid;

    @NonNull
    public final PassportLoginAction loginAction;

    public LoginResultUtils(@NonNull final Uid uid, @NonNull final PassportLoginAction loginAction) {
        this.uid = uid;
        this.loginAction = loginAction;
    }

    @Override
    @NonNull
    public Uid getUid() {
        return uid;
    }

    @Override
    @NonNull
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    @NonNull
    public Bundle toBundle() {
        final Bundle bundle = uid.toBundle();
        // Stored by enum name, so that from can turn it back with valueOf.
        bundle.putString(KEY_LOGIN_ACTION, loginAction.name());
        return bundle;
    }

    public static final class Companion {
        /**
         * The marker parameter is unused; callers pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        @Nullable
        public LoginResultUtils fromBundle(@Nullable final Bundle extras) {
            return from(extras);
        }

        @NonNull
        public LoginResultUtils create(@NonNull final Uid uid, @NonNull final PassportLoginAction loginAction) {
            return new LoginResultUtils(uid, loginAction);
        }

        /**
         * Null extras (a result intent without data) give null.
         */
        @Nullable
        public LoginResultUtils from(@Nullable final Bundle extras) {
            if (extras == null) {
                return null;
            }
            // The uid is read first, through Uid.factory.requireFromBundle, from the same extras
            // that toBundle filled.
            final Uid uid = Uid.factory.requireFromBundle(extras);
            final String action = extras.getString(KEY_LOGIN_ACTION);
            // A missing action becomes EMPTY, but a name that is not a PassportLoginAction
            // constant makes valueOf throw IllegalArgumentException.
            return new LoginResultUtils(uid, action != null ? PassportLoginAction.valueOf(action) : PassportLoginAction.EMPTY);
        }
    }
}
