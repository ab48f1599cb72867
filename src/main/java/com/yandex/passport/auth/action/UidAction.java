/*
 * A step of the SDK authorization flow that turns an optional uid into an account. It then moves
 * on to AccountAction or opens the account chooser. With a uid, the account is looked up in the
 * current snapshot. Without one, the accounts that pass the login filter are counted. Only the uid
 * is parceled, and it may be null.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;

import java.util.List;

public class UidAction extends PresenterAction implements Parcelable {
    public static final Parcelable.Creator<UidAction> CREATOR = new UidActionCreator();
    public final Uid uid;

    public UidAction(Uid uid) {
        super();
        this.uid = uid;
    }

    @Override
    public PresenterAction apply(AuthSdkViewModel authSdkViewModel) {
        Uid uid = this.uid;
        if (uid == null) {
            return resolveAction(authSdkViewModel);
        }
        return applyUid(uid, authSdkViewModel);
    }

    // No uid given: a single suitable account is used directly, otherwise the chooser is shown
    public final PresenterAction resolveAction(AuthSdkViewModel authSdkViewModel) {
        List<MasterAccount> accounts = authSdkViewModel.authSdkParams.getLoginProperties().getFilter().filter(authSdkViewModel.accountManager.getSnapshot().getMasterAccounts());
        // Exactly one matching account is used without asking. Zero or several, for example two
        // filtered accounts, start the chooser instead.
        if (accounts.size() == 1) {
            return new AccountAction(accounts.get(0));
        }
        authSdkViewModel.startAccountChooser(false);
        // When reached from apply, this.uid is null here, so the state carries no uid.
        return new ChangeAccountState(this.uid);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.uid, flags);
    }

    public UidAction(Parcel parcel) {
        super(parcel);
        this.uid = (Uid) parcel.readParcelable(Uid.class.getClassLoader());
    }

    public final PresenterAction applyUid(Uid uid, AuthSdkViewModel authSdkViewModel) {
        // Posts an account state with no account before the lookup.
        authSdkViewModel.stateLiveData.postValue(new AuthSdkViewModel.ShowAccountState(null));
        MasterAccount masterAccount = authSdkViewModel.accountManager.getSnapshot().getMasterAccount(uid);
        if (masterAccount != null) {
            return new AccountAction(masterAccount);
        }
        authSdkViewModel.startAccountChooser(false);
        return new ChangeAccountState((Uid) null);
    }
}
