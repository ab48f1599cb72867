/*
 * Turns payment-confirmation arguments into a view intent aimed at one specific app. It tries each
 * target package in the order the arguments list them and returns the first intent the
 * PackageManager can resolve.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.arguments.PaymentAuthArguments;

/**
 * Opens the confirmation of a payment in the payment application the server named, when one of
 * them is installed and opens the confirmation page.
 */
public final class PaymentIntentHelper {
    /**
     * Private, so the class is used only through its static method.
     */
    private PaymentIntentHelper() {
    }

    /**
     * The intent of the first named application that opens the page, or null to open it on the web.
     */
    @Nullable
    public static Intent createNativeIntent(@NonNull Context context, @NonNull PaymentAuthArguments arguments, @NonNull Uid uid) {
        for (String packageName : arguments.getTargetPackageNames()) {
            // Each intent views the payment URL, is restricted to one package, and carries the
            // account's uid value as an extra named "uid".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arguments.getPaymentAuthUrl()))
                    .setPackage(packageName)
                    .putExtra("uid", uid.getValue());
            // resolveActivity gives null when the package is missing or has no activity for this
            // URL, so the loop moves on. An empty package list returns null at once.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
        }
        return null;
    }
}
