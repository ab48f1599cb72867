/*
 * Wraps CarouselFragment.onAccountSelected as a one-argument Kotlin function bound to one
 * fragment, so that fragment's selection handler can be passed wherever a Function1 taking a
 * MasterAccount is expected.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AccountSelectedReference extends FunctionReferenceImpl implements Function1 {
    public AccountSelectedReference(CarouselFragment fragment) {
        // Passes arity 1, the fragment as bound receiver, and the name and JVM signature strings
        // that describe the referenced method.
        super(1, fragment, CarouselFragment.class, "onAccountSelected", "onAccountSelected(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }

    public final void invokeAccountSelected(MasterAccount p1) {
        CarouselFragment.onAccountSelected((CarouselFragment)this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a MasterAccount fails this cast with ClassCastException. A
        // Unit-returning Kotlin function must hand back Unit.INSTANCE.
        this.invokeAccountSelected((MasterAccount)p1);
        return Unit.INSTANCE;
    }
}
