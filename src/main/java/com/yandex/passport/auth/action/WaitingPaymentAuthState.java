/*
 * A Parcelable state kept while the payment web page is open. It holds the account, its consent
 * request and the payment arguments. Its apply returns null, so the state loop in AuthSdkViewModel
 * stops here, and onActivityResult later reads the account and the request to choose the next
 * state. Equality, hash code and string form all cover the same three fields.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.internal.arguments.PaymentAuthArguments;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaitingPaymentAuthState extends PresenterAction implements Parcelable {

   public final MasterAccount masterAccount;
   public final ConfirmRequest permissionsResult;
   public final PaymentAuthArguments arguments;
   @NotNull
   public static final Parcelable.Creator CREATOR = new WaitingPaymentAuthStateCreator();

 public final ConfirmRequest getPermissionsResult() {
      return this.permissionsResult;
   }

   @NotNull
   @Override
   public MasterAccount getMasterAccount() {
      return this.masterAccount;
   }

   @Nullable
   @Override
   public PresenterAction apply(@NotNull AuthSdkViewModel presenter) {
      // The check runs before the null result; no further state is produced until the payment
      // result arrives.
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      return null;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same instance is equal at once. Otherwise the other object must be of this type, with
      // account, request and arguments each equal under the null-safe Intrinsics.areEqual.
      if (this != other) {
         if (other instanceof WaitingPaymentAuthState) {
            WaitingPaymentAuthState otherState = (WaitingPaymentAuthState)other;
            if (!Intrinsics.areEqual(this.getMasterAccount(), otherState.getMasterAccount())) {
               return false;
            }

            if (!Intrinsics.areEqual(this.permissionsResult, otherState.permissionsResult)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.arguments, otherState.arguments)) {
               return false;
            }

            return true;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      MasterAccount account = this.getMasterAccount();
      // Folds the fields with multiplier 31, using 0 for a null field. Example: field hashes 1, 2
      // and 3 give (1*31+2)*31+3 = 1026.
      int result = (account != null ? account.hashCode() : 0) * 31;
      ConfirmRequest request = this.permissionsResult;
      result = (result + (request != null ? request.hashCode() : 0)) * 31;
      PaymentAuthArguments paymentArguments = this.arguments;
      return result + (paymentArguments != null ? paymentArguments.hashCode() : 0);
   }

   @NotNull
   @Override
   public String toString() {
      // Produces WaitingPaymentAuthState(masterAccount=..., permissionsResult=..., arguments=...)
      // using each field's own toString.
      StringBuilder response = new StringBuilder();
      response.append("WaitingPaymentAuthState(masterAccount=");
      MasterAccount saccounts = this.getMasterAccount();
      response.append((Object) saccounts);
      response.append(", permissionsResult=");
      response.append((Object) this.permissionsResult);
      response.append(", arguments=");
      response.append(this.arguments);
      response.append(")");
      return response.toString();
   }

   @Override
   public void writeToParcel(@NotNull Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The layout is the account as a nested Parcelable, then the request and the arguments
      // written inline by their own writeToParcel. The creator below must read them in this exact
      // order.
      parcel.writeParcelable(this.masterAccount, flags);
      this.permissionsResult.writeToParcel(parcel, 0);
      this.arguments.writeToParcel(parcel, 0);
   }

   public WaitingPaymentAuthState(@NotNull MasterAccount masterAccount, @NotNull ConfirmRequest permissionsResult, @NotNull PaymentAuthArguments arguments) {
      super();
      // Rejects null for all three fields; writeToParcel calls methods on the request and the
      // arguments directly.
      Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
      Intrinsics.checkNotNullParameter(permissionsResult, "permissionsResult");
      Intrinsics.checkNotNullParameter(arguments, "arguments");
      this.masterAccount = masterAccount;
      this.permissionsResult = permissionsResult;
      this.arguments = arguments;
   }

   /**
    * Uses the raw Parcelable.Creator type, so createFromParcel returns Object and newArray returns
    * Object[].
    */
   public static final class WaitingPaymentAuthStateCreator implements Parcelable.Creator {
      @NotNull
      @Override
      public final Object createFromParcel(@NotNull Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads the account with this class's loader, then the request and the arguments through
         // their own CREATORs, matching the order of writeToParcel.
         return new WaitingPaymentAuthState((MasterAccount)in.readParcelable(WaitingPaymentAuthState.class.getClassLoader()), (ConfirmRequest)ConfirmRequest.CREATOR.createFromParcel(in), (PaymentAuthArguments)PaymentAuthArguments.CREATOR.createFromParcel(in));
      }

      @NotNull
      @Override
      public final Object[] newArray(int size) {
         // Makes an array of the concrete type even though the declared return type is Object[].
         return new WaitingPaymentAuthState[size];
      }
   }
}
