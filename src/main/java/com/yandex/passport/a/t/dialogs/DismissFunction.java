package com.yandex.passport.a.t.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Ссылка на метод {@link SheetViewModel#onDismiss()}.
 */
public final class DismissFunction extends FunctionReferenceImpl implements Function0 {

    /**
     * Arity 0, with the name and JVM signature of onDismiss. Keep them matching if that method
     * changes.
     */
    public DismissFunction(SheetViewModel viewModel) {
        super(0, viewModel, SheetViewModel.class, "onDismiss",
                "onDismiss()V", 0);
    }

    public final void invokeDismiss() {
        ((SheetViewModel) receiver).onDismiss();
    }

    @Override
    public Object invoke() {
        invokeDismiss();
        // Function0 must return a value, so Unit stands in for void.
        return Unit.INSTANCE;
    }
}
