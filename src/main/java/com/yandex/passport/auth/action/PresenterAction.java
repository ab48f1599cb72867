/*
 * Base of the parcelable steps of the SDK authorization flow. apply runs a step against
 * AuthSdkViewModel and returns the next step. getMasterAccount returns null unless a subclass
 * overrides it.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.MasterAccount;

public abstract class PresenterAction implements Parcelable {
    public PresenterAction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract PresenterAction apply(AuthSdkViewModel authSdkViewModel);

    public PresenterAction(Parcel parcel) {
    }

    public MasterAccount getMasterAccount() {
        return null;
    }
}
