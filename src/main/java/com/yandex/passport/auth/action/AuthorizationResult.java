/*
 * Carries the outcome of a finished authorization across process boundaries: the AuthResult, the
 * account uid, the client id, an optional JWT and the names of the granted scopes. Factory.create
 * builds it by joining the names of already-granted and newly requested scopes and dropping
 * repeats. writeToParcel and ParcelCreator share one layout: a presence flag comes before the JWT,
 * and a count comes before the scope strings.
 */
package com.yandex.passport.auth.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.internal.arguments.AuthResult;
import com.yandex.passport.internal.arguments.ConfirmRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationResult implements Parcelable {
    public static final Factory factory = new Factory(null);
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    /**
     * Written with writeParcelable, which records the concrete class, so any AuthResult
     * implementation survives the round trip.
     */
    public final AuthResult result;
    public final Uid uid;
    public final String clientId;
    /**
     * Optional JWT; null is written as a 0 flag with no token data.
     */
    public final JwtToken info;
    /**
     * Scope names without duplicates when built by create, in first-seen order.
     */
    public final ArrayList<String> scopeCodes;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The class loader is needed to resolve the concrete AuthResult class that
            // writeParcelable recorded.
            AuthResult authResult = (AuthResult) parcel.readParcelable(AuthorizationResult.class.getClassLoader());
            Uid uid = (Uid) Uid.CREATOR.createFromParcel(parcel);
            String clientId = parcel.readString();
            JwtToken jwtToken = null;
            if (parcel.readInt() != 0) {
                jwtToken = (JwtToken) JwtToken.CREATOR.createFromParcel(parcel);
            }
            // The count written by writeToParcel decides how many strings are read; for example a
            // count of 2 reads exactly two, and 0 leaves the list empty.
            int count = parcel.readInt();
            ArrayList<String> scopeCodes = new ArrayList<>(count);
            while (count != 0) {
                scopeCodes.add(parcel.readString());
                count--;
            }
            return new AuthorizationResult(authResult, uid, clientId, jwtToken, scopeCodes);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AuthorizationResult[size];
        }
    }

    /**
     * Only the JWT may be null; the other arguments throw on null.
     */
    public AuthorizationResult(AuthResult authResult, Uid uid, String clientId, JwtToken jwtToken, ArrayList<String> scopeCodes) {
        Intrinsics.checkNotNullParameter(authResult, "result");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(scopeCodes, "scopeCodes");
        this.result = authResult;
        this.uid = uid;
        this.clientId = clientId;
        this.info = jwtToken;
        this.scopeCodes = scopeCodes;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final JwtToken getInfo() {
        return this.info;
    }

    public final AuthResult getResult() {
        return this.result;
    }

    public final ArrayList<String> getScopeCodes() {
        return this.scopeCodes;
    }

    public final Uid getUid() {
        return this.uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.result, flags);
        this.uid.writeToParcel(parcel, 0);
        parcel.writeString(this.clientId);
        JwtToken jwtToken = this.info;
        if (jwtToken != null) {
            parcel.writeInt(1);
            jwtToken.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The size comes first so the reader can read back the exact number of strings.
        parcel.writeInt(this.scopeCodes.size());
        for (String scopeCode : this.scopeCodes) {
            parcel.writeString(scopeCode);
        }
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final AuthorizationResult create(AuthResult authResult, Uid uid, String clientId, JwtToken jwtToken, List<ConfirmRequest.PermissionScope> alreadyGrantedScopes, List<ConfirmRequest.PermissionScope> requestedScopes) {
            Intrinsics.checkNotNullParameter(authResult, "result");
            Intrinsics.checkNotNullParameter(uid, "uid");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(alreadyGrantedScopes, "alreadyGrantedScopes");
            Intrinsics.checkNotNullParameter(requestedScopes, "requestedScopes");
            // Granted names come before requested ones. For example, granted [a, b] and requested
            // [b, c] join to [a, b, b, c], and the LinkedHashSet turns that into [a, b, c].
            List<String> scopeNames = CollectionsKt.plus(ScopeConverter.toScopeNames(alreadyGrantedScopes), ScopeConverter.toScopeNames(requestedScopes));
            Intrinsics.checkNotNullParameter(scopeNames, "$this$distinct");
            Intrinsics.checkNotNullParameter(scopeNames, "$this$toMutableSet");
            // distinct names, first occurrence order kept
            return new AuthorizationResult(authResult, uid, clientId, jwtToken, new ArrayList<>(CollectionsKt.toList(new LinkedHashSet<>(scopeNames))));
        }
    }
}
