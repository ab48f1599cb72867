/*
 * A step of the SDK authorization flow that asks the server which permissions the client requests
 * for one chosen account, and returns the next state. On success it returns a ContinueAuthState
 * holding the confirm request. If the master token is rejected, it starts an account switch. Other
 * failures are posted as errors and return null.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.utils.ArgumentsUtils;

import java.io.IOException;

import org.json.JSONException;

public class AccountAction extends PresenterAction implements Parcelable {
    public static final Parcelable.Creator<AccountAction> CREATOR = new AccountActionCreator();
    public final MasterAccount account;

    public AccountAction(MasterAccount masterAccount) {
        super();
        this.account = masterAccount;
    }

    @Override
    public PresenterAction apply(AuthSdkViewModel authSdkViewModel) {
        try {
            String language = authSdkViewModel.getApi().getLanguage(null);
            ConfirmRequest permissionsResult = authSdkViewModel.getApi().requestPermissions(this.account.getMasterToken(), authSdkViewModel.authSdkParams.getClientId(), authSdkViewModel.authSdkParams.getResponseType(), language, authSdkViewModel.authSdkParams.getCallerPackage(), authSdkViewModel.authSdkParams.getCallerFingerprint(), authSdkViewModel.authSdkParams.getScopes(), authSdkViewModel.authSdkParams.getState());
            return new ContinueAuthState(permissionsResult, this.account);
        } catch (AuthorizationRequiredException e) {
            // The stored master token is no longer accepted, so it is invalidated before the
            // switch starts for the same uid.
            authSdkViewModel.clientRepository.invalidateMasterToken(this.account);
            authSdkViewModel.startAccountSwitch(this.account.getUid());
            return new ChangeAccountState(this.account.getUid(), true);
        } catch (IOException | JSONException | ErrorException e) {
            // Network, parse and server errors are reported with the account attached, and no next
            // step is returned.
            authSdkViewModel.postError(e, this.account);
            return null;
        }
    }

    @Override
    public MasterAccount getMasterAccount() {
        return this.account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the account is written. The parcel constructor reads it back from this single slot,
        // and PresenterAction's parcel constructor reads nothing.
        parcel.writeParcelable(this.account, flags);
    }

    public AccountAction(Parcel parcel) {
        super(parcel);
        this.account = ArgumentsUtils.cast(parcel.readParcelable(MasterAccount.class.getClassLoader()));
    }
}
