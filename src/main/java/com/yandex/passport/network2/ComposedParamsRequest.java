/*
 * Composes a plain RequestBuilder lambda. The device id from the AccountApiClient is added first,
 * and the wrapped block then adds its own path and parameters on the same builder.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposedParamsRequest extends Lambda implements Function1 {
    public final AccountApiClient $commonParams;
    public final Function1 $block;

    public ComposedParamsRequest(AccountApiClient accountApiClient, Function1 block) {
        super(1);
        this.$commonParams = accountApiClient;
        this.$block = block;
    }

    @Override
    public Object invoke(Object obj) {
        apply((RequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(RequestBuilder requestBuilder) {
        // A null receiver throws at once, so neither the device id nor the block is applied to it.
        Intrinsics.checkNotNullParameter(requestBuilder, "$receiver");
        AccountApiClient accountApiClient = this.$commonParams;
        AccountApiClient.addDeviceId(accountApiClient, requestBuilder);
        // Runs after the device id step. Reordering would change which parameters are already on
        // the builder when the block runs.
        this.$block.invoke(requestBuilder);
    }
}
