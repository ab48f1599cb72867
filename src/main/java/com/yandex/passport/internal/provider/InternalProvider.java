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
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.utils.AppIconLoader;

/**
 * The library's provider, in the library's own process. The API in the application's processes
 * calls it by {@link ProviderMethod} name; an answer holds the result, or the exception the call
 * threw.
 */
public class InternalProvider extends ContentProvider {

    public static final String KEY_EXCEPTION = "exception";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_URL = "url";
    public static final String KEY_RETURN_URL = "return-url";
    public static final String KEY_TLD = "tld";
    public static final String KEY_YANDEXUID_COOKIE = "yandexuid-cookie";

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
        final AccountRow row = result.getParcelable(KEY_ACCOUNT);
        return row != null ? row.toAccountInfo() : null;
    }

    @Override
    public boolean onCreate() {
        inPassportProcess = true;
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull final String method, @Nullable final String arg, @Nullable final Bundle extras) {
        final Bundle result = new Bundle();
        try {
            final Bundle arguments = extras != null ? extras : new Bundle();
            arguments.setClassLoader(AppIconLoader.getClassLoader());
            call(ProviderMethod.valueOf(method), arguments, result);
        } catch (Exception e) {
            Logger.error("Provider method " + method + " failed", e);
            result.putSerializable(KEY_EXCEPTION, e);
        }
        return result;
    }

    private void call(@NonNull final ProviderMethod method, @NonNull final Bundle arguments,
                      @NonNull final Bundle result) throws Exception {
        final ProviderHolder holder = DaggerWrapper.getPassportProcessGlobalComponent().getProviderHolder();
        switch (method) {
            case GetToken:
                result.putParcelable(KEY_TOKEN, holder.getToken(Uid.factory.requireFromBundle(arguments)));
                break;
            case DropToken:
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
                result.putString(KEY_URL, holder.getAuthorizationUrl(Uid.factory.requireFromBundle(arguments),
                        String.valueOf(arguments.getString(KEY_RETURN_URL)), String.valueOf(arguments.getString(KEY_TLD)),
                        arguments.getString(KEY_YANDEXUID_COOKIE)));
                break;
            default:
                throw new UnsupportedOperationException("Provider method " + method + " is not served");
        }
    }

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
