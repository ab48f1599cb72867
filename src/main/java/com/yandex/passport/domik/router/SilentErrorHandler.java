/*
 * Overrides CarouselCallbacks to treat every error code as handled while supplying no message.
 */
package com.yandex.passport.domik.router;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SilentErrorHandler extends CarouselCallbacks {
    @Override // com.yandex.passport.domik.router.CarouselCallbacks
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        return true;
    }

    @Override // com.yandex.passport.domik.router.CarouselCallbacks
    public String getErrorMessage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null message means there is no text to show.
        return null;
    }
}
