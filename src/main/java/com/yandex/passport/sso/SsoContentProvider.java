/*
 * Serves account sharing calls from other applications. Each call resolves the caller's package
 * from its uid and has the binder check it before anything else. It then returns this device's
 * accounts or inserts the caller's accounts, and reports the count either way. Any exception
 * inside the try becomes an error bundle.
 */
package com.yandex.passport.sso;

import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.provider.InternalProvider;

import java.util.List;

/**
 * Where the trusted applications of the same maker fetch this device's accounts and insert theirs
 * (SsoSession.METHOD_*). An application that is not trusted gets a SecurityException; other
 * failures come back as an error bundle. Like the library's own provider it lives in the library's
 * process and serves only call().
 */
public class SsoContentProvider extends InternalProvider {

    @Nullable
    @Override
    public Bundle call(@NonNull final String method, @Nullable final String arg, @Nullable final Bundle extras) {
        final Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        final SsoAccountsBinder binder = component.getSsoAccountsBinder();
        final EventReporter eventReporter = component.getEventReporter();
        final String callingPackage = getCallingPackageName();
        // This check must stay before the try. Inside it, the catch below would turn a refused
        // caller into an ordinary error bundle.
        binder.checkCallingPackage(callingPackage);
        try {
            if (SsoSession.METHOD_GET_ACCOUNTS.equals(method)) {
                final Bundle accounts = binder.getAccounts();
                // The accounts are decoded again only to count them for the report. The bundle
                // itself is returned unchanged.
                eventReporter.reportSso(AnalyticsEvents.SsoEvent.giveAccounts, callingPackage,
                        SsoAccount.Companion.fromBundle(accounts).size());
                return accounts;
            }
            if (SsoSession.METHOD_INSERT_ACCOUNTS.equals(method)) {
                // Missing extras are treated as an empty bundle, so the insert sees zero accounts
                // rather than a null.
                final List<SsoAccount> accounts = SsoAccount.Companion.fromBundle(extras != null ? extras : new Bundle());
                eventReporter.reportSso(AnalyticsEvents.SsoEvent.receiveAccounts, callingPackage, accounts.size());
                return binder.insertAccounts(accounts, callingPackage);
            }
            return SsoAccountsBinder.Companion.createErrorBundle("Unknown method " + method);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so a null message still
            // yields an error bundle.
            return SsoAccountsBinder.Companion.createErrorBundle(String.valueOf(e.getMessage()));
        }
    }

    /**
     * The calling application, as its user id names it.
     */
    @NonNull
    private String getCallingPackageName() {
        // Several packages can share one uid. The first is taken, and when none is known the uid
        // itself, as text, is used as the name.
        final String[] packages = getContext().getPackageManager().getPackagesForUid(Binder.getCallingUid());
        return packages != null && packages.length > 0 ? packages[0] : String.valueOf(Binder.getCallingUid());
    }
}
