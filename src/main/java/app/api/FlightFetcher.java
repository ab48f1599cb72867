/*
 * Function that takes an ApiSession and requests one flight, by the id captured at construction,
 * through the SessionManager contract using the session's id.
 */
package app.api;

import app.api.SessionManager;

public final class FlightFetcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String flightId;

    public FlightFetcher(String str) {
        super(1);
        this.flightId = str;
    }

    @Override
    public Object invoke(Object o) {
        ApiSession apiSession = (ApiSession) o;
        return SessionManager.getApiContract().getFlight(apiSession.sessionId, this.flightId);
    }
}
