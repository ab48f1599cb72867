/*
 * Routes lifecycle events to the wrapped LifecycleObserverEventReporter: ON_CREATE calls onCreate,
 * ON_DESTROY calls onDestroy, other events are ignored. With a non-null MethodCallsLogger each
 * call runs only when approveCall allows it.
 */
package com.yandex.passport.internal.analytics;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifecycleObserverEventReporter_LifecycleAdapter implements GeneratedAdapter {

    public final LifecycleObserverEventReporter mReceiver;

    public LifecycleObserverEventReporter_LifecycleAdapter(LifecycleObserverEventReporter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No receiver method is bound to any-event dispatch, so onAny calls return immediately.
        if(onAny) return;
        if(event == Lifecycle.Event.ON_CREATE) {
            if(!hasLogger || logger.approveCall("onCreate", 1))
                mReceiver.onCreate();
            return;
        }
        if(event == Lifecycle.Event.ON_DESTROY) {
            if(!hasLogger || logger.approveCall("onDestroy", 1))
                mReceiver.onDestroy();
            return;
        }
    }
}
