/*
 * Holds one phone-binding run as a parcelable track: the BaseTrack fields plus the signed-in
 * MasterAccount. Changes go through withPhone and withTrackId, which copy the track and set one
 * field on the copy, so a track already handed to a screen stays as it was. The parcel holds the
 * BaseTrack part first and the account bundle after it, and the private constructor reads them
 * back in that order.
 */
package com.yandex.passport.internal.ui.bindphone;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;

/**
 * A phone being bound to a signed-in account: the account, the phone typed and, once the server
 * sent the code, the track it gave.
 */
public final class BindPhoneTrack extends BaseTrack {
    @NonNull
    public final MasterAccount masterAccount;

    public BindPhoneTrack(@NonNull LoginProperties properties, @NonNull MasterAccount masterAccount) {
        super(properties);
        this.masterAccount = masterAccount;
        // The environment comes from the account's uid, not from the properties, so the track
        // points where the account lives.
        this.environment = masterAccount.getUid().getEnvironment();
    }

    private BindPhoneTrack(@NonNull Parcel parcel) {
        super(parcel);
        // Must read exactly what writeToParcel wrote after the base fields: one bundle, which
        // becomes the account again.
        masterAccount = MasterAccount.Companion.fromBundle(parcel.readBundle(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the base fields, which is the order the parcel constructor reads them in.
        parcel.writeBundle(MasterAccount.Companion.toBundle(masterAccount));
    }

    public static final Creator<BindPhoneTrack> CREATOR = new Creator<BindPhoneTrack>() {
        @Override
        public BindPhoneTrack createFromParcel(Parcel parcel) {
            return new BindPhoneTrack(parcel);
        }

        @Override
        public BindPhoneTrack[] newArray(int size) {
            return new BindPhoneTrack[size];
        }
    };

    /** The account's sign-in, for a relogin when its token no longer works. */
    @NonNull
    public AuthTrack getAuthTrack() {
        return AuthTrack.Companion.create(properties).withAccount(masterAccount).withLogin(masterAccount.getPrimaryDisplayName());
    }

    @Nullable
    public String getPhone() {
        return phoneNumber;
    }

    @NonNull
    public BindPhoneTrack withPhone(@Nullable String phone) {
        // copy() returns a new track, so the caller's track keeps its old phone. A null phone
        // clears the number on the copy.
        final BindPhoneTrack track = copy();
        track.phoneNumber = phone;
        return track;
    }

    @NonNull
    public BindPhoneTrack withTrackId(@Nullable String trackId) {
        final BindPhoneTrack track = copy();
        // Same copy-then-set step as withPhone, so earlier tracks keep their old trackId.
        track.trackId = trackId;
        return track;
    }
}
