/*
 * Serves SSO requests from other apps. checkCallingPackage rejects callers that the package
 * checker does not verify, getAccounts packs the local SSO accounts into a Bundle, and
 * insertAccounts hands received accounts to the sync helper tagged as an INSERT. Errors cross the
 * boundary as Bundles carrying an "error-message" key, which the nested helper can both build and
 * turn back into a RuntimeException.
 */
package com.yandex.passport.sso;

import android.os.Bundle;

import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;

import java.util.List;

public final class SsoAccountsBinder {
    public static final SsoErrorBundles Companion = new SsoErrorBundles();
    public final SsoPackageChecker ssoApplicationsResolver;
    public final SsoAccountsSyncHelper ssoAccountsSyncHelper;

    public static final class SsoErrorBundles {
        private SsoErrorBundles() {
        }

        public final Bundle createErrorBundle(String message) {
            Bundle bundle = new Bundle();
            bundle.putString("error-message", message);
            return bundle;
        }

        public final void throwIfError(Bundle bundle) {
            // Only the presence of the key decides. A bundle that holds the key with a null value
            // still throws, with a null message.
            if (bundle.containsKey("error-message")) {
                throw new RuntimeException(bundle.getString("error-message"));
            }
        }
    }

    public SsoAccountsBinder(SsoPackageChecker ssoApplicationsResolver, SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        this.ssoApplicationsResolver = ssoApplicationsResolver;
        this.ssoAccountsSyncHelper = ssoAccountsSyncHelper;
    }

    public final void checkCallingPackage(String callingPackageName) throws SecurityException {
        if (!this.ssoApplicationsResolver.verifyPackage(callingPackageName)) {
            throw new SecurityException("Unknown application " + callingPackageName);
        }
    }

    /**
     * The declared exception passes through unchanged from the sync helper's local account lookup.
     */
    public final Bundle getAccounts() throws SsoExperimentDisabledException {
        return SsoAccount.Companion.toBundle(this.ssoAccountsSyncHelper.getLocalSsoAccounts());
    }

    public final Bundle insertAccounts(List<SsoAccount> accounts, String callingPackageName) {
        try {
            this.ssoAccountsSyncHelper.syncAccounts(accounts, callingPackageName, SsoAccountsSyncHelper.Source.INSERT);
            // An empty Bundle means success, because it carries no "error-message" key and so
            // passes throwIfError.
            return new Bundle();
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw never completes. It exists only to satisfy
            // Java's rule that the method must return or throw, and it lets a checked exception
            // escape undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
