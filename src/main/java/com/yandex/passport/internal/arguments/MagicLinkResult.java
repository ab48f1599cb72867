/*
 * Pairs a confirmed flag with the NecessityInfo that applies. Both are stored once and read back
 * unchanged.
 */
package com.yandex.passport.internal.arguments;

/**
 * Whether the magic link sent for a track has been followed, and which fields the lite account
 * must still give.
 */
public final class MagicLinkResult {
    public final boolean magicLinkConfirmed;
    /**
     * Not checked for null here; NecessityInfo.EMPTY is the value that means nothing is required.
     */
    public final NecessityInfo necessityInfo;

    public MagicLinkResult(boolean magicLinkConfirmed, NecessityInfo necessityInfo) {
        this.magicLinkConfirmed = magicLinkConfirmed;
        this.necessityInfo = necessityInfo;
    }

    public final boolean isConfirmed() {
        return magicLinkConfirmed;
    }

    public final NecessityInfo getNecessityInfo() {
        return necessityInfo;
    }
}
