/*
 * A step of the SDK authorization flow for an account whose confirm request is known. It
 * authorizes the request on the server and wraps the answer in a ShowResultAction. The result also
 * carries the uid, client id, an optional JWT, and the granted and new scopes from the confirm
 * request. A demand for payment authorization becomes a PaymentAuthRequiredAction with the same
 * account and request. Any other failure is posted as an error and returns null.
 */
package com.yandex.passport.auth.action;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.internal.network.exception.PaymentAuthException;
import com.yandex.passport.internal.arguments.AuthResult;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.utils.ArgumentsUtils;

import java.util.List;

public class SdkAuthAction extends PresenterAction implements Parcelable {
    public static final Parcelable.Creator<SdkAuthAction> CREATOR = new SdkAuthActionCreator();
    public final ConfirmRequest result;
    public final MasterAccount account;

    public SdkAuthAction(ConfirmRequest confirmRequest, MasterAccount masterAccount) {
        super();
        this.result = confirmRequest;
        this.account = masterAccount;
    }

    /**
     * Passes on this step's account and confirm request, so the payment step continues with them.
     */
    public final PresenterAction createPaymentAuthAction(PaymentAuthException paymentAuthException) {
        return new PaymentAuthRequiredAction(this.account, this.result, paymentAuthException.getArguments());
    }

    @Override
    public MasterAccount getMasterAccount() {
        return this.account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as request first, then account, so the parcel constructor must read in this
        // order.
        parcel.writeParcelable(this.result, flags);
        parcel.writeParcelable(this.account, flags);
    }

    public SdkAuthAction(Parcel parcel) {
        super(parcel);
        this.result = (ConfirmRequest) parcel.readParcelable(ConfirmRequest.class.getClassLoader());
        this.account = ArgumentsUtils.cast(parcel.readParcelable(MasterAccount.class.getClassLoader()));
    }

    @Override
    public PresenterAction apply(AuthSdkViewModel authSdkViewModel) {
        try {
            Uri redirectUri = authSdkViewModel.getRepository().getRedirectUri();
            AuthResult authResult = authSdkViewModel.getApi().authorize(this.account.getMasterToken(), this.result.getRequestId(), redirectUri);
            JwtToken jwtToken = null;
            // A JWT is fetched only when the caller asked for one and the answer has a token.
            // Otherwise jwtToken stays null.
            if (authSdkViewModel.authSdkParams.isJwtRequired() && authResult.getToken() != null) {
                jwtToken = authSdkViewModel.getApi().getJwtToken(authResult.getToken());
            }
            Uid uid = this.account.getUid();
            String clientId = authSdkViewModel.authSdkParams.getClientId();
            List<ConfirmRequest.PermissionScope> grantedScopes = this.result.getGrantedScopes();
            List<ConfirmRequest.PermissionScope> newScopes = this.result.getNewScopes();
            return new ShowResultAction(AuthorizationResult.factory.create(authResult, uid, clientId, jwtToken, grantedScopes, newScopes));
        } catch (PaymentAuthException e) {
            // Caught before the general clause, so a payment demand is reported with "authSdk" and
            // continued instead of being posted as an error.
            authSdkViewModel.router.reportPaymentAuthRequired("authSdk");
            return createPaymentAuthAction(e);
        } catch (Exception e) {
            // Covers every other failure, including one from getJwtToken, so a failed JWT request
            // drops the whole result.
            authSdkViewModel.postError(e, this.account);
            return null;
        }
    }
}
