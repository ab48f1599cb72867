package com.yandex.passport.domik.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A result to finish with, and the login that the user signed in with, to offer for saving.
 */
public final class DomikResultWithLogin {

    @NonNull
    public final DomikResult domikResult;

    @Nullable
    public final String login;

    public DomikResultWithLogin(@NonNull DomikResult domikResult, @Nullable String login) {
        this.domikResult = domikResult;
        this.login = login;
    }

    @NonNull
    public DomikResult getDomikResult() {
        return domikResult;
    }

    @Nullable
    public String getLogin() {
        return login;
    }
}
