/*
 * Kotlin zero-argument function object bound to a BaseActivity, so that the activity's onDismiss
 * can be passed wherever a Function0 is expected.
 */
package com.yandex.passport.a.t.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import com.yandex.passport.internal.views.dialogs.BaseActivity;

/**
 * Ссылка на метод {@link BaseActivity#onDismiss()}.
 */
public final class DismissFunction extends FunctionReferenceImpl implements Function0 {

    public DismissFunction(BaseActivity viewModel) {
        super(0, viewModel, BaseActivity.class, "onDismiss",
                "onDismiss()V", 0);
    }

    public final void invokeDismiss() {
        ((BaseActivity) receiver).onDismiss();
    }

    @Override
    public Object invoke() {
        invokeDismiss();
        // Function0 must return a value, so Unit.INSTANCE is returned for the void call.
        return Unit.INSTANCE;
    }
}
