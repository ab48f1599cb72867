/*
 * Form-request variant of the composing lambdas. apply adds the AccountApiClient's device id, then
 * invokes the wrapped block, and invoke casts its argument to FormRequestBuilder.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposedRequest extends Lambda implements Function1 {
    public final AccountApiClient $commonParams;
    public final Function1 $block;

    public ComposedRequest(AccountApiClient accountApiClient, Function1 block) {
        super(1);
        this.$commonParams = accountApiClient;
        this.$block = block;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        Intrinsics.checkNotNullParameter(formRequestBuilder, "$receiver");
        AccountApiClient accountApiClient = this.$commonParams;
        // The device id goes on before the block runs, so every form request built through this
        // wrapper carries it, whatever the block adds.
        AccountApiClient.addDeviceId(accountApiClient, formRequestBuilder);
        this.$block.invoke(formRequestBuilder);
    }
}
