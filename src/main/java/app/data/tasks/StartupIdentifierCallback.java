/*
 * Adapts the metrics library's identifier callback to an Rx observer. A complete answer becomes
 * one StartupIdentifiers item followed by completion, and any failure becomes an error wrapped in
 * TaskException.
 */
package app.data.tasks;

import com.yandex.metrica.IIdentifierCallback;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import rx.Emitter;
import rx.Observer;

public final class StartupIdentifierCallback implements IIdentifierCallback {
    public final Observer emitter;

    public StartupIdentifierCallback(Observer emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Map<String, String> startupIdentifiers) {
        Intrinsics.checkParameterIsNotNull(startupIdentifiers, "startupIdentifiers");
        Observer sink = this.emitter;
        try {
            String uuid = startupIdentifiers.get("yandex_mobile_metrica_uuid");
            String deviceId = startupIdentifiers.get("yandex_mobile_metrica_device_id");
            // Both ids are required. A missing one is thrown and caught below, so the observer
            // sees an error instead of a partial value.
            if (uuid == null || deviceId == null) {
                throw new IllegalStateException("uuid or deviceId == null");
            }
            sink.onNext(new StartupIdentifiers(uuid, deviceId));
            sink.onCompleted();
        } catch (Exception e) {
            // The catch also covers exceptions thrown by the observer's own onNext or onCompleted.
            sink.onError(new TaskException(null, e, 1));
        }
    }

    @Override
    public void onRequestError(IIdentifierCallback.Reason reason) {
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        this.emitter.onError(new TaskException("RequestStartupIdentifiersTask: " + reason, null, 2));
    }
}
