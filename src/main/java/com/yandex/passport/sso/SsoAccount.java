/*
 * Carries shared accounts between applications inside a Bundle. toBundle wraps each account's row
 * and timestamp in its own bundle and collects these in a list under one key. fromBundle reverses
 * this, so both sides must agree on the three keys. A row that cannot be read is dropped rather
 * than failing the whole list.
 */
package com.yandex.passport.sso;

import android.os.Bundle;

import com.yandex.passport.internal.AccountRow;

import java.util.ArrayList;
import java.util.List;

/**
 * An account as applications share it: its stored row and when it was last added or changed in
 * the application that gives it (milliseconds). Of two copies of an account the later one wins.
 */
public final class SsoAccount {
    public static final Companion Companion = new Companion();

    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_ROW = "account-row";
    private static final String KEY_TIMESTAMP = "timestamp";

    public final AccountRow accountRow;
    public final long timestamp;

    public SsoAccount(AccountRow accountRow, long timestamp) {
        this.accountRow = accountRow;
        this.timestamp = timestamp;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * An empty list still yields a bundle, holding an empty accounts list.
         */
        public Bundle toBundle(List<SsoAccount> accounts) {
            ArrayList<Bundle> list = new ArrayList<>();
            for (SsoAccount account : accounts) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_ROW, account.accountRow);
                bundle.putLong(KEY_TIMESTAMP, account.timestamp);
                list.add(bundle);
            }
            Bundle result = new Bundle();
            result.putParcelableArrayList(KEY_ACCOUNTS, list);
            return result;
        }

        public List<SsoAccount> fromBundle(Bundle bundle) {
            // The class loader must be set before reading, or the AccountRow parcelables inside
            // cannot be unmarshalled. Each nested bundle needs it too.
            bundle.setClassLoader(AccountRow.class.getClassLoader());
            List<SsoAccount> accounts = new ArrayList<>();
            ArrayList<Bundle> list = bundle.getParcelableArrayList(KEY_ACCOUNTS);
            // A bundle without the accounts key gives an empty list.
            if (list != null) {
                for (Bundle item : list) {
                    item.setClassLoader(AccountRow.class.getClassLoader());
                    AccountRow row = item.getParcelable(KEY_ROW);
                    if (row != null) {
                        // A missing timestamp reads as 0, which is older than any stamped time.
                        accounts.add(new SsoAccount(row, item.getLong(KEY_TIMESTAMP)));
                    }
                }
            }
            return accounts;
        }
    }
}
