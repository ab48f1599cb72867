/*
 * Holds a ClientChooser for backend clients and a Session, both passed in and kept in public final
 * fields. No method here acts on them.
 */
package com.yandex.passport.internal.core.session;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.auth.Session;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * Keeps the accounts' web sessions with the server.
 */
public class SessionCoordinator {

    @NonNull public final ClientChooser clientChooser;
    @NonNull public final Session session;

    public SessionCoordinator(@NonNull final ClientChooser clientChooser, @NonNull final Session session) {
        this.clientChooser = clientChooser;
        this.session = session;
    }
}
