/*
 * A Parcelable state for an account whose consent request is already known. It decides whether the
 * user must confirm before auth goes on. If the request is completed, or the SDK forces
 * confirmation, apply hands the request to onAuthRequired and stops the loop; otherwise it moves
 * straight to SdkAuthAction. onContinue and startAccountChooser read its fields when the user acts
 * on the consent screen.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.utils.ArgumentsUtils;
import org.jetbrains.annotations.NotNull;

public class ContinueAuthState extends PresenterAction implements Parcelable {

      public final ConfirmRequest properties;
      public final MasterAccount masterAccount;
      public static final Parcelable.Creator<ContinueAuthState> CREATOR = new ContinueAuthStateCreator();
       @Override
       public MasterAccount getMasterAccount() {
          return this.masterAccount;
       }
       @Override
       public PresenterAction apply(AuthSdkViewModel presenter) {
          // Example: with isCompleted false and isForceConfirm false it returns SdkAuthAction and
          // shows no screen. If either is true, consent is shown and the loop stops.
          if (properties.isCompleted() || presenter.authSdkParams.isForceConfirm()) {
              presenter.onAuthRequired(properties, masterAccount);
              return null;
          }
          return new SdkAuthAction(properties, masterAccount);
       }
       @Override
       public void writeToParcel(Parcel parcel, int flag) {
          parcel.writeParcelable(properties, flag);
          parcel.writeParcelable(masterAccount, flag);
       }
       /**
        * Reads the request and then the account, matching the order of writeToParcel.
        */
       public ContinueAuthState(Parcel parcel) {
          super(parcel);
          this.properties = (ConfirmRequest) parcel.readParcelable(ConfirmRequest.class.getClassLoader());
          this.masterAccount = ArgumentsUtils.restoreParcelable(parcel.readParcelable(MasterAccount.class.getClassLoader()));
      }
      public ContinueAuthState(@NotNull ConfirmRequest properties, @NotNull MasterAccount account) {
              this.properties = properties;
              this.masterAccount = account;
      }

}
