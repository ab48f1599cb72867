/*
 * Calls the sharing provider in another package through its content URI and decodes the answer.
 * Every call goes through call(). That method reports a client error and throws, both when the
 * resolver call fails and when no answer comes back, then hands the answer to throwIfError.
 * getAccounts also reports how many accounts it received.
 */
package com.yandex.passport.sso;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.EventReporter;

import java.util.List;

/**
 * Calls the account sharing provider of another application (SsoContentProvider there). That
 * application checks that this one is trusted before it answers.
 */
public class SsoSession {
    public static final String METHOD_GET_ACCOUNTS = "getAccounts";
    public static final String METHOD_INSERT_ACCOUNTS = "insertAccounts";

    public final Context context;
    public final EventReporter eventReporter;

    public SsoSession(Context context, EventReporter eventReporter) {
        this.context = context;
        this.eventReporter = eventReporter;
    }

    public static Uri getProviderUri(String packageName) {
        return Uri.parse("content://" + packageName + ".passport.sso");
    }

    public List<SsoAccount> getAccounts(String packageName) {
        List<SsoAccount> accounts = SsoAccount.Companion.fromBundle(call(packageName, METHOD_GET_ACCOUNTS, new Bundle()));
        eventReporter.reportSso(AnalyticsEvents.SsoEvent.fetchAccounts, packageName, accounts.size());
        return accounts;
    }

    public void insertAccounts(String packageName, List<SsoAccount> accounts) {
        // The answer is not used, but a failure still surfaces as an exception from call.
        call(packageName, METHOD_INSERT_ACCOUNTS, SsoAccount.Companion.toBundle(accounts));
    }

    private Bundle call(String packageName, String method, Bundle extras) {
        Bundle result;
        try {
            result = context.getContentResolver().call(getProviderUri(packageName), method, null, extras);
        } catch (RuntimeException e) {
            eventReporter.reportSso(AnalyticsEvents.SsoEvent.contentProviderClientError, packageName, 0);
            // Rethrown after reporting, so the caller still sees the failure.
            throw e;
        }
        if (result == null) {
            eventReporter.reportSso(AnalyticsEvents.SsoEvent.contentProviderClientError, packageName, 0);
            throw new IllegalStateException("No account sharing provider in " + packageName);
        }
        SsoAccountsBinder.Companion.throwIfError(result);
        return result;
    }
}
