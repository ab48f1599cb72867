/*
 * Reads facts about the running application and device from the Android Context: the package name,
 * the ANDROID_ID setting, the resource and default locales, a country code and a signing
 * certificate digest. Each call reads afresh, with nothing cached. The logger reports only a
 * failed signature lookup and defaults to a blank logger.
 */
package com.yandex.passport.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * What the requests tell the server about this application and device.
 */
public class ContextUtils {

    @NonNull
    public final Context context;

    @NonNull
    public final PassportLogger logger;

    public ContextUtils(@NonNull final Context context, @NonNull final PassportLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public ContextUtils(@NonNull final Context context) {
        this(context, PassportLogger.BlankLogger.INSTANCE);
    }

    @NonNull
    public String getApplicationId() {
        return context.getPackageName();
    }

    @SuppressLint("HardwareIds")
    @Nullable
    public String getDeviceId() {
        // Read from the secure settings provider; returns null when the setting has no value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The locale of the application's resources, which the screens are shown in.
     */
    @NonNull
    public Locale getUiLocale() {
        return context.getResources().getConfiguration().locale;
    }

    @NonNull
    public Locale getLocale() {
        // The JVM default locale, which can differ from getUiLocale when the application's
        // resource configuration is changed.
        return Locale.getDefault();
    }

    @NonNull
    public String getLanguage() {
        return getUiLocale().getLanguage();
    }

    @NonNull
    public String getDefaultLanguage() {
        return getLocale().getLanguage();
    }

    /**
     * The country the phone numbers typed are formatted for: the SIM's, else the locale's.
     */
    @NonNull
    public String getCountryIso() {
        final android.telephony.TelephonyManager telephony =
                (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String simCountry = telephony != null ? telephony.getSimCountryIso() : null;
        // An empty or missing SIM value falls back to the locale's country, which may itself be
        // empty. Upper-casing with Locale.US keeps the result independent of the default locale,
        // so "ru" becomes "RU".
        return (simCountry != null && !simCountry.isEmpty() ? simCountry : getUiLocale().getCountry()).toUpperCase(Locale.US);
    }

    /**
     * Base64 of the SHA-256 of the application's first signing certificate, or null when the
     * package manager gives none.
     */
    @Nullable
    public String getAppSignature() {
        try {
            final PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            final Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first certificate is hashed. A SHA-256 digest is 32 bytes, which NO_WRAP
            // Base64 turns into 44 characters with no line break.
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Both failures are logged at WARN and end in null, the same result as a package with
            // no signatures.
            logger.log(Log.WARN, Logger.TAG, "No application signature", e);
            return null;
        }
    }
}
