/*
 * Sorts master accounts for display, ranking first by Plus and then by account type. Two accounts
 * of the same type, or two that are both outside types 1 and 10, compare as 0, so a stable sort
 * keeps their order.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.MasterAccount;

import java.util.Comparator;

public final class AccountComparator implements Comparator<MasterAccount> {
    public AccountComparator() {
        super();
    }

    // Plus accounts go first; otherwise type 1 accounts go first and type 10 accounts go last.
    @Override
    public int compare(MasterAccount first, MasterAccount second) {
        if(first.hasPlus() == second.hasPlus()) {
            int firstIsPhonish = first.getAccountType() == 10 ? 1 : 0;
            int secondIsPhonish = second.getAccountType() == 10 ? 1 : 0;
            int firstIsPortal = first.getAccountType() == 1 ? 1 : 0;
            int secondIsPortal = second.getAccountType() == 1 ? 1 : 0;
            // Worked cases with equal Plus: type 1 vs type 10 gives -1, type 5 vs type 1 gives 1,
            // type 5 vs type 10 gives -1, type 10 vs type 5 gives 1, and two type 10 accounts give
            // 0.
            return firstIsPhonish == 0 || secondIsPhonish == 0 ? (firstIsPortal == 0 || secondIsPortal == 0 ? (firstIsPortal != 0 ? -1 : (secondIsPortal != 0 ? 1 : (firstIsPhonish == 0 ? (secondIsPhonish != 0 ? -1 : 0) : 1))) : 0) : 0;
        }

        // Reached only when exactly one of the two has Plus; that one sorts first.
        return !first.hasPlus() ? 1 : -1;
    }
}
