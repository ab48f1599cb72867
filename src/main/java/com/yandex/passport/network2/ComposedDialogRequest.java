/*
 * Wraps another builder lambda for multipart requests. apply first adds the device id taken from
 * the given AccountApiClient, then runs the wrapped block on the same builder. invoke adapts this
 * to Function1.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.MultipartRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposedDialogRequest extends Lambda implements Function1 {
    public final AccountApiClient $commonParams;
    public final Function1 $block;

    public ComposedDialogRequest(AccountApiClient accountApiClient, Function1 block) {
        super(1);
        this.$commonParams = accountApiClient;
        this.$block = block;
    }

    @Override
    public Object invoke(Object obj) {
        apply((MultipartRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(MultipartRequestBuilder multipartRequestBuilder) {
        Intrinsics.checkNotNullParameter(multipartRequestBuilder, "$receiver");
        AccountApiClient accountApiClient = this.$commonParams;
        // addDeviceId is static and takes the client explicitly. It runs before the block, so the
        // block works on a builder that already carries the device id.
        AccountApiClient.addDeviceId(accountApiClient, multipartRequestBuilder);
        // The block's return value is discarded; only its changes to the builder matter.
        this.$block.invoke(multipartRequestBuilder);
    }
}
