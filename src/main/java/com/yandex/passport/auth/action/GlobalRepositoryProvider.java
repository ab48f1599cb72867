/*
 * A zero-argument function, shared as INSTANCE, that reads the ImageLoader from the process-wide
 * Passport component each time it is invoked.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.network2.ImageLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class GlobalRepositoryProvider
extends Lambda<ImageLoader> implements Function0<ImageLoader> {
    public static final GlobalRepositoryProvider INSTANCE;

    @NotNull
    @Override
    public final ImageLoader invoke() {
        // The component is fetched on every call and never cached here. A null result fails the
        // check below, with the call text as its message.
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(
            component,
            "DaggerWrapper.getPassportProcessGlobalComponent()");
        // Casts the global component to PassportComponent and takes the loader from
        // getImageLoadingClient.
        ImageLoader r = ((PassportComponent) component).getImageLoadingClient();
        return r;
    }

    public GlobalRepositoryProvider() {
        super(0);
    }

    static {
        // Created once, when the class initialises. The function keeps no state, so one instance
        // serves every caller.
        GlobalRepositoryProvider _globalRepositoryProvider = new GlobalRepositoryProvider();
        INSTANCE = _globalRepositoryProvider;
    }
}
