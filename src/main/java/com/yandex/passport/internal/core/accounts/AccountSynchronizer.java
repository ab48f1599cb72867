/*
 * Looks up a system account by name through AccountsRetriever and decides whether its stored user
 * info is stale. If it is, AccountCreator fetches the user again with the stored master token and
 * stash. The refreshed details are then saved under the stored account name through
 * AccountDataLoader. A refused token goes to AccountRemover, reached through AccountCreator, so
 * the account stays on the device but loses its token.
 */
package com.yandex.passport.internal.core.accounts;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.session.SessionCoordinator;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.report.EventReportingHelper;

import org.json.JSONException;

import java.io.IOException;

/**
 * Refreshes a stored account with what the server now tells about it. Without force an account
 * whose user info is recent enough is left as it is.
 */
public class AccountSynchronizer {

    /**
     * How long, in seconds, stored user info counts as recent.
     */
    public static final int USER_INFO_LIFETIME = 24 * 60 * 60;

    @NonNull public final Context context;
    @NonNull public final AccountDataLoader accountDataLoader;
    @NonNull public final AccountsDeleter accountsDeleter;
    @NonNull public final SocialRequest socialRequest;
    @NonNull public final AccountCreator accountCreator;
    @NonNull public final SessionCoordinator sessionCoordinator;
    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final EventReportingHelper eventReportingHelper;

    public AccountSynchronizer(@NonNull final Context context, @NonNull final AccountDataLoader accountDataLoader,
                               @NonNull final AccountsDeleter accountsDeleter, @NonNull final SocialRequest socialRequest,
                               @NonNull final AccountCreator accountCreator,
                               @NonNull final SessionCoordinator sessionCoordinator,
                               @NonNull final AccountsRetriever accountsRetriever,
                               @NonNull final EventReportingHelper eventReportingHelper) {
        this.context = context;
        this.accountDataLoader = accountDataLoader;
        this.accountsDeleter = accountsDeleter;
        this.socialRequest = socialRequest;
        this.accountCreator = accountCreator;
        this.sessionCoordinator = sessionCoordinator;
        this.accountsRetriever = accountsRetriever;
        this.eventReportingHelper = eventReportingHelper;
    }

    /**
     * A master token the server refuses is dropped from the account.
     *
     * @return whether the account was refreshed
     */
    public boolean synchronize(@NonNull final Account account, final boolean force)
            throws IOException, JSONException, ErrorException {
        final MasterAccount masterAccount = accountsRetriever.retrieve().getAccountByName(account.name);
        // An account missing from the list, or already without a master token, cannot be refreshed
        // and is reported as not refreshed.
        if (masterAccount == null || masterAccount.getMasterToken().getValue() == null) {
            return false;
        }
        // The age check needs the retrieval time that only AccountDetails carries, so any other
        // MasterAccount is refreshed even without force.
        if (!force && masterAccount instanceof AccountDetails) {
            // Age is the clock's current time minus the info's retrieval time. For example, info
            // retrieved at 1000 with the clock at 90000 gives 89000, which is over the limit of
            // 86400, so the account is refreshed.
            final int age = accountDataLoader.clock.currentTime()
                    - ((AccountDetails) masterAccount).getAccountInfo().getRetrievalTime();
            // An age equal to the lifetime already counts as stale.
            if (age < USER_INFO_LIFETIME) {
                return false;
            }
        }
        final AccountDetails fresh;
        try {
            // The environment comes from the stored uid and the stored stash is passed in, so the
            // fresh details carry that stash forward; createAccount also clears the tokens cached
            // for the uid.
            fresh = accountCreator.createAccount(masterAccount.getUid().getEnvironment(),
                    masterAccount.getMasterToken(), masterAccount.getStash());
        } catch (AuthorizationRequiredException e) {
            // Only an authorization refusal is absorbed here. IOException, JSONException and
            // ErrorException still reach the caller and leave the stored account as it was.
            accountCreator.accountRemover.invalidateMasterToken(masterAccount);
            return false;
        }
        // The stored name is used instead of the fresh one, so the save targets the same system
        // account, since AccountHelper keys accounts by name; the last argument is set to null.
        accountDataLoader.save(new AccountDetails(masterAccount.getAccountName(), fresh.getUid(),
                fresh.getMasterToken(), fresh.getAccountInfo(), fresh.getStash(), null));
        return true;
    }
}
