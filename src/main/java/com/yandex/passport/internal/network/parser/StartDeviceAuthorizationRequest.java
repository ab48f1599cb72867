/*
 * Sends a start-device-authorization request as a zero-argument Kotlin function. invokeVoid builds
 * the request through backendClient's requester from the master token's value, the track id, the
 * client id and the language. It then runs the request with BackendClient.executeSafely and
 * SubmitDeviceAuthorizationResponseParser.INSTANCE and ignores the result, and invoke returns
 * Unit.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartDeviceAuthorizationRequest extends Lambda<Object> implements Function0<Object> {
    public final BackendClient backendClient;

    public final MasterToken environment;

    public final String trackId;

    public StartDeviceAuthorizationRequest(BackendClient backendClient, MasterToken masterToken, String str) {
        super(0);
        this.backendClient = backendClient;
        this.environment = masterToken;
        this.trackId = str;
    }

    @Override // Function0
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        BackendClient backendClient = this.backendClient;
        // Client id and language are read from backendClient on every call rather than captured,
        // so each run uses the client's current master credentials and context utils.
        BackendClient.executeSafely(backendClient, BackendClient.getBackendRequester(backendClient).createStartDeviceAuthorizationRequest(this.environment.getValue(), this.trackId, BackendClient.getMasterCredentials(this.backendClient).getClientId(), BackendClient.getContextUtils(this.backendClient).getLanguage()), SubmitDeviceAuthorizationResponseParser.INSTANCE);
    }
}
