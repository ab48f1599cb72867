/*
 * Wraps CarouselFragment.showRemoveAccountDialog as a one-argument Kotlin function bound to one
 * fragment, so an account can be passed to it wherever a Function1 is expected.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RemoveAccountReference extends FunctionReferenceImpl implements Function1 {
    public RemoveAccountReference(CarouselFragment fragment) {
        // Passes arity 1, the bound fragment, and the name and JVM signature strings that describe
        // the target method.
        super(1, fragment, CarouselFragment.class, "showRemoveAccountDialog", "showRemoveAccountDialog(Lcom/yandex/passport/internal/MasterAccount;)V", 0);
    }

    public final void invokeRemoveAccount(MasterAccount p1) {
        CarouselFragment.showRemoveAccountDialog((CarouselFragment)this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument to MasterAccount and returns Unit.INSTANCE, as a Unit-returning
        // Kotlin function must.
        this.invokeRemoveAccount((MasterAccount)p1);
        return Unit.INSTANCE;
    }
}
