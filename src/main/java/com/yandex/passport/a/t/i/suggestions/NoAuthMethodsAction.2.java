package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.ui.EventError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoAuthMethodsAction extends Lambda implements Function0 {
    public final SuggestedAccountsViewModel this$0;

    public NoAuthMethodsAction(SuggestedAccountsViewModel vm) {
        super(0);
        this.this$0 = vm;
    }

    @Override
    public Object invoke() {
        authorize();
        return Unit.INSTANCE;
    }

    /**
     * The error is posted to the shared errors stream with the fixed code "no auth methods", not
     * thrown.
     */
    public final void authorize() {
        this.this$0.getErrors().postValue(new EventError("no auth methods", null, 2, null));
    }
}
