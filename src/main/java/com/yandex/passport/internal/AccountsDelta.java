package com.yandex.passport.internal;

import androidx.collection.ArrayMap;

import com.yandex.passport.utils.CertificateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Difference between two collections of account rows.
 */
public class AccountsDelta {

    /**
     * List of rows present in the second list that was not found in the first one
     */
    public final List<AccountRow> added;

    /**
     * List of rows present in both lists that has some field(s) updated after the first list.
     */
    public final List<AccountRow> updated;

    /**
     * Updated rows whose master token value changed.
     */
    public final List<AccountRow> masterTokenUpdated;

    /**
     * List of rows present in the first list that was not found in the second one
     */
    public final List<AccountRow> removed;

    /**
     * List of rows that was not changed in the second list.
     */
    public final List<AccountRow> skipped;

    public AccountsDelta(List<AccountRow> added,
            List<AccountRow> updated,
            List<AccountRow> masterTokenUpdated,
            List<AccountRow> removed,
            List<AccountRow> skipped) {
        this.added = added;
        this.updated = updated;
        this.masterTokenUpdated = masterTokenUpdated;
        this.removed = removed;
        this.skipped = skipped;
    }

    /**
     * Find difference between two lists of rows.
     *
     * @param previousRows 'old' rows
     * @param currentRows 'new' rows
     * @return AccountsDelta object with information about changes
     */
    public static AccountsDelta diff(List<AccountRow> previousRows, List<AccountRow> currentRows) {
        // Rows are keyed by name. If a list repeats a name, the later row replaces the earlier
        // one.
        ArrayMap<String, AccountRow> oldMap = new ArrayMap<>();
        for (AccountRow row : previousRows) {
            oldMap.put(row.name, row);
        }
        ArrayMap<String, AccountRow> newMap = new ArrayMap<>();
        for (AccountRow row : currentRows) {
            newMap.put(row.name, row);
        }

        // Upper bound on the number of distinct names, used only as initial capacity.
        int rowsCount = previousRows.size() + currentRows.size();
        final Set<String> keys = new HashSet<>(rowsCount);
        keys.addAll(oldMap.keySet());
        keys.addAll(newMap.keySet());

        List<AccountRow> added = new ArrayList<>(rowsCount);
        List<AccountRow> updated = new ArrayList<>(rowsCount);
        List<AccountRow> accountUpdated = new ArrayList<>(rowsCount);
        List<AccountRow> removed = new ArrayList<>(rowsCount);
        List<AccountRow> skipped = new ArrayList<>(rowsCount);

        // keys is a HashSet, so the output lists do not follow input order.
        for (final String key : keys) {
            final AccountRow oldRow = oldMap.get(key);
            final AccountRow newRow = newMap.get(key);

            boolean isAdded = oldRow == null && newRow != null;
            boolean isUpdated = oldRow != null && newRow != null && !oldRow.equals(newRow);
            // This is only evaluated for updated rows, so oldRow and newRow are non-null here.
            // Tokens are compared after CertificateUtils.normalize, so tokens that are equal after
            // normalizing do not count as a change.
            boolean isAccountUpdated = isUpdated && !CertificateUtils.normalize(oldRow.masterTokenValue).equals(
                    CertificateUtils.normalize(newRow.masterTokenValue));
            boolean isRemoved = oldRow != null && newRow == null;

            // Each name lands in exactly one of added, updated, removed or skipped. skipped holds
            // rows that are equal in both lists.
            if (isAdded) {
                added.add(newRow);
            } else if (isUpdated) {
                updated.add(newRow);
            } else if (isRemoved) {
                removed.add(oldRow);
            } else {
                skipped.add(oldRow);
            }

            // masterTokenUpdated is a subset of updated and is filled in addition to it.
            if (isAccountUpdated) {
                accountUpdated.add(newRow);
            }
        }

        return new AccountsDelta(added, updated, accountUpdated, removed, skipped);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AccountsDelta that = (AccountsDelta) o;
        return added.equals(that.added) &&
                updated.equals(that.updated) &&
                masterTokenUpdated.equals(that.masterTokenUpdated) &&
                removed.equals(that.removed) &&
                skipped.equals(that.skipped);
    }

    @Override
    public int hashCode() {
        int result = added.hashCode();
        result = 31 * result + updated.hashCode();
        result = 31 * result + masterTokenUpdated.hashCode();
        result = 31 * result + removed.hashCode();
        result = 31 * result + skipped.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return AccountsDelta.class.getSimpleName() + "{" +
                "added=" + added +
                ", updated=" + updated +
                ", masterTokenUpdated=" + masterTokenUpdated +
                ", removed=" + removed +
                ", skipped=" + skipped +
                '}';
    }

    public boolean hasChanges() {
        // masterTokenUpdated and skipped are not checked. The former is contained in updated, and
        // the latter means no change.
        return added.size() > 0 ||
                updated.size() > 0 ||
                removed.size() > 0;
    }
}
