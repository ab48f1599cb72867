/*
 * Wraps the Google Play services hint picker for phone numbers. getHintRequest builds the
 * IntentSender a caller launches, and getPhoneNumber reads the picked number back out of the
 * activity result. The two are used in that order, with getPhoneNumber receiving the result code
 * and Intent that the launched picker returned.
 */
package com.yandex.passport.internal.core.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;

/**
 * Listens for the sign-in SMS the server sends to this device, and asks the system for the
 * device's phone numbers (through Google Play services' hint picker) to fill the phone field.
 */
public class SmsRetriever {

    @NonNull public final Context context;

    /** The code of the last sign-in SMS this device received; none is read on this build. */
    @Nullable
    private volatile String smsCode;

    public SmsRetriever(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * The picker of the device's phone numbers; its answer comes back to getPhoneNumber.
     */
    @NonNull
    public IntentSender getHintRequest() {
        // Only phone-number identifiers are requested, so the picker offers the device's numbers.
        final HintRequest request = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        return Credentials.getClient(context).getHintPickerIntent(request).getIntentSender();
    }

    /**
     * The number the user picked, or null when none was.
     */
    @Nullable
    public String getPhoneNumber(final int resultCode, @Nullable final Intent data) {
        // A cancelled picker (any code other than RESULT_OK) or a missing Intent yields null
        // rather than an exception.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        final Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
        // The picked credential's id is the number. An Intent without the credential extra also
        // yields null.
        return credential != null ? credential.getId() : null;
    }

    @Nullable
    public String getSmsCode() {
        return smsCode;
    }
}
