/*
 * Holds one consent request in immutable, parcelable form: the client id, the wanted scopes, the
 * response type, login settings for picking the account, an optional preselected account, and the
 * calling app's package and signing fingerprint. The nested Factory builds it from an activity's
 * launch extras. When TurboAppProperties.fromBundle finds turbo-app extras it uses those;
 * otherwise it reads individual extras and fills defaults. The object moves between components
 * inside a Bundle under the key "auth_sdk_properties", which toBundle writes and
 * Factory.fromBundle reads. writeToParcel and ParcelCreator must keep the same field order and the
 * same presence flags.
 */
package com.yandex.passport.auth.action;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.PackageInfoProvider;
import com.yandex.passport.internal.authbyqr.TurboAppProperties;
import com.yandex.passport.account.sync.TurboUrls;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSdkProperties implements Parcelable {
    public static final Factory factory = new Factory(null);
    /**
     * Android rebuilds instances through this creator, so its reads must mirror writeToParcel
     * field for field.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    public final String clientId;
    public final List<String> scopes;
    public final String responseType;
    public final LoginProperties loginProperties;
    public final boolean forceConfirm;
    /**
     * Account to preselect; may be null when the request names none.
     */
    public final Uid selectedUid;
    /**
     * Null when the activity was started by its own package or when no calling package is known.
     */
    public final String callerAppId;
    /**
     * Null when callerAppId is null or when the package lookup in getAppFingerprint failed.
     */
    public final String callerFingerprint;
    /**
     * Only the turbo-app path with no outside caller sets this; otherwise it is null, which turns
     * isJwtRequired off.
     */
    public final String turboAppIdentifier;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads follow writeToParcel exactly: loginProperties has no presence flag because it
            // is always written, while the int before the Uid is a flag where 0 means null and no
            // Uid bytes follow.
            return new AuthSdkProperties(parcel.readString(), parcel.createStringArrayList(), parcel.readString(), (LoginProperties) LoginProperties.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0 ? (Uid) Uid.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new AuthSdkProperties[size];
        }
    }

    /**
     * The first four arguments must be non-null, and the Kotlin null checks throw if one is not;
     * the last four may be null.
     */
    public AuthSdkProperties(String clientId, List<String> scopes, String responseType, LoginProperties loginProperties, boolean forceConfirm, Uid selectedUid, String callerAppId, String callerFingerprint, String turboAppIdentifier) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        this.clientId = clientId;
        this.scopes = scopes;
        this.responseType = responseType;
        this.loginProperties = loginProperties;
        this.forceConfirm = forceConfirm;
        this.selectedUid = selectedUid;
        this.callerAppId = callerAppId;
        this.callerFingerprint = callerFingerprint;
        this.turboAppIdentifier = turboAppIdentifier;
    }

    public final String getCallerAppId() {
        return this.callerAppId;
    }

    public final String getCallerFingerprint() {
        return this.callerFingerprint;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final boolean isForceConfirm() {
        return this.forceConfirm;
    }

    public final LoginProperties getLoginProperties() {
        return this.loginProperties;
    }

    public final String getResponseType() {
        return this.responseType;
    }

    public final List<String> getScopes() {
        return this.scopes;
    }

    public final Uid getSelectedUid() {
        return this.selectedUid;
    }

    public final String getTurboAppIdentifier() {
        return this.turboAppIdentifier;
    }

    /**
     * The application that asked for the consent.
     */
    public final String getCallerPackage() {
        return this.callerAppId;
    }

    /**
     * The caller's value the server hands back with the consent; this request carries none.
     */
    public final String getState() {
        return null;
    }

    /**
     * A turbo app also gets the JWT of the account with its token, to prove whom it signed in.
     */
    public final boolean isJwtRequired() {
        return hasTurboAppIdentifier();
    }

    public final boolean hasTurboAppIdentifier() {
        return this.turboAppIdentifier != null;
    }

    /**
     * Counterpart of Factory.fromBundle; both sides must use the same key, or the reader finds
     * nothing.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("auth_sdk_properties", this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AuthSdkProperties) {
            AuthSdkProperties other = (AuthSdkProperties) obj;
            // Two requests are equal only when all nine fields match.
            return Intrinsics.areEqual(this.clientId, other.clientId) && Intrinsics.areEqual(this.scopes, other.scopes)
                    && Intrinsics.areEqual(this.responseType, other.responseType)
                    && Intrinsics.areEqual(this.loginProperties, other.loginProperties)
                    && this.forceConfirm == other.forceConfirm
                    && Intrinsics.areEqual(this.selectedUid, other.selectedUid)
                    && Intrinsics.areEqual(this.callerAppId, other.callerAppId)
                    && Intrinsics.areEqual(this.callerFingerprint, other.callerFingerprint)
                    && Intrinsics.areEqual(this.turboAppIdentifier, other.turboAppIdentifier);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the nine fields in equals order with the usual multiply-by-31 step, so equal
        // objects hash alike. A null field adds 0 and forceConfirm adds 1 or 0, so the result is
        // ((h(clientId)*31 + h(scopes))*31 + …)*31 + h(turboAppIdentifier).
        String clientId = this.clientId;
        int turboAppIdentifierHash = 0;
        int clientIdHash = (clientId != null ? clientId.hashCode() : 0) * 31;
        List<String> scopes = this.scopes;
        int scopesHash = (clientIdHash + (scopes != null ? scopes.hashCode() : 0)) * 31;
        String responseType = this.responseType;
        int responseTypeHash = (scopesHash + (responseType != null ? responseType.hashCode() : 0)) * 31;
        LoginProperties loginProperties = this.loginProperties;
        int loginPropertiesHash = (responseTypeHash + (loginProperties != null ? loginProperties.hashCode() : 0)) * 31;
        int forceConfirmHash = (loginPropertiesHash + (this.forceConfirm ? 1 : 0)) * 31;
        Uid uid = this.selectedUid;
        int selectedUidHash = (forceConfirmHash + (uid != null ? uid.hashCode() : 0)) * 31;
        String callerAppId = this.callerAppId;
        int callerAppIdHash = (selectedUidHash + (callerAppId != null ? callerAppId.hashCode() : 0)) * 31;
        String callerFingerprint = this.callerFingerprint;
        int callerFingerprintHash = (callerAppIdHash + (callerFingerprint != null ? callerFingerprint.hashCode() : 0)) * 31;
        String turboAppIdentifier = this.turboAppIdentifier;
        if (turboAppIdentifier != null) {
            turboAppIdentifierHash = turboAppIdentifier.hashCode();
        }
        return callerFingerprintHash + turboAppIdentifierHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AuthSdkProperties(clientId=");
        builder.append(this.clientId);
        builder.append(", scopes=");
        builder.append(this.scopes);
        builder.append(", responseType=");
        builder.append(this.responseType);
        builder.append(", loginProperties=");
        builder.append(this.loginProperties);
        builder.append(", forceConfirm=");
        builder.append(this.forceConfirm);
        builder.append(", selectedUid=");
        builder.append(this.selectedUid);
        builder.append(", callerAppId=");
        builder.append(this.callerAppId);
        builder.append(", callerFingerprint=");
        builder.append(this.callerFingerprint);
        builder.append(", turboAppIdentifier=");
        builder.append(this.turboAppIdentifier);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.clientId);
        parcel.writeStringList(this.scopes);
        parcel.writeString(this.responseType);
        // Written inline with no flag; ParcelCreator reads it back unconditionally.
        this.loginProperties.writeToParcel(parcel, 0);
        parcel.writeInt(this.forceConfirm ? 1 : 0);
        // Writes a 1 or 0 presence flag before the optional Uid so the reader knows whether Uid
        // data follows.
        Parcelable selectedUid = this.selectedUid;
        if (selectedUid != null) {
            parcel.writeInt(1);
            selectedUid.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.callerAppId);
        parcel.writeString(this.callerFingerprint);
        parcel.writeString(this.turboAppIdentifier);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Fails on the null check when the bundle has no value under the key, and fails on the
         * cast when that value is some other parcelable.
         */
        public static AuthSdkProperties fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            Parcelable parcelable = bundle.getParcelable("auth_sdk_properties");
            Intrinsics.checkNotNull(parcelable);
            return (AuthSdkProperties) parcelable;
        }

        public final AuthSdkProperties fromBundleAndActivity(Bundle bundle, Activity activity) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Android returns null here when the activity was not started for a result, which
            // leaves callerAppId null as well.
            String callingPackage = activity.getCallingPackage();
            // the app's own package is not treated as a caller
            String callerAppId = Intrinsics.areEqual(callingPackage, activity.getPackageName()) ? null : callingPackage;
            // Turbo-app extras win: when they are present, every extra read below is ignored.
            TurboAppProperties turboAppProperties = TurboAppProperties.Companion.fromBundle(bundle);
            if (turboAppProperties != null) {
                return fromTurboAppProperties(turboAppProperties, activity, callerAppId);
            }
            String clientId = bundle.getString("com.yandex.auth.CLIENT_ID");
            // The client id is the only mandatory extra; without it the request cannot be built
            // and an IllegalStateException is thrown.
            if (clientId == null) {
                throw new IllegalStateException("Required value was null.");
            }
            List<String> stringArrayList = bundle.getStringArrayList("com.yandex.auth.SCOPES");
            // Missing scopes become an empty list rather than null, which meets the constructor's
            // non-null rule.
            List scopes = stringArrayList == null ? EmptyList.INSTANCE : stringArrayList;
            // Requests that give no response type get "token".
            String responseType = bundle.getString("com.yandex.passport.RESPONSE_TYPE", "token");
            boolean testing = bundle.getBoolean("com.yandex.auth.USE_TESTING_ENV", false);
            AccountFilter accountFilter;
            // A missing filter, or one that fails to unparcel, is replaced by a filter for the
            // primary environment chosen by the testing flag; a failure is logged first.
            try {
                accountFilter = (AccountFilter) bundle.getParcelable("com.yandex.passport.ACCOUNTS_FILTER");
                if (accountFilter == null) {
                    accountFilter = filterForTesting(testing);
                }
            } catch (Exception e) {
                Logger.error(e);
                accountFilter = filterForTesting(testing);
            }
            // The extra is an ordinal: the default 0 picks the first theme constant, and an index
            // outside the enum's range throws ArrayIndexOutOfBoundsException.
            PassportTheme passportTheme = PassportTheme.values()[bundle.getInt("com.yandex.passport.THEME", 0)];
            Uid.UidFactory uidFactory = Uid.factory;
            Uid selectedUid = uidFactory.fromBundle(bundle);
            // Falls back to a raw numeric uid only when no Uid was parcelled and the value is
            // positive; for example 0 or -1 leaves selectedUid null.
            if (selectedUid == null && bundle.containsKey("com.yandex.auth.UID_VALUE")) {
                long uidValue = bundle.getLong("com.yandex.auth.UID_VALUE");
                if (uidValue > 0) {
                    selectedUid = uidFactory.fromValue(uidValue);
                }
            }
            String loginHint = bundle.getString("com.yandex.auth.LOGIN_HINT");
            boolean forceConfirm = bundle.getBoolean("com.yandex.auth.FORCE_CONFIRM", false);
            Intrinsics.checkNotNullExpressionValue(responseType, "responseType");
            // The login settings carry the filter, theme, login hint and preselected account, and
            // they are tagged with the source "passport/authsdk".
            LoginProperties loginProperties = new LoginProperties.LoginPropertiesEditor().applyDefaults().setAccountFilter(accountFilter).setThemeValue(passportTheme).setLoginHint(loginHint).selectAccountByUid(selectedUid).setSource("passport/authsdk").buildLoginProperties();
            // This path never sets turboAppIdentifier, so such requests never ask for a JWT.
            return new AuthSdkProperties(clientId, scopes, responseType, loginProperties, forceConfirm, selectedUid, callerAppId, getAppFingerprint(activity.getPackageManager(), callerAppId), null);
        }

        /**
         * true selects TESTING and false selects PRODUCTION; the filter then restricts accounts to
         * that primary environment.
         */
        public final AccountFilter filterForTesting(boolean testing) {
            Environment environment;
            if (testing) {
                environment = Environment.TESTING;
            } else {
                environment = Environment.PRODUCTION;
            }
            Intrinsics.checkNotNullExpressionValue(environment, "if (testing) Environment\u2026se Environment.PRODUCTION");
            return filterForEnvironment(environment);
        }

        public final AccountFilter filterForEnvironment(Environment environment) {
            return new AccountFilter.Builder().setPrimaryEnvironment(environment).build();
        }

        /**
         * Returns null when there is no caller, and also when the package lookup throws for any
         * reason, for example when the package is not installed; failures are swallowed.
         */
        public final String getAppFingerprint(PackageManager packageManager, String callerAppId) {
            if (callerAppId != null) {
                try {
                    return PackageInfoProvider.Companion.getPackageInfo(packageManager, callerAppId).getFingerprint();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        /**
         * Unlike the extras path, this one always forces confirmation and always asks for a
         * "token" response. The turbo-app identifier, and with it the JWT, is kept only when no
         * outside app launched the activity.
         */
        public final AuthSdkProperties fromTurboAppProperties(TurboAppProperties turboAppProperties, Activity activity, String callerAppId) {
            String turboAppIdentifier;
            if (callerAppId != null) {
                turboAppIdentifier = null;
            } else {
                turboAppIdentifier = turboAppProperties.getTurboAppIdentifier();
            }
            return new AuthSdkProperties(turboAppProperties.getClientId(), turboAppProperties.getScopes(), "token", new LoginProperties.LoginPropertiesEditor().applyDefaults().setAccountFilter(filterForEnvironment(turboAppProperties.getEnvironment())).setThemeValue(turboAppProperties.getTheme()).selectAccountByUid(turboAppProperties.getUid()).setSource("passport/turboapp").buildLoginProperties(), true, turboAppProperties.getUid(), callerAppId, getAppFingerprint(activity.getPackageManager(), callerAppId), turboAppIdentifier);
        }
    }
}
