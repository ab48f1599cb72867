/*
 * Dagger factory producing a new SessionData on each get() call from a PreferencesStorage and a
 * Clock, each read from its own provider.
 */
package com.yandex.passport.account.sync;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.storage.PreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionDataFactory implements Factory<SessionData> {
    /**
     * This field holds the Clock provider passed to the constructor as clockProvider; its value
     * becomes the second SessionData argument.
     */
    public final Provider<Clock> accountsProvider;
    public final Provider<PreferencesStorage> sessionProvider;

    public SessionDataFactory(Provider<PreferencesStorage> sessionProvider, Provider<Clock> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.accountsProvider = clockProvider;
    }

    public static SessionDataFactory create(Provider<PreferencesStorage> sessionProvider, Provider<Clock> clockProvider) {
        return new SessionDataFactory(sessionProvider, clockProvider);
    }

    public static SessionData newInstance(PreferencesStorage session, Clock clock) {
        return new SessionData(session, clock);
    }

    @Override
    public SessionData get() {
        // Storage goes first and the clock second, matching the order of the SessionData
        // constructor parameters.
        return newInstance(this.sessionProvider.get(), this.accountsProvider.get());
    }
}
