/*
 * Rebuilds a SdkAuthAction through its parcel constructor, and makes typed arrays of it for the
 * Parcelable machinery.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

public final class SdkAuthActionCreator implements Parcelable.Creator<SdkAuthAction> {
    @Override
    public SdkAuthAction createFromParcel(Parcel parcel) {
        return new SdkAuthAction(parcel);
    }

    @Override
    public SdkAuthAction[] newArray(int size) {
        return new SdkAuthAction[size];
    }
}
