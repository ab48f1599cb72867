/*
 * A Parcelable state kept while the account chooser is open. It holds the uid to fall back to and
 * a flag that rules the fallback out. Its apply returns null, so the state loop stops here and
 * waits for onActivityResult.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.Uid;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeAccountState extends PresenterAction implements Parcelable {

    @NotNull
      public static final Parcelable.Creator<ChangeAccountState> CREATOR = new ChangeAccountStateCreator();
      @Nullable public final Uid account;
      public final boolean isFinal;
      
      @Override
      public PresenterAction apply(AuthSdkViewModel presenter) {
        return null;
      }
      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flag) {
        // The layout is the account as a nested Parcelable, then the flag as one byte, 1 or 0.
        parcel.writeParcelable(account, flag);
        parcel.writeByte(isFinal ? (byte) 1 : (byte) 0);
      }
      /**
       * Reads the account and then the flag, in the order writeToParcel writes them; any nonzero
       * byte means true.
       */
      public ChangeAccountState(Parcel parcel) {
        super(parcel);
        ClassLoader classLoader = Uid.class.getClassLoader();
        Uid uid = parcel.readParcelable(classLoader);
        this.account = uid;
        this.isFinal = parcel.readByte() != 0;
      }

      /**
       * The one-argument form leaves isFinal false, so a cancelled chooser can return to this
       * account.
       */
      public ChangeAccountState(@Nullable Uid account) {
        this.account = account;
        this.isFinal = false;
      }

      public ChangeAccountState(@Nullable Uid account, boolean isFinal) {
        this.account = account;
        this.isFinal = isFinal;
      }
}
