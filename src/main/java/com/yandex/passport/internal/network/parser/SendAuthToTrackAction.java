/*
 * Runs one backend call as a zero-argument Kotlin function. The requester from backendClient
 * builds a send-auth-to-track request from the master token's value and the track id.
 * BackendClient.executeSafely then runs it, parsing the Response with a new SendAuthToTrackParser
 * built on the client's backend parser, and the outcome is cast to Void.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendAuthToTrackAction extends Lambda<Void> implements Function0<Void> {
    public final BackendClient backendClient;

    public final MasterToken environment;

    public final String trackId;

    public SendAuthToTrackAction(BackendClient backendClient, MasterToken masterToken, String str) {
        // Arity 0 is used because the token and track id are captured in fields instead of being
        // passed to invoke.
        super(0);
        this.backendClient = backendClient;
        this.environment = masterToken;
        this.trackId = str;
    }

    @Override // Function0
    public final Void invoke() {
        BackendClient backendClient = this.backendClient;
        return (Void) BackendClient.executeSafely(backendClient, BackendClient.getBackendRequester(backendClient).createSendAuthToTrackRequest(this.environment.getValue(), this.trackId), new SendAuthToTrackParser(BackendClient.getBackendParser(this.backendClient)));
    }
}
