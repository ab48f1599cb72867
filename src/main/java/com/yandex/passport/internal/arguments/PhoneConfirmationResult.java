/*
 * Models the server's two outcomes of a code request as subclasses of one Parcelable base:
 * Confirmed, where nothing was sent, and CodeSent or BindPhoneConfirmationResult, where a code
 * went out. The base holds the resend deadline and the code length. isPhoneConfirmed tells
 * Confirmed apart, since only that subclass overrides it. Each subclass writes and reads its own
 * fields, and the base has no Creator.
 */
package com.yandex.passport.internal.arguments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sign-in server's answer to a request for a confirmation code: the phone is confirmed
 * already, or a code was sent. Times are in milliseconds.
 */
public abstract class PhoneConfirmationResult implements Parcelable {
    /**
     * The moment before which a new code may not be asked for. Confirmed sets it to 0, as no code
     * was sent.
     */
    public final long denyResendUntil;
    /**
     * Number of digits in the code, or -1 when unknown. Confirmed always uses -1.
     */
    public final int codeLength;

    PhoneConfirmationResult(long denyResendUntil, int codeLength) {
        this.denyResendUntil = denyResendUntil;
        this.codeLength = codeLength;
    }

    /**
     * True when no code was sent because the phone is confirmed already.
     */
    public boolean isPhoneConfirmed() {
        return false;
    }

    public final long getDenyResendUntil() {
        return denyResendUntil;
    }

    public final int getCodeLength() {
        return codeLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The phone is confirmed already; no code was sent.
     */
    public static final class Confirmed extends PhoneConfirmationResult {
        public Confirmed() {
            // 0 and -1 fill the base fields because a confirmed phone has no code and no resend
            // wait.
            super(0, -1);
        }

        @Override
        public boolean isPhoneConfirmed() {
            return true;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }

        public static final Creator<Confirmed> CREATOR = new Creator<Confirmed>() {
            @Override
            public Confirmed createFromParcel(Parcel parcel) {
                return new Confirmed();
            }

            @Override
            public Confirmed[] newArray(int size) {
                return new Confirmed[size];
            }
        };
    }

    /**
     * A code was sent, of codeLength digits (-1 when unknown). A call's number follows
     * callingNumberTemplate when the code comes by a call.
     */
    public static final class CodeSent extends PhoneConfirmationResult {
        public final String callingNumberTemplate;

        public CodeSent(long denyResendUntil, String callingNumberTemplate, int codeLength) {
            super(denyResendUntil, codeLength);
            this.callingNumberTemplate = callingNumberTemplate;
        }

        public final String getCallingNumberTemplate() {
            return callingNumberTemplate;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes deadline, template, length, the same order as the constructor's parameters,
            // so the Creator can pass the reads straight through.
            parcel.writeLong(denyResendUntil);
            parcel.writeString(callingNumberTemplate);
            parcel.writeInt(codeLength);
        }

        public static final Creator<CodeSent> CREATOR = new Creator<CodeSent>() {
            @Override
            public CodeSent createFromParcel(Parcel parcel) {
                return new CodeSent(parcel.readLong(), parcel.readString(), parcel.readInt());
            }

            @Override
            public CodeSent[] newArray(int size) {
                return new CodeSent[size];
            }
        };
    }

    /**
     * A code was sent to bind the phone number to an account, on the track that goes on.
     */
    public static final class BindPhoneConfirmationResult extends PhoneConfirmationResult {
        public final String trackId;
        public final String phoneNumber;

        public BindPhoneConfirmationResult(String trackId, String phoneNumber, long denyResendUntil, int codeLength) {
            super(denyResendUntil, codeLength);
            this.trackId = trackId;
            this.phoneNumber = phoneNumber;
        }

        public final String getTrackId() {
            return trackId;
        }

        public final String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes the two strings first, then the deadline and length, as the constructor takes
            // them. The parcel holds no tag for the subclass, so it must be read with this class's
            // Creator.
            parcel.writeString(trackId);
            parcel.writeString(phoneNumber);
            parcel.writeLong(denyResendUntil);
            parcel.writeInt(codeLength);
        }

        public static final Creator<BindPhoneConfirmationResult> CREATOR = new Creator<BindPhoneConfirmationResult>() {
            @Override
            public BindPhoneConfirmationResult createFromParcel(Parcel parcel) {
                return new BindPhoneConfirmationResult(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt());
            }

            @Override
            public BindPhoneConfirmationResult[] newArray(int size) {
                return new BindPhoneConfirmationResult[size];
            }
        };
    }
}
