/*
 * Receives the library's calls from the application's processes through ContentProvider.call,
 * resolves each name to a ProviderMethod and hands it to the ProviderHolder taken from this
 * process's component. The method packs whatever the holder returns into a Bundle under the KEY_
 * constants. Arguments arrive in the extras Bundle under the same keys, so both sides must agree
 * on them. Any exception, including one for an unknown method name, is logged and returned under
 * KEY_EXCEPTION rather than failing the call. getProviderUri and getAccount help the calling side
 * reach the provider and read an account back.
 */
package com.yandex.passport.internal.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.CodeResponse;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.authbyqr.AccountInfo;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.authbyqr.TrackId;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The library's provider, in the library's own process. The API in the application's processes
 * calls it by {@link ProviderMethod} name; an answer holds the result, or the exception the call
 * threw.
 */
public class InternalProvider extends ContentProvider {

    /**
     * Keys shared by arguments and answers. KEY_ACCOUNT holds one AccountRow for single-account
     * answers and an ArrayList of them for GetAccountsList. KEY_TOKEN holds the access token, or
     * the JWT for GetAnonymizedUserInfo.
     */
    public static final String KEY_EXCEPTION = "exception";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_URL = "url";
    public static final String KEY_RETURN_URL = "return-url";
    public static final String KEY_TLD = "tld";
    public static final String KEY_YANDEXUID_COOKIE = "yandexuid-cookie";
    public static final String KEY_NEED_DISPLAY_NAMES = "need-display-names";
    public static final String KEY_NEED_SOCIAL_PROFILES = "need-social-profiles";
    public static final String KEY_URI = "uri";
    public static final String KEY_ENVIRONMENT = "environment";
    public static final String KEY_DEVICE_NAME = "device-name";
    public static final String KEY_FORCE_NEW = "force-new";
    public static final String KEY_DEVICE_CODE = "device-code";
    public static final String KEY_USER_CODE = "user-code";
    public static final String KEY_VERIFICATION_URL = "verification-url";
    public static final String KEY_INTERVAL = "interval";
    public static final String KEY_EXPIRES_IN = "expires-in";
    public static final String KEY_TRACK_ID = "track-id";
    public static final String KEY_UIDS = "uids";
    public static final String KEY_STASH_CELL = "stash-cell";
    public static final String KEY_STASH_VALUE = "stash-value";
    public static final String KEY_EXPERIMENTS = "experiments";
    public static final String KEY_PARENT_UID = "parent-uid";
    public static final String KEY_CHILD_UID = "child-uid";
    public static final String KEY_LINKAGE_STATUS = "linkage-status";
    public static final String KEY_LINKAGE_STATE = "linkage-state";
    public static final String KEY_ACCOUNT_NAME = "account-name";
    public static final String KEY_DISABLED = "disabled";
    public static final String KEY_CODE = "code";
    public static final String KEY_COOKIE = "cookie";
    public static final String KEY_CREDENTIALS = "credentials";
    public static final String KEY_MASTER_TOKEN = "master-token";
    public static final String KEY_CLIENT_ID = "client-id";
    public static final String KEY_REDIRECT_URI = "redirect-uri";
    public static final String KEY_SECRET = "secret";

    /**
     * Set when the provider is created, which only happens in the process it is declared for.
     */
    public static boolean inPassportProcess;

