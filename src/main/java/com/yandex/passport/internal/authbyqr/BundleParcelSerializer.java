/*
 * Parceler that stores a MasterAccount inside a parcel as a nested Bundle. Writing uses
 * MasterAccount.Companion.toBundle, and reading uses readBundle followed by fromBundle, so the
 * account's own bundle format decides what the parcel holds.
 */
package com.yandex.passport.internal.authbyqr;

import android.os.Bundle;
import android.os.Parcel;

import com.yandex.passport.internal.MasterAccount;

import java.util.Objects;

import kotlinx.android.parcel.Parceler;

public final class BundleParcelSerializer implements Parceler<MasterAccount> {

    public static final BundleParcelSerializer INSTANCE = new BundleParcelSerializer();

    @Override
    public MasterAccount create(Parcel parcel) {
        // MasterAccount's class loader is passed so the entries inside the bundle can be
        // unparcelled; a missing bundle fails here with NullPointerException.
        Bundle bundle = Objects.requireNonNull(parcel.readBundle(MasterAccount.class.getClassLoader()));

        return MasterAccount.Companion.fromBundle(bundle);
    }

    @Override
    public void write(MasterAccount $this$write, Parcel parcel, int i) {
        parcel.writeBundle(MasterAccount.Companion.toBundle($this$write));
    }

    @Override
    public MasterAccount[] newArray(int size) {
        return new MasterAccount[size];
    }
}
