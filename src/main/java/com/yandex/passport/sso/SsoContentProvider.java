package com.yandex.passport.sso;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.di.DaggerWrapper;

import java.util.List;

/**
 * Where the trusted applications of the same maker fetch this device's accounts and insert theirs
 * (SsoSession.METHOD_*). An application that is not trusted gets a SecurityException; other
 * failures come back as an error bundle.
 */
public class SsoContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull final String method, @Nullable final String arg, @Nullable final Bundle extras) {
        final Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        final SsoAccountsBinder binder = component.getSsoAccountsBinder();
        final EventReporter eventReporter = component.getEventReporter();
        final String callingPackage = getCallingPackageName();
        binder.checkCallingPackage(callingPackage);
        try {
            if (SsoSession.METHOD_GET_ACCOUNTS.equals(method)) {
                final Bundle accounts = binder.getAccounts();
                eventReporter.reportSso(AnalyticsEvents.SsoEvent.giveAccounts, callingPackage,
                        SsoAccount.Companion.fromBundle(accounts).size());
                return accounts;
            }
            if (SsoSession.METHOD_INSERT_ACCOUNTS.equals(method)) {
                final List<SsoAccount> accounts = SsoAccount.Companion.fromBundle(extras != null ? extras : new Bundle());
                eventReporter.reportSso(AnalyticsEvents.SsoEvent.receiveAccounts, callingPackage, accounts.size());
                return binder.insertAccounts(accounts, callingPackage);
            }
            return SsoAccountsBinder.Companion.createErrorBundle("Unknown method " + method);
        } catch (Exception e) {
            return SsoAccountsBinder.Companion.createErrorBundle(String.valueOf(e.getMessage()));
        }
    }

    /**
     * The calling application, as its user id names it.
     */
    @NonNull
    private String getCallingPackageName() {
        final String[] packages = getContext().getPackageManager().getPackagesForUid(Binder.getCallingUid());
        return packages != null && packages.length > 0 ? packages[0] : String.valueOf(Binder.getCallingUid());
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
