/*
 * Keeps the backend push subscriptions of the device's master accounts in step with the current
 * push tokens. updateSubscriptions fetches one token per sender id, maps each environment to one
 * of them, and compares it with the hash stored for each account's uid. Depending on that
 * comparison it subscribes, or unsubscribes and then resubscribes. Afterwards it removes stored
 * records for uids that no longer belong to any account. Storage holds only token hashes from
 * TokenHasher. An authorization failure from the backend removes the account, while other failures
 * are logged and leave storage unchanged.
 */
package com.yandex.passport.internal.push2;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsReader;
import com.yandex.passport.internal.storage.PushTokenStorage;
import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.PushTokenRecord;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.utils.TokenHasher;
import com.yandex.passport.api.PassportPushTokenProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PushSubscriptionManager {
   public final PassportPushTokenProvider pushTokenProvider;
   public final AccountsRetriever preferences;
   public final PushTokenStorage subscriptionStorage;
   public final AccountsReader preferencesSource;
   public final AccountRemover accountRemover;
   public final ClientChooser clientFactory;

   public PushSubscriptionManager(PassportPushTokenProvider pushTokenProvider, AccountsRetriever preferences, PushTokenStorage subscriptionStorage, AccountsReader preferencesSource, AccountRemover accountRemover, ClientChooser clientFactory) {
      this.pushTokenProvider = pushTokenProvider;
      this.preferences = preferences;
      this.subscriptionStorage = subscriptionStorage;
      this.preferencesSource = preferencesSource;
      this.accountRemover = accountRemover;
      this.clientFactory = clientFactory;
   }

   public void updateSubscriptions(boolean revoke) {
      // Nothing happens when push is disabled or no token provider was supplied.
      if (this.preferences.isPushNotificationsEnabled() && this.pushTokenProvider != null) {
         Map tokensByEnvironment = this.collectTokens();
         // Maps each uid to its stored token hash.
         Map uidTokens = this.buildTokenMap(this.subscriptionStorage.getSubscriptions());
         List accounts = this.preferencesSource.readAccounts().getMasterAccounts();
         // Every account's uid is added here, including accounts skipped for lack of a token, so
         // the cleanup pass keeps their stored records.
         ArrayList currentUids = new ArrayList();
         Iterator iterator = accounts.iterator();

         // The nested loops form one pass over the accounts. The do-while skips accounts whose
         // environment maps to no token. The continue skips accounts that need no change. The
         // cleanup branch runs once the iterator is exhausted.
         while(true) {
            while(true) {
               MasterAccount masterAccount;
               String oldToken;
               String newToken;
               do {
                  if (!iterator.hasNext()) {
                     // forget stored subscriptions of accounts that are gone
                     iterator = uidTokens.keySet().iterator();

                     while(iterator.hasNext()) {
                        // Removal goes through storage rather than this iterator, so uidTokens is
                        // not modified while it is iterated.
                        Uid uidToRemove = (Uid)iterator.next();
                        if (!currentUids.contains(uidToRemove)) {
                           this.subscriptionStorage.removeSubscription(uidToRemove);
                        }
                     }

                     return;
                  }

                  masterAccount = (MasterAccount)iterator.next();
                  currentUids.add(masterAccount.getUid());
                  oldToken = (String)uidTokens.get(masterAccount.getUid());
                  // TESTING and TEAM_TESTING share the testing token, and PRODUCTION, RC and
                  // TEAM_PRODUCTION share the production one. An environment missing from the map
                  // also yields null and is skipped.
                  newToken = (String)tokensByEnvironment.get(masterAccount.getUid().getEnvironment());
               } while(newToken == null);

               String newTokenHash = TokenHasher.hash(newToken);
               if (oldToken != null) {
                  // With a stored hash equal to the new hash, the account is skipped. A different
                  // hash is also skipped when revoke is false, so a changed token is re-sent only
                  // when revoke is true. With no stored record at all, subscribe runs regardless
                  // of revoke.
                  if (TextUtils.equals(oldToken, newTokenHash) || !revoke) {
                     continue;
                  }

                  // subscribe runs after unsubscribe whatever unsubscribe's outcome.
                  this.unsubscribe(masterAccount);
               }

               this.subscribe(masterAccount, newToken);
            }
         }
      }
   }

   public final String fetchToken(String senderId) {
      PassportPushTokenProvider provider = this.pushTokenProvider;
      // Returns null when there is no provider or it throws IOException, and every environment
      // mapped to that sender is then skipped in this run.
      if (provider == null) {
         return null;
      } else {
         try {
            return provider.getToken(senderId);
         } catch (IOException e) {
            Logger.warn("Error receive gcm token", e);
            return null;
         }
      }
   }

   public final Map<Environment, String> collectTokens() {
      String gcmTokenTesting = this.fetchToken("TESTING_GCM_SENDER_ID");
      String gcmTokenProduction = this.fetchToken("PRODUCTION_GCM_SENDER_ID");
      // A failed fetch is stored as a null value, which updateSubscriptions treats the same as a
      // missing entry.
      ArrayMap<Environment, String> tokens = new ArrayMap<>();
      tokens.put(Environment.PRODUCTION, gcmTokenProduction);
      tokens.put(Environment.TESTING, gcmTokenTesting);
      tokens.put(Environment.RC, gcmTokenProduction);
      tokens.put(Environment.TEAM_PRODUCTION, gcmTokenProduction);
      tokens.put(Environment.TEAM_TESTING, gcmTokenTesting);
      return tokens;
   }

   public final void subscribe(MasterAccount masterAccount, String gcmToken) {
      boolean subscribeResult;
      // Team accounts and accounts of type 10 are never bound and get no saved record, so each
      // later update reaches subscribe for them again.
      if (masterAccount.getUid().getEnvironment().isTeam()) {
         Logger.debug(new StringBuilder("Don't subscribe on team account ").append(masterAccount.getPrimaryDisplayName()).toString());
      } else if (masterAccount.getAccountType() == 10) {
         Logger.debug(new StringBuilder("Don't subscribe on phonish account ").append(masterAccount.getPrimaryDisplayName()).toString());
      } else {
         BackendClient backendClient = this.clientFactory.getBackendClient(masterAccount.getUid().getEnvironment());
         try {
            subscribeResult = backendClient.bindPushToken(masterAccount.getMasterToken(), gcmToken);
         } catch (IOException | JSONException e) {
            Logger.error(new StringBuilder("Error gcm subscriptions for account ").append(masterAccount.getPrimaryDisplayName()).toString(), e);
            return;
         } catch (AuthorizationRequiredException e) {
            Logger.error(new StringBuilder("Invalid master token in account ").append(masterAccount.getPrimaryDisplayName()).toString());
            this.accountRemover.removeAccount(masterAccount);
            return;
         } catch (ErrorException e) {
            Logger.warn("Error subscribe" + e);
            return;
         }

         // Only a true result saves a record, and it stores the hash of the token rather than the
         // token itself.
         if (subscribeResult) {
            this.subscriptionStorage.saveSubscription(new PushTokenRecord(masterAccount.getUid(), TokenHasher.hash(gcmToken)));
         }

      }
   }

   public final void unsubscribe(MasterAccount account) {
      BackendClient backendClient = this.clientFactory.getBackendClient(account.getUid().getEnvironment());
      boolean unsubscribeResult;
      try {
         // The uid is sent as its decimal string form.
         unsubscribeResult = backendClient.unbindUid(account.getMasterToken(), Long.toString(account.getUid().getValue()));
      } catch (IOException | JSONException | ErrorException e) {
         Logger.error(new StringBuilder("Error gcm subscriptions for account ").append(account.getPrimaryDisplayName()).toString(), e);
         return;
      } catch (AuthorizationRequiredException e) {
         Logger.error(new StringBuilder("Invalid master token in account ").append(account.getPrimaryDisplayName()).toString());
         this.accountRemover.removeAccount(account);
         return;
      }

      // On a false result the stored record is kept, so the next update still sees the old hash.
      if (unsubscribeResult) {
         this.subscriptionStorage.removeSubscription(account.getUid());
      }

   }

   public final Map<Uid, String> buildTokenMap(List<PushTokenRecord> tokens) {
      // The map is presized to the record count. Records sharing a uid collapse, and the last
      // one's hash wins.
      ArrayMap<Uid, String> uidTokens = new ArrayMap<>(tokens.size());
      Iterator iterator = tokens.iterator();

      while(iterator.hasNext()) {
         PushTokenRecord record = (PushTokenRecord)iterator.next();
         uidTokens.put(record.getUid(), record.getTokenHash());
      }

      return uidTokens;
   }
}
