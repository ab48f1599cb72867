package com.yandex.passport.internal.ui.domik.socialreg.start;

import java.util.concurrent.Callable;

/**
 * Shared factory for createFragment. Each call builds a new fragment, so one instance serves every
 * request.
 */
public final class SocialRegStartFactory<V> implements Callable<SocialRegStartFragment> {
    public static final SocialRegStartFactory INSTANCE = new SocialRegStartFactory();

    @Override
    public final SocialRegStartFragment call() {
        return new SocialRegStartFragment();
    }
}
