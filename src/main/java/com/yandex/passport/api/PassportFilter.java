/*
 * Holds a primary environment and a secondary team environment; callers set both through the
 * nested Builder, whose setters return it for chaining, then call build.
 */
package com.yandex.passport.api;

/**
 * Which stored accounts a login or auto-login may use.
 */
public interface PassportFilter {
    PassportEnvironment getPrimaryEnvironment();

    PassportEnvironment getSecondaryTeamEnvironment();

    interface Builder {
        Builder setPrimaryEnvironment(PassportEnvironment primaryEnvironment);

        Builder setSecondaryTeamEnvironment(PassportEnvironment secondaryTeamEnvironment);

        PassportFilter build();
    }
}
