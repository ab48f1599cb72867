/*
 * A zero-argument function, shared as INSTANCE, that reads the ExperimentsSchema from the
 * process-wide Passport component each time it is invoked.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class GlobalComponentProvider
extends Lambda<ExperimentsSchema> implements Function0<ExperimentsSchema> {
    public static final GlobalComponentProvider INSTANCE;

    @NotNull
    @Override
    public final ExperimentsSchema invoke() {
        // The component is fetched on every call and never cached here. A null result fails the
        // check below, with the call text as its message.
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(
            component,
            "DaggerWrapper.getPassportProcessGlobalComponent()");
        // Casts the global component to PassportComponent and takes the schema from
        // getChooserHelper.
        ExperimentsSchema experimentsSchema =
            ((PassportComponent) component).getChooserHelper();
        return experimentsSchema;
    }

    public GlobalComponentProvider() {
        super(0);
    }

    static {
        // Created once, when the class initialises. The function keeps no state, so one instance
        // serves every caller.
        GlobalComponentProvider _globalComponentProvider = new GlobalComponentProvider();
        INSTANCE = _globalComponentProvider;
    }
}
