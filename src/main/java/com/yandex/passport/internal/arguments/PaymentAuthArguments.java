/*
 * Carries payment-auth parameters (a URL, a context id and a list of package names) between
 * Android components, either through a Parcel or inside a Bundle under one fixed key. toBundle
 * pairs with Companion.fromBundle, and writeToParcel pairs with Creator.createFromParcel, which
 * must read fields in the order they were written. Companion.fromArguments rebuilds an instance
 * from the public interface type without the package list.
 */
package com.yandex.passport.internal.arguments;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportPaymentAuthArguments;
import com.yandex.passport.utils.AppIconLoader;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentAuthArguments implements Parcelable, PassportPaymentAuthArguments {
    /**
     * Parcelable requires this static CREATOR field to unmarshal instances; it is assigned in the
     * static block below.
     */
    public static final Parcelable.Creator CREATOR;
    public static final Companion Companion;
    public final String paymentAuthUrl;
    public final String paymentAuthContextId;
    public final List<String> targetPackageNames;

    static {
        PaymentAuthArguments.Companion companion = new PaymentAuthArguments.Companion(null);
        Companion = companion;
        CREATOR = (Parcelable.Creator)(new PaymentAuthArguments.Creator());
    }

    public PaymentAuthArguments(String paymentAuthUrl, String paymentAuthContextId, List<String> targetPackageNames) {
        Intrinsics.checkNotNullParameter(paymentAuthUrl, "paymentAuthUrl");
        Intrinsics.checkNotNullParameter(paymentAuthContextId, "paymentAuthContextId");
        Intrinsics.checkNotNullParameter(targetPackageNames, "targetPackageNames");
        this.paymentAuthUrl = paymentAuthUrl;
        this.paymentAuthContextId = paymentAuthContextId;
        this.targetPackageNames = targetPackageNames;
    }

    public final List<String> getTargetPackageNames() {
        return this.targetPackageNames;
    }

    public String getPaymentAuthContextId() {
        return this.paymentAuthContextId;
    }

    public String getPaymentAuthUrl() {
        return this.paymentAuthUrl;
    }

    public final Bundle toBundle() {
        // The capacity hint of 1 matches the single entry stored below. The key must equal the one
        // fromBundle reads.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("payment_auth_arguments", (Parcelable)this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writing the URL, then the context id, then the package list is the layout
        // createFromParcel reads back. Reordering or adding a field here without the same change
        // there corrupts the result.
        parcel.writeString(this.paymentAuthUrl);
        parcel.writeString(this.paymentAuthContextId);
        parcel.writeStringList(this.targetPackageNames);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the first readString is the URL and the
            // second the context id, matching writeToParcel. A null read for any of the three
            // makes the constructor's null check throw.
            return new PaymentAuthArguments(in.readString(), in.readString(), in.createStringArrayList());
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a typed array so Parcel can build arrays of this class.
            return new PaymentAuthArguments[size];
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        public final PaymentAuthArguments fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before getParcelable so the Bundle can resolve this class
            // when unmarshalling. If the key is absent, getParcelable returns null and so does
            // this method.
            bundle.setClassLoader(AppIconLoader.getClassLoader());
            return (PaymentAuthArguments)bundle.getParcelable("payment_auth_arguments");
        }

        public final PaymentAuthArguments fromArguments(PassportPaymentAuthArguments arguments) {
            Intrinsics.checkNotNullParameter(arguments, "arguments");
            // The cast throws ClassCastException for any implementation of the interface other
            // than this class. checkNotNullExpressionValue throws if either getter returned null.
            PaymentAuthArguments paymentAuthArguments = (PaymentAuthArguments) arguments;
            String paymentAuthUrl = paymentAuthArguments.getPaymentAuthUrl();
            Intrinsics.checkNotNullExpressionValue(paymentAuthUrl, "arguments.paymentAuthUrl");
            String paymentAuthContextId = paymentAuthArguments.getPaymentAuthContextId();
            Intrinsics.checkNotNullExpressionValue(paymentAuthContextId, "arguments.paymentAuthContextId");
            // target package names are not carried over
            return new PaymentAuthArguments(paymentAuthUrl, paymentAuthContextId, (List) Collections.emptyList());
        }
    }
}
