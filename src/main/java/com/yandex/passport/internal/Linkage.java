/*
 * Holds the result of a linking check: the bind status and the list of day delays after which the
 * link is offered again.
 */
package com.yandex.passport.internal;

import com.yandex.passport.internal.arguments.AccountBindStatus;

import java.util.List;

/**
 * Whether an account may be linked to another, and after how many days to offer it again.
 */
public final class Linkage {
    public final AccountBindStatus status;
    public final List<Integer> offerDelays;

    public Linkage(AccountBindStatus status, List<Integer> offerDelays) {
        this.status = status;
        // The list is kept as the caller passed it, not copied, so later changes to it show
        // through getOfferDelays.
        this.offerDelays = offerDelays;
    }

    public static Linkage create(AccountBindStatus status, List<Integer> offerDelays) {
        return new Linkage(status, offerDelays);
    }

    public final AccountBindStatus getStatus() {
        return status;
    }

    public final List<Integer> getOfferDelays() {
        return offerDelays;
    }
}
