/*
 * Wraps the platform's default X509 trust manager, so callers hold an X509TrustManager whose
 * client checks, server checks and issuer list are exactly the platform's. The delegate is looked
 * up once, when an instance is built, and any failure surfaces then as IllegalStateException. Each
 * check first rejects null arguments with Kotlin's parameter checks. It then passes the chain and
 * auth type on unchanged.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificate chains with the platform's default trust manager
public final class PlatformTrustManager implements X509TrustManager {

    /**
     * Resolved once per instance. If no X509TrustManager is found, constructing this class throws
     * IllegalStateException.
     */
    private final X509TrustManager platformTrustManager = defaultTrustManager();

    /**
     * The default algorithm with a null KeyStore selects the platform's default trust store. The
     * first X509TrustManager returned is used.
     */
    private static X509TrustManager defaultTrustManager() {
        // Any GeneralSecurityException from getInstance or init, such as an unknown algorithm or
        // an unreadable key store, is rethrown unchecked, so the failure appears at construction.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the factory returned managers but none of them was an
        // X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null chain or authType throws here, before the platform manager is consulted.
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Intrinsics.checkParameterIsNotNull(authType, "authType");
        // The call is delegated as is, so a rejected client chain surfaces as the platform
        // manager's own CertificateException.
        this.platformTrustManager.checkClientTrusted(chain, authType);
    }

    /**
     * A chain the platform manager rejects throws CertificateException here as well.
     */
    @Override // javax.net.ssl.X509TrustManager
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Intrinsics.checkParameterIsNotNull(authType, "authType");
        this.platformTrustManager.checkServerTrusted(chain, authType);
    }

    /**
     * Returns the platform manager's issuer array as is.
     */
    @Override // javax.net.ssl.X509TrustManager
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] acceptedIssuers = this.platformTrustManager.getAcceptedIssuers();
        return acceptedIssuers;
    }
}
