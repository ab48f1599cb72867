/*
 * The step of the SDK authorization flow that hands the finished AuthorizationResult to the view
 * model. apply returns null, so no further step follows. The result is the only parceled state; it
 * is written and read by AuthorizationResult's own parcel methods, without a class name.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShowResultAction extends PresenterAction implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ShowResultCreator();
    public final AuthorizationResult result;

    public ShowResultAction(AuthorizationResult authorizationResult) {
        super();
        this.result = authorizationResult;
    }

    @Override
    public PresenterAction apply(AuthSdkViewModel authSdkViewModel) {
        authSdkViewModel.onTokenReceived(this.result);
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written directly, so a null result would fail here.
        this.result.writeToParcel(parcel, 0);
    }

    public static final class ShowResultCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ShowResultAction((AuthorizationResult) AuthorizationResult.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new ShowResultAction[size];
        }
    }
}
