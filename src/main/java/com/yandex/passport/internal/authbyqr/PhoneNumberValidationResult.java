/*
 * Immutable result of checking a phone number: the formatted number plus two flags telling whether
 * it is valid for a call and for a flash call. Equality, hashing and toString use all three
 * fields. validForCall has no getter, so callers read the public field.
 */
package com.yandex.passport.internal.authbyqr;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberValidationResult {
    public final String formattedPhoneNumber;

    public final boolean validForCall;

    public final boolean validForFlashCall;

    public PhoneNumberValidationResult(String formattedPhoneNumber, boolean validForCall, boolean validForFlashCall) {
        // A null formatted number throws here, so the field is never null afterwards.
        Intrinsics.checkNotNullParameter(formattedPhoneNumber, "formattedPhoneNumber");
        this.formattedPhoneNumber = formattedPhoneNumber;
        this.validForCall = validForCall;
        this.validForFlashCall = validForFlashCall;
    }

    public final String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public final boolean getValidForFlashCall() {
        return validForFlashCall;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PhoneNumberValidationResult) {
                PhoneNumberValidationResult other = (PhoneNumberValidationResult) obj;
                if (Intrinsics.areEqual(formattedPhoneNumber, other.formattedPhoneNumber) && validForCall == other.validForCall && validForFlashCall == other.validForFlashCall) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * For a number hash h with validForCall true and validForFlashCall false, the result is
     * (h*31+1)*31+0 = h*961+31.
     */
    public final int hashCode() {
        String formattedPhoneNumber = this.formattedPhoneNumber;
        int result = (formattedPhoneNumber != null ? formattedPhoneNumber.hashCode() : 0) * 31;
        result = (result + (validForCall ? 1 : 0)) * 31;
        return result + (validForFlashCall ? 1 : 0);
    }

    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("PhoneNumberValidationResult(formattedPhoneNumber=");
        stringbuilder.append(formattedPhoneNumber);
        stringbuilder.append(", validForCall=");
        stringbuilder.append(validForCall);
        stringbuilder.append(", validForFlashCall=");
        stringbuilder.append(validForFlashCall);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

}
