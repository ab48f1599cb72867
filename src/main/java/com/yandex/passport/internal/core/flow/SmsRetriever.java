package com.yandex.passport.internal.core.flow;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Listens for the sign-in SMS the server sends to this device.
 */
public class SmsRetriever {

    @NonNull public final Context context;

    public SmsRetriever(@NonNull final Context context) {
        this.context = context;
    }
}
