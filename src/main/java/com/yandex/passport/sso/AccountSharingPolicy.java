/*
 * Decides whether account sharing is off. An explicit setting from the properties object takes
 * precedence, and the SSO experiment flag decides only when that setting is null.
 */
package com.yandex.passport.sso;

import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.experiments.ExperimentsSchema;

public final class AccountSharingPolicy {
    public final ExperimentsSchema experimentsSchema;
    public final AccountsRetriever properties;

    public AccountSharingPolicy(AccountsRetriever properties, ExperimentsSchema experimentsSchema) {
        this.properties = properties;
        this.experimentsSchema = experimentsSchema;
    }

    public final boolean isAccountSharingDisabled() {
        // Null means there is no explicit setting. For example, a stored false returns true
        // whatever the experiment flag says, while null combined with isSsoDisabled true also
        // returns true.
        if (this.properties.isAccountSharingEnabled() != null) {
            Boolean isAccountSharingEnabled = this.properties.isAccountSharingEnabled();
            return !isAccountSharingEnabled;
        } else if (this.experimentsSchema.isSsoDisabled()) {
            return true;
        } else {
            return false;
        }
    }
}
