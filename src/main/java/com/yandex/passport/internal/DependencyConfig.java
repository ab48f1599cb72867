package com.yandex.passport.internal;

/**
 * The configuration a {@link com.yandex.passport.account.sync.Dependency} is built from; the
 * first commit names no settings of it.
 */
public final class DependencyConfig {
}
