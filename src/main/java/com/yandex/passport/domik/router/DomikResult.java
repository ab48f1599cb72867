/*
 * Carries the outcome of the login screens as one Parcelable value, so it can travel in a Bundle
 * or Intent to whatever handles the result. writeToParcel and the Parcel constructor must keep the
 * same four values in the same order: the account as an AccountRow, the client token, the login
 * action by name, and the payment arguments. Every Companion factory ends in the four-argument
 * constructor.
 */
package com.yandex.passport.domik.router;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.arguments.PaymentAuthArguments;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How the login screens ended: the account signed in and how (password, carousel, ...), with the
 * client token already got for it and the payment to confirm, when there are.
 */
public class DomikResult implements Parcelable {

    /**
     * Built with a null marker; the marker parameter takes no part in anything.
     */
    public static final Companion Companion = new Companion(null);

    @NonNull
    public final MasterAccount masterAccount;

    @Nullable
    public final AccessToken clientToken;

    @NonNull
    public final PassportLoginAction loginAction;

    @Nullable
    public final PaymentAuthArguments paymentAuthArguments;

    public DomikResult(@NonNull MasterAccount masterAccount, @Nullable AccessToken clientToken,
                       @NonNull PassportLoginAction loginAction, @Nullable PaymentAuthArguments paymentAuthArguments) {
        this.masterAccount = masterAccount;
        this.clientToken = clientToken;
        this.loginAction = loginAction;
        this.paymentAuthArguments = paymentAuthArguments;
    }

    protected DomikResult(@NonNull Parcel parcel) {
        // The account is rebuilt through AccountRow.toAccountInfo, the mirror of toAccountRow in
        // writeToParcel. The action is read back with valueOf, so if the stored name matches no
        // PassportLoginAction constant, this throws IllegalArgumentException.
        this(((AccountRow) parcel.readParcelable(AccountRow.class.getClassLoader())).toAccountInfo(),
                parcel.readParcelable(AccessToken.class.getClassLoader()),
                PassportLoginAction.valueOf(parcel.readString()),
                parcel.readParcelable(PaymentAuthArguments.class.getClassLoader()));
    }

    @NonNull
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @Nullable
    public AccessToken getClientToken() {
        return clientToken;
    }

    @NonNull
    public PassportLoginAction getLoginAction() {
        return loginAction;
    }

    @Nullable
    public PaymentAuthArguments getPaymentAuthArguments() {
        return paymentAuthArguments;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The account is flattened to its row form, and the reading constructor expects exactly
        // that type first.
        parcel.writeParcelable(masterAccount.toAccountRow(), flags);
        // writeParcelable accepts null, so a missing token or payment is written as null and reads
        // back as null.
        parcel.writeParcelable(clientToken, flags);
        parcel.writeString(loginAction.name());
        parcel.writeParcelable(paymentAuthArguments, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static field by name when it rebuilds the object from a Parcel.
     */
    public static final Creator<DomikResult> CREATOR = new Creator<DomikResult>() {
        @Override
        public DomikResult createFromParcel(Parcel parcel) {
            return new DomikResult(parcel);
        }

        @Override
        public DomikResult[] newArray(int size) {
            return new DomikResult[size];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        @NonNull
        public DomikResult create(@NonNull MasterAccount masterAccount, @Nullable AccessToken clientToken,
                                  @NonNull PassportLoginAction loginAction, @Nullable PaymentAuthArguments paymentAuthArguments) {
            return new DomikResult(masterAccount, clientToken, loginAction, paymentAuthArguments);
        }

        @NonNull
        public DomikResult create(@NonNull MasterAccount masterAccount, @Nullable AccessToken clientToken,
                                  @NonNull PassportLoginAction loginAction) {
            return create(masterAccount, clientToken, loginAction, null);
        }

        /**
         * Bit 8 of the mask leaves the payment arguments out.
         */
        @NonNull
        public DomikResult create(@NonNull MasterAccount masterAccount, @Nullable AccessToken clientToken,
                                  @NonNull PassportLoginAction loginAction, @Nullable PaymentAuthArguments paymentAuthArguments,
                                  int mask, Object marker) {
            // For example, mask 8 (binary 1000) or 9 drops the payment arguments even when they
            // are given, while mask 0 or 7 keeps them. No other bit changes anything, and marker
            // is ignored.
            return create(masterAccount, clientToken, loginAction, (mask & 8) != 0 ? null : paymentAuthArguments);
        }

        @NonNull
        public DomikResult fromAccount$default(@NonNull MasterAccount masterAccount, @Nullable AccessToken clientToken,
                                               @NonNull PassportLoginAction loginAction, @Nullable PaymentAuthArguments paymentAuthArguments,
                                               int mask, Object marker) {
            // The same as the masked create, under a second name.
            return create(masterAccount, clientToken, loginAction, paymentAuthArguments, mask, marker);
        }
    }
}
