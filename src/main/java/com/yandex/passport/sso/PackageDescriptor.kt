/*
 * Describes an application that shares accounts and decides whether it is trusted. verify first
 * checks the published certificate against the trusted key, then checks the package's signature
 * against that certificate.
 */
package com.yandex.passport.sso

import com.yandex.passport.internal.authbyqr.PackageInfoProvider
import java.security.GeneralSecurityException
import java.security.cert.X509Certificate

/**
 * An application that takes part in account sharing, as its package publishes it: the library's
 * internal version and the certificate in its meta-data (null when it has none).
 */
data class PackageDescriptor(
    val packageName: String,
    val info: PackageInfoProvider,
    val internalVersion: Int,
    val certificate: X509Certificate?
) {

    /**
     * Trusted when the published certificate was issued with the trusted certificate's key and
     * the package is signed with that very certificate. A failed check goes to onError.
     */
    fun verify(trustedCertificate: X509Certificate, onError: (Exception) -> Unit): Boolean {
        // With no published certificate the package is untrusted at once, and onError is not
        // called.
        val certificate = certificate ?: return false
        return try {
            // Throws when the certificate was not issued with the trusted key, so the signature
            // check below is skipped.
            certificate.verify(trustedCertificate.publicKey)
            info.isSignedWith(certificate.encoded)
        } catch (e: GeneralSecurityException) {
            onError(e)
            false
        }
    }
}
