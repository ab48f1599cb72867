/*
 * Holds one stored account record as nine strings, of which only name is non-null, and turns it
 * into either a platform Account or a MasterAccount. toAccountInfo chooses between the current and
 * the legacy representation by which fields are filled. toString, equals and hashCode cover every
 * field, so two rows compare by full content. The Parcelable half writes and reads the fields in
 * one fixed order, and the constructor's parameter order must keep matching it.
 */
package com.yandex.passport.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.utils.MaskUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AccountRow implements Parcelable {

    /**
     * Rows are paired by this value in AccountsDelta.diff. hashCode dereferences it without a null
     * check, so it must never be null.
     */
    @NonNull
    public final String name;

    @Nullable
    public final String masterTokenValue;

    @Nullable
    public final String uid;

    @Nullable
    public final String userInfoBody;

    @Nullable
    public final String userInfoMeta;

    @Nullable
    public final String stashBody;

    @Nullable
    public final String legacyAccountType;

    @Nullable
    public final String legacyAffinity;

    @Nullable
    public final String legacyExtraDataBody;

    public AccountRow(@NonNull final String name,
                      @Nullable final String masterTokenValue,
                      @Nullable final String uid,
                      @Nullable final String userInfoBody,
                      @Nullable final String userInfoMeta,
                      @Nullable final String stashBody,
                      @Nullable final String legacyAccountType,
                      @Nullable final String legacyAffinity,
                      @Nullable final String legacyExtraDataBody) {
        this.name = name;
        this.masterTokenValue = masterTokenValue;
        this.uid = uid;
        this.userInfoBody = userInfoBody;
        this.userInfoMeta = userInfoMeta;
        this.stashBody = stashBody;
        this.legacyAccountType = legacyAccountType;
        this.legacyAffinity = legacyAffinity;
        this.legacyExtraDataBody = legacyExtraDataBody;
    }

    @NonNull
    public Account toAccount() {
        // Only name survives here, and the type is always AccountConstants.ACCOUNT_TYPE. Two rows
        // that differ only in token or user info therefore map to equal Account objects.
        return new Account(name, AccountConstants.ACCOUNT_TYPE);
    }

    @Nullable
    public MasterAccount toAccountInfo() {
        // The current format wins whenever uid and userInfoBody are both present, even if legacy
        // data is also filled. With uid set but userInfoBody null, a row that has
        // legacyExtraDataBody falls through to LegacyAccount instead.
        if (uid != null && userInfoBody != null) {
            return AccountDetails.factory.create(name, masterTokenValue, uid, userInfoBody, userInfoMeta,
                    stashBody, legacyExtraDataBody);
        }
        if (legacyExtraDataBody != null) {
            return LegacyAccount.factory.create(name, masterTokenValue, legacyExtraDataBody, legacyAccountType,
                    legacyAffinity);
        }
        // Neither representation is complete, so callers get null rather than an exception and
        // must handle it.
        return null;
    }

    //
    // Object
    //

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AccountRow(");
        sb.append("name='").append(name).append("', ");
        // Only the master token goes through MaskUtils.maskHalf; every other field, including user
        // info, is printed as is.
        sb.append("masterTokenValue=").append(MaskUtils.maskHalf(masterTokenValue)).append(", ");
        sb.append("uidString=").append(uid).append(", ");
        sb.append("userInfoBody=").append(userInfoBody).append(", ");
        sb.append("userInfoMeta=").append(userInfoMeta).append(", ");
        sb.append("stashBody=").append(stashBody).append(", ");
        sb.append("legacyAccountType=").append(legacyAccountType).append(", ");
        sb.append("legacyAffinity=").append(legacyAffinity).append(", ");
        sb.append("legacyExtraDataBody=").append(legacyExtraDataBody);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(final Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof AccountRow)) {
            return false;
        }
        final AccountRow thatRow = (AccountRow) that;
        // Intrinsics.areEqual compares null-safely, so two null fields count as equal. The fields
        // checked are exactly those hashed below, which keeps equals and hashCode consistent.
        return Intrinsics.areEqual(name, thatRow.name)
                && Intrinsics.areEqual(masterTokenValue, thatRow.masterTokenValue)
                && Intrinsics.areEqual(uid, thatRow.uid)
                && Intrinsics.areEqual(userInfoBody, thatRow.userInfoBody)
                && Intrinsics.areEqual(userInfoMeta, thatRow.userInfoMeta)
                && Intrinsics.areEqual(stashBody, thatRow.stashBody)
                && Intrinsics.areEqual(legacyAccountType, thatRow.legacyAccountType)
                && Intrinsics.areEqual(legacyAffinity, thatRow.legacyAffinity)
                && Intrinsics.areEqual(legacyExtraDataBody, thatRow.legacyExtraDataBody);
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold in which a null field contributes 0.
        int result = name.hashCode();
        result = 31 * result + (masterTokenValue != null ? masterTokenValue.hashCode() : 0);
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        result = 31 * result + (userInfoBody != null ? userInfoBody.hashCode() : 0);
        result = 31 * result + (userInfoMeta != null ? userInfoMeta.hashCode() : 0);
        result = 31 * result + (stashBody != null ? stashBody.hashCode() : 0);
        result = 31 * result + (legacyAccountType != null ? legacyAccountType.hashCode() : 0);
        result = 31 * result + (legacyAffinity != null ? legacyAffinity.hashCode() : 0);
        result = 31 * result + (legacyExtraDataBody != null ? legacyExtraDataBody.hashCode() : 0);
        return result;
    }

    //
    // Parcelable
    //

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Write order is the contract with createFromParcel. Reordering, adding or removing a
        // field here without the same change there shifts every later string into the wrong field.
        parcel.writeString(name);
        parcel.writeString(masterTokenValue);
        parcel.writeString(uid);
        parcel.writeString(userInfoBody);
        parcel.writeString(userInfoMeta);
        parcel.writeString(stashBody);
        parcel.writeString(legacyAccountType);
        parcel.writeString(legacyAffinity);
        parcel.writeString(legacyExtraDataBody);
    }

    public static final Creator<AccountRow> CREATOR = new Creator<AccountRow>() {
        public AccountRow createFromParcel(@NonNull Parcel in) {
            // Java evaluates the nine readString calls left to right, so they line up with the
            // constructor parameters in the order writeToParcel used.
            return new AccountRow(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        public AccountRow[] newArray(int size) {
            return new AccountRow[size];
        }
    };
}