    @NonNull
    public static Uri getProviderUri(@NonNull final Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".passport.provider");
    }

    @Nullable
    public static MasterAccount getAccount(@NonNull final Bundle result) {
        // Null when the answer holds no account, as for methods that put none or when an exception
        // came back instead; otherwise the parcelled row is turned back into a MasterAccount.
        final AccountRow row = result.getParcelable(KEY_ACCOUNT);
        return row != null ? row.toAccountInfo() : null;
    }

    @Override
    public boolean onCreate() {
        // The system creates a provider only in the process its declaration names, so this flag
        // tells code in that process apart from the application's other processes; it stays false
        // wherever the provider never started.
        inPassportProcess = true;
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull final String method, @Nullable final String arg, @Nullable final Bundle extras) {
        // Built before the try so the catch block can still put the exception into the same
        // bundle.
        final Bundle result = new Bundle();
        try {
            // Methods without arguments may arrive with null extras; an empty bundle lets every
            // case read keys the same way, getting null, false or 0 for absent ones.
            final Bundle arguments = extras != null ? extras : new Bundle();
            // Parcelable arguments such as Uid, Environment or Cookie are unparcelled on first
            // read, which needs a class loader that knows the library's classes, so it is set
            // before any get call.
            arguments.setClassLoader(AppIconLoader.getClassLoader());
            // ProviderMethod.valueOf throws IllegalArgumentException for a name the enum lacks,
            // and that ends up in the answer like any other failure.
            call(ProviderMethod.valueOf(method), arguments, result);
        } catch (Exception e) {
            Logger.error("Provider method " + method + " failed", e);
            // The exception is serialized into the answer instead of being rethrown, so the
            // calling process can rethrow the same type; such an answer holds no result keys.
            result.putSerializable(KEY_EXCEPTION, e);
        }
        return result;
    }

    private void call(@NonNull final ProviderMethod method, @NonNull final Bundle arguments,
                      @NonNull final Bundle result) throws Exception {
        // The holder is looked up on every call from the component built for this process.
        final ProviderHolder holder = DaggerWrapper.getPassportProcessGlobalComponent().getProviderHolder();
        switch (method) {
            case GetToken:
                // The uid is read from the arguments; the token returned is this application's
                // token for that account.
                result.putParcelable(KEY_TOKEN, holder.getToken(Uid.factory.requireFromBundle(arguments)));
                break;
            case DropToken:
                // String.valueOf turns an absent token into the text "null", so the holder always
                // gets a non-null string; the other required strings below are read the same way.
                holder.dropToken(String.valueOf(arguments.getString(KEY_TOKEN)));
                break;
            case TryAutoLogin:
                result.putParcelable(KEY_ACCOUNT,
                        holder.tryAutoLogin(AutoLoginProperties.companion.fromBundle(arguments)).toAccountRow());
                break;
            case Logout:
                holder.logout(Uid.factory.requireFromBundle(arguments));
                break;
            case GetAuthorizationUrl:
                // The return url and tld are required strings; the cookie is optional and reaches
                // the holder as null when absent.
                result.putString(KEY_URL, holder.getAuthorizationUrl(Uid.factory.requireFromBundle(arguments),
                        String.valueOf(arguments.getString(KEY_RETURN_URL)), String.valueOf(arguments.getString(KEY_TLD)),
                        arguments.getString(KEY_YANDEXUID_COOKIE)));
                break;
            case Echo:
                // Sends the arguments back unchanged, so a caller can check that a round trip to
                // this process works and that its values survive parcelling.
                result.putAll(arguments);
                break;
            case GetAccountsList:
                // Every account on the device becomes a parcelable row; when there are none the
                // answer holds an empty list, not an absent key.
                final ArrayList<AccountRow> rows = new ArrayList<>();
                for (final MasterAccount account : holder.accountsRetriever.retrieve().getMasterAccounts()) {
                    rows.add(account.toAccountRow());
                }
                result.putParcelableArrayList(KEY_ACCOUNT, rows);
                break;
            case GetAccountByUid:
                result.putParcelable(KEY_ACCOUNT, holder.getAccount(Uid.factory.requireFromBundle(arguments)).toAccountRow());
                break;
            case RemoveAccount:
                holder.removeAccount(Uid.factory.requireFromBundle(arguments));
                break;
            case StashValue:
            case StashValueBatch:
                // StashValueBatch passes a list under KEY_UIDS; without that list, as for
                // StashValue, the single uid from the arguments is used. A null stash value is
                // passed on as is.
                final ArrayList<Uid> uids = arguments.getParcelableArrayList(KEY_UIDS);
                holder.stashValue(uids != null ? uids : Collections.singletonList(Uid.factory.requireFromBundle(arguments)),
                        String.valueOf(arguments.getString(KEY_STASH_CELL)), arguments.getString(KEY_STASH_VALUE));
                break;
            case UpdatePersonProfile:
                holder.updatePersonProfile(Uid.factory.requireFromBundle(arguments), PersonProfile.Companion.fromBundle(arguments));
                break;
            case GetPersonProfile:
                // The profile's own bundle keys are merged straight into the answer rather than
                // nested under one key.
                result.putAll(holder.getPersonProfile(Uid.factory.requireFromBundle(arguments),
                        arguments.getBoolean(KEY_NEED_DISPLAY_NAMES), arguments.getBoolean(KEY_NEED_SOCIAL_PROFILES)).toBundle());
                break;
            case UpdateAvatar:
                holder.updateAvatar(Uid.factory.requireFromBundle(arguments), (Uri) arguments.getParcelable(KEY_URI));
                break;
            case PerformSync:
                holder.performSync(Uid.factory.requireFromBundle(arguments));
                break;
            case GetAccountManagementUrl:
                result.putString(KEY_URL, holder.getAccountManagementUrl(Uid.factory.requireFromBundle(arguments)).toString());
                break;
            case GetDeviceCode:
                // The device name may be null, and force-new reads as false when absent.
                final AccountInfo code = holder.getDeviceCode((Environment) arguments.getParcelable(KEY_ENVIRONMENT),
                        arguments.getString(KEY_DEVICE_NAME), arguments.getBoolean(KEY_FORCE_NEW));
                // The AccountInfo is unpacked into flat keys, with interval and expires-in as
                // ints.
                result.putString(KEY_DEVICE_CODE, code.getDeviceCode());
                result.putString(KEY_USER_CODE, code.getUserCode());
                result.putString(KEY_VERIFICATION_URL, code.getVerificationUrl());
                result.putInt(KEY_INTERVAL, code.interval);
                result.putInt(KEY_EXPIRES_IN, code.expiresIn);
                break;
            case AcceptDeviceAuthorization:
                holder.acceptDeviceAuthorization(Uid.factory.requireFromBundle(arguments),
                        String.valueOf(arguments.getString(KEY_USER_CODE)));
                break;
            case AuthorizeByDeviceCode:
                result.putParcelable(KEY_ACCOUNT, holder.authorizeByDeviceCode((Environment) arguments.getParcelable(KEY_ENVIRONMENT),
                        String.valueOf(arguments.getString(KEY_DEVICE_CODE))).toAccountRow());
                break;
            case SendAuthToTrack:
                holder.sendAuthToTrack(Uid.factory.requireFromBundle(arguments), String.valueOf(arguments.getString(KEY_TRACK_ID)));
                break;
            case OnInstanceIdTokenRefresh:
                holder.onInstanceIdTokenRefresh();
                break;
            case OverrideExperiments:
                // Each entry of the nested bundle becomes one override read as a string. A missing
                // bundle gives an empty map, and the holder is still called with it.
                final Bundle experiments = arguments.getBundle(KEY_EXPERIMENTS);
                final Map<String, String> values = new HashMap<>();
                for (final String name : experiments != null ? experiments.keySet() : Collections.<String>emptySet()) {
                    values.put(name, experiments.getString(name));
                }
                holder.overrideExperiments(values);
                break;
            case PerformLinkageForce:
                // Only the linkage's status goes back, as text through String.valueOf.
                result.putString(KEY_LINKAGE_STATUS, String.valueOf(holder.performLinkageForce(
                        (Uid) arguments.getParcelable(KEY_PARENT_UID), (Uid) arguments.getParcelable(KEY_CHILD_UID)).getStatus()));
                break;
            case GetLinkageState:
                result.putBoolean(KEY_LINKAGE_STATE, holder.getLinkageState(
                        (Uid) arguments.getParcelable(KEY_PARENT_UID), (Uid) arguments.getParcelable(KEY_CHILD_UID)));
                break;
            case GetAccountByName:
                result.putParcelable(KEY_ACCOUNT, holder.getAccountByName(String.valueOf(arguments.getString(KEY_ACCOUNT_NAME))).toAccountRow());
                break;
            case DropAllTokensByUid:
                holder.dropAllTokens(Uid.factory.requireFromBundle(arguments));
                break;
            case IsAutoLoginDisabled:
                result.putBoolean(KEY_DISABLED, holder.isAutoLoginDisabled(Uid.factory.requireFromBundle(arguments)));
                break;
            case SetAutoLoginDisabled:
                holder.setAutoLoginDisabled(Uid.factory.requireFromBundle(arguments), arguments.getBoolean(KEY_DISABLED));
                break;
            case GetCodeByUid:
                // putCode flattens the CodeResponse the same way for both code methods.
                putCode(result, holder.getCodeByUid(Uid.factory.requireFromBundle(arguments)));
                break;
            case GetCodeByCookie:
                putCode(result, holder.getCodeByCookie((Cookie) arguments.getParcelable(KEY_COOKIE)));
                break;
            case AuthorizeByCode:
                result.putParcelable(KEY_ACCOUNT, holder.authorizeByCode((Environment) arguments.getParcelable(KEY_ENVIRONMENT),
                        String.valueOf(arguments.getString(KEY_CODE))).toAccountRow());
                break;
            case AuthorizeByCookie:
                result.putParcelable(KEY_ACCOUNT, holder.authorizeByCookie((Cookie) arguments.getParcelable(KEY_COOKIE)).toAccountRow());
                break;
            case AuthorizeByTrackId:
                result.putParcelable(KEY_ACCOUNT, holder.authorizeByTrackId((TrackId) arguments.getParcelable(KEY_TRACK_ID)).toAccountRow());
                break;
            case AuthorizeByUserCredentials:
                result.putParcelable(KEY_ACCOUNT,
                        holder.authorizeByUserCredentials((UserCredentials) arguments.getParcelable(KEY_CREDENTIALS)).toAccountRow());
                break;
            case AcceptAuthInTrack:
                holder.acceptAuthInTrack(Uid.factory.requireFromBundle(arguments), String.valueOf(arguments.getString(KEY_TRACK_ID)),
                        String.valueOf(arguments.getString(KEY_SECRET)));
                break;
            case AddAccount:
                result.putParcelable(KEY_ACCOUNT, holder.addAccount((Environment) arguments.getParcelable(KEY_ENVIRONMENT),
                        MasterToken.Companion.from(arguments.getString(KEY_MASTER_TOKEN))).toAccountRow());
                break;
            case GetAnonymizedUserInfo:
                // The JWT goes back under KEY_TOKEN, the same key GetToken uses.
                result.putParcelable(KEY_TOKEN, holder.getAnonymizedUserInfo(Uid.factory.requireFromBundle(arguments),
                        String.valueOf(arguments.getString(KEY_CLIENT_ID)), String.valueOf(arguments.getString(KEY_REDIRECT_URI))));
                break;
            default:
                // Reached for enum values this switch has no case for; the exception is returned
                // to the caller like any other.
                throw new UnsupportedOperationException("Provider method " + method + " is not served");
        }
    }

    /**
     * Writes environment, code and expiry under the same keys AuthorizeByCode reads, so a caller
     * can hand the environment and code straight back to it.
     */
    private static void putCode(@NonNull final Bundle result, @NonNull final CodeResponse code) {
        result.putParcelable(KEY_ENVIRONMENT, code.getEnvironment());
        result.putString(KEY_CODE, code.getCode());
        result.putInt(KEY_EXPIRES_IN, code.getExpiresIn());
    }

    /**
     * The provider answers only through call: a query returns no cursor, and getType, insert,
     * delete and update below report no type, no uri and no rows changed.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection,
                        @Nullable final String[] selectionArgs, @Nullable final String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues values, @Nullable final String selection,
                      @Nullable final String[] selectionArgs) {
        return 0;
    }
}
