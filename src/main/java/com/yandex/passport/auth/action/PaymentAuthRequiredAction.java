/*
 * A step of the SDK authorization flow, taken when the server demands payment authorization; it
 * starts that authorization and moves to a waiting state. apply first tries an intent for a native
 * payment app and asks the view model to launch it as an activity request. When no intent comes
 * back, it reports web payment and opens an authorized web page instead. Both paths return a
 * WaitingPaymentAuthState carrying the same account, confirm request and payment arguments. These
 * three fields also define equality, hashing and the parcel layout.
 */
package com.yandex.passport.auth.action;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.helper.PaymentIntentHelper;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.internal.arguments.PaymentAuthArguments;
import com.yandex.passport.core.ui.base.ActivityRequest;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentAuthRequiredAction extends PresenterAction implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PaymentAuthRequiredCreator();
    public final MasterAccount masterAccount;
    public final PaymentAuthArguments paymentAuthArguments;
    public final ConfirmRequest permissionsResult;

    public PaymentAuthRequiredAction(MasterAccount masterAccount, ConfirmRequest confirmRequest, PaymentAuthArguments paymentAuthArguments) {
        super();
        this.masterAccount = masterAccount;
        this.permissionsResult = confirmRequest;
        this.paymentAuthArguments = paymentAuthArguments;
    }

    @Override
    public PresenterAction apply(AuthSdkViewModel authSdkViewModel) {
        Application context = authSdkViewModel.application;
        // Prefers the native payment app; falls back to the web page
        Intent intent = PaymentIntentHelper.createNativeIntent(context, this.paymentAuthArguments, getMasterAccount().getUid());
        // The native path is taken only when an intent came back.
        if (intent != null) {
            EventReporter eventReporter = authSdkViewModel.router;
            String str = intent.getPackage();
            // The intent must name a target package, which is then reported. An intent without one
            // fails here, before anything is started.
            Intrinsics.checkNotNull(str);
            eventReporter.reportNativePaymentAuth(str);
            // Wrapped so the same intent is handed out whatever context asks for it, and tagged
            // with request code 401.
            authSdkViewModel.getResultLiveData().postValue(new ActivityRequest(new IntentProvider<>(intent), 401));
        } else {
            authSdkViewModel.router.reportWebPaymentAuth();
            // The payment URL is turned into an authorized URL for this uid and passed on as a
            // string.
            String uri = authSdkViewModel.settings.getAuthorizedUrl(getMasterAccount().getUid(), this.paymentAuthArguments.getPaymentAuthUrl()).toString();
            authSdkViewModel.startWebPayment(uri);
        }
        // Returned on both paths, so the next state does not depend on which route was taken.
        return new WaitingPaymentAuthState(getMasterAccount(), this.permissionsResult, this.paymentAuthArguments);
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise the other object must be a
        // PaymentAuthRequiredAction with equal account, confirm request and arguments; areEqual
        // treats two nulls as equal.
        if (!(this == obj)) {
            if (obj instanceof PaymentAuthRequiredAction) {
                PaymentAuthRequiredAction paymentAuthRequiredAction = (PaymentAuthRequiredAction) obj;
                if (!Intrinsics.areEqual((Object) getMasterAccount(), (Object) paymentAuthRequiredAction.getMasterAccount()) || !Intrinsics.areEqual((Object) this.permissionsResult, (Object) paymentAuthRequiredAction.permissionsResult) || !Intrinsics.areEqual((Object) this.paymentAuthArguments, (Object) paymentAuthRequiredAction.paymentAuthArguments)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public MasterAccount getMasterAccount() {
        return this.masterAccount;
    }

    @Override
    public int hashCode() {
        MasterAccount masterAccount = getMasterAccount();
        int argumentsHash = 0;
        // Folds the three fields with multiplier 31, with null counting as 0: account a, request r
        // and arguments p give (a*31 + r)*31 + p. For example, hashes 1, 2 and 3 give (31 + 2)*31
        // + 3 = 1026. Fields equal under equals therefore hash alike.
        int hashCode = (masterAccount != null ? masterAccount.hashCode() : 0) * 31;
        ConfirmRequest confirmRequest = this.permissionsResult;
        int hashCode2 = (hashCode + (confirmRequest != null ? confirmRequest.hashCode() : 0)) * 31;
        PaymentAuthArguments paymentAuthArguments = this.paymentAuthArguments;
        if (paymentAuthArguments != null) {
            argumentsHash = paymentAuthArguments.hashCode();
        }
        return hashCode2 + argumentsHash;
    }

    @Override
    public String toString() {
        return "PaymentAuthRequiredState(masterAccount=" + getMasterAccount() + ", permissionsResult=" + this.permissionsResult + ", arguments=" + this.paymentAuthArguments + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in the order account, confirm request, arguments, and createFromParcel reads in
        // the same order, so the two must change together. The last two are written directly, so
        // they must not be null here.
        parcel.writeParcelable(this.masterAccount, flags);
        this.permissionsResult.writeToParcel(parcel, 0);
        this.paymentAuthArguments.writeToParcel(parcel, 0);
    }

    public static final class PaymentAuthRequiredCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The account is read with a class loader because writeParcelable stored its class
            // name. The other two are read by their own creators to match how they were written.
            return new PaymentAuthRequiredAction((MasterAccount) parcel.readParcelable(PaymentAuthRequiredAction.class.getClassLoader()), (ConfirmRequest) ConfirmRequest.CREATOR.createFromParcel(parcel), (PaymentAuthArguments) PaymentAuthArguments.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new PaymentAuthRequiredAction[size];
        }
    }
}
