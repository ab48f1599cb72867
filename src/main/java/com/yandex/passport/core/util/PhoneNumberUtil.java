package com.yandex.passport.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

/**
 * The phone number of this device, for the phone field to start with.
 */
public final class PhoneNumberUtil {
    private PhoneNumberUtil() {
    }

    /**
     * Null when the SIM does not tell it, or the application may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Nullable
    public static String getDevicePhoneNumber(Context context) {
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A null service, as on a device without telephony, gives null without calling
            // anything.
            return telephony != null ? telephony.getLine1Number() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
