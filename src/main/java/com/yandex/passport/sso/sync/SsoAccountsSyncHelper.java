/*
 * Connects account sharing to this device's account store. getLocalSsoAccounts reads the stored
 * master accounts and pairs each with its timestamp from the session data, stamping accounts that
 * have none. syncAccounts keeps only shared accounts that carry a master token and are strictly
 * newer than the local stamp; it saves the account first and then its timestamp. syncWithPackage
 * fetches another package's accounts and feeds them to syncAccounts. Every public method first
 * checks the sharing policy and throws when sharing is disabled.
 */
package com.yandex.passport.sso.sync;

import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountFetcher;
import com.yandex.passport.internal.core.accounts.AccountLoginHelper;
import com.yandex.passport.internal.core.accounts.AccountSyncer;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoAccount;
import com.yandex.passport.sso.SsoExperimentDisabledException;
import com.yandex.passport.sso.SsoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * This device's side of account sharing: the accounts it gives, and the shared accounts it keeps.
 */
public class SsoAccountsSyncHelper {

    /**
     * How shared accounts reached this application.
     */
    public enum Source {
        /** Another application inserted them through this one's provider. */
        INSERT,
        /** This application fetched them after another one announced itself. */
        RECEIVER,
        /** This application fetched them on its first run with account sharing. */
        BOOTSTRAP
    }

    public final AccountFetcher accountFetcher;
    public final AccountLoginHelper accountLoginHelper;
    public final AccountSyncer accountSyncer;
    public final SessionData sessionData;
    public final SsoSession ssoSession;
    public final AccountSharingPolicy accountSharingPolicy;
    public final EventReporter eventReporter;

    public SsoAccountsSyncHelper(AccountFetcher accountFetcher, AccountLoginHelper accountLoginHelper,
                                 AccountSyncer accountSyncer, SessionData sessionData, SsoSession ssoSession,
                                 AccountSharingPolicy accountSharingPolicy, EventReporter eventReporter) {
        this.accountFetcher = accountFetcher;
        this.accountLoginHelper = accountLoginHelper;
        this.accountSyncer = accountSyncer;
        this.sessionData = sessionData;
        this.ssoSession = ssoSession;
        this.accountSharingPolicy = accountSharingPolicy;
        this.eventReporter = eventReporter;
    }

    /**
     * The accounts of this device, each with when it was last added or changed here; an account
     * not stamped yet is stamped now.
     */
    public List<SsoAccount> getLocalSsoAccounts() throws SsoExperimentDisabledException {
        checkEnabled();
        List<SsoAccount> accounts = new ArrayList<>();
        for (MasterAccount account : accountSyncer.accountDataLoader.readAccounts().getMasterAccounts()) {
            long timestamp = sessionData.getTimestamp(account.getUid());
            // A stamp of 0 marks an account that has none yet. touch stamps it now, and the
            // returned stamp is used as the account's time.
            if (timestamp == 0L) {
                timestamp = sessionData.touch(account.getUid());
                eventReporter.reportSso(AnalyticsEvents.SsoEvent.createLastActionAdd, account.getAccountName(), 1);
            }
            accounts.add(new SsoAccount(account.toAccountRow(), timestamp));
        }
        return accounts;
    }

    /**
     * Keeps each shared account that is newer than this device's copy of it, with its time. One
     * without a master token is not kept: it could not sign in.
     */
    public void syncAccounts(List<SsoAccount> accounts, String packageName, Source source)
            throws SsoExperimentDisabledException {
        checkEnabled();
        // Reported before any filtering, so the count is of accounts offered, not of accounts
        // kept.
        eventReporter.reportSso(AnalyticsEvents.SsoEvent.syncAccounts, packageName, accounts.size());
        for (SsoAccount shared : accounts) {
            MasterAccount account = shared.accountRow.toAccountInfo();
            // Skips an account whose row cannot be turned into an account, one without a master
            // token value, and one not strictly newer than the local copy. With a local stamp of
            // 1000, a shared stamp of 1000 is skipped and a shared stamp of 1500 is saved.
            if (account == null || account.getMasterToken() == null || account.getMasterToken().getValue() == null
                    || shared.timestamp <= sessionData.getTimestamp(account.getUid())) {
                continue;
            }
            // Saved before the timestamp is written. If saving throws, the local stamp keeps its
            // old value, so the same shared copy still counts as newer on the next sync.
            accountSyncer.accountsUpdater.saveAccount(account);
            sessionData.setTimestamp(account.getUid(), shared.timestamp);
        }
    }

    /**
     * Fetches the accounts another application shares and keeps them. The caller has checked
     * that the application is trusted.
     */
    public void syncWithPackage(String packageName, Source source) throws SsoExperimentDisabledException {
        checkEnabled();
        // The fetch throws on any provider failure, so nothing is synced in that case.
        syncAccounts(ssoSession.getAccounts(packageName), packageName, source);
    }

    private void checkEnabled() throws SsoExperimentDisabledException {
        // Runs at the start of every public method. When syncWithPackage is the caller, it runs
        // again inside syncAccounts.
        if (accountSharingPolicy.isAccountSharingDisabled()) {
            throw new SsoExperimentDisabledException();
        }
    }
}
