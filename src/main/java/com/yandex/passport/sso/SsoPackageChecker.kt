/*
 * Decides which installed apps may take part in single sign-on by checking them against one
 * trusted X.509 certificate decoded from a string resource when the checker is built.
 * getSsoAccounts finds receivers of the SSO announcement broadcast, filters and maps them to
 * descriptors, drops the current app's own package, verifies each descriptor against the trusted
 * certificate and groups the survivors per package. The single-package checks all go through
 * findPackage, which reads signatures and metadata and passes lookup failures only to the given
 * error callback.
 */
package com.yandex.passport.sso

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import com.yandex.metrica.IReporterInternal
import com.yandex.passport.R
import com.yandex.passport.analytics.EventReporter
import com.yandex.passport.internal.authbyqr.PackageInfoProvider
import com.yandex.passport.utils.CertificateUtils
import java.io.ByteArrayInputStream
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Проверяет пакеты sso.
 */
internal class SsoPackageChecker(
    private val context: Context,
    private val errorReporter: EventReporter?
) {

    /**
     * Decoded eagerly, so a malformed resource makes the constructor throw.
     */
    private val trustedCertificate: X509Certificate = loadTrustedCertificate()

    /**
     * Находит всех доверенных кандидатов на sso.
     */
    fun getSsoAccounts(): List<SsoGroup> {
        val pm = context.packageManager
        val intent = Intent("com.yandex.passport.ACTION_SSO_ANNOUNCEMENT")
        // Disabled receivers are included as well.
        val resolveInfos = pm.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS)

        val packageDescriptors = resolveInfos
            .asSequence()
            .filter(ApplicationFilter(this))
            .map(ApplicationMapper(this))
            .filterNotNull()
            .toList()

        // Returning here skips looking up the app's own package info.
        if (packageDescriptors.isEmpty()) {
            return emptyList()
        }

        // One package can yield several descriptors, one per matching receiver.
        val grouped = packageDescriptors.groupBy {
            it.info.packageName
        }

        val currentContextPackage = context.packageName
        val contextPackageInfo =
            PackageInfoProvider.create(context.packageManager, currentContextPackage)

        // Each group keeps only descriptors that pass verification, in comparator order; groups
        // left empty are dropped, so every SsoGroup has at least one descriptor.
        return grouped
            .filterKeys { it != contextPackageInfo.packageName }
            .values
            .map { descriptors ->
                descriptors
                    .filter { it.verify(trustedCertificate, PackageCertificateCheck(it, this)) }
                    .sortedWith(ApplicationComparator())
            }
            .filter { it.isNotEmpty() }
            .map { SsoGroup(it) }
    }

    private fun loadTrustedCertificate(): X509Certificate {
        val trustedCertificateString =
            context.getString(R.string.passport_sso_trusted_certificate)
        return decodeCertificate(trustedCertificateString)
    }

    fun verifyPackage(packageName: String): Boolean {
        val packageDescriptor = findPackage(packageName)
        // An unknown package or a failed lookup gives false.
        return packageDescriptor?.verify(trustedCertificate, LogErrorHandler(this, packageName))
            ?: false
    }

    /**
     * Without an errorReporter the error is dropped.
     */
    fun reportError(exception: Exception, packageName: String) {
        errorReporter?.reportSsoError(exception, packageName)
    }

    fun isTrustedPackage(packageName: String, reporter: IReporterInternal): Boolean {
        val packageDescriptor = findPackage(packageName, ExceptionReporter(reporter))
        return packageDescriptor?.verify(trustedCertificate, VerificationReporter(reporter))
            ?: false
    }

    fun hasCertificate(packageName: String, reporter: IReporterInternal): Boolean {
        val packageDescriptor = findPackage(packageName, CertificateReporter(reporter))
        // Only checks that the package declares a certificate that decoded; it is not compared
        // with the trusted one here.
        return packageDescriptor != null && packageDescriptor.certificate != null
    }

    internal fun describePackage(packageName: String, onError: (Exception) -> Unit) =
        findPackage(packageName, onError)

    @Suppress("DEPRECATION")
    private fun findPackage(
        packageName: String,
        onError: (Exception) -> Unit = NoOpExceptionHandler
    ): PackageDescriptor? {
        // Only these two exceptions are caught; decoding or parsing errors from a bad metadata
        // certificate propagate to the caller.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_META_DATA or PackageManager.GET_SIGNATURES)

            // A null package info or missing signatures returns null without calling onError.
            packageInfo ?: return null
            packageInfo.signatures ?: return null

            val info = PackageInfoProvider.create(packageInfo)
            // Missing metadata or a missing key both give -1.
            val internalVersion =
                packageInfo.applicationInfo!!.metaData?.getInt("com.yandex.auth.INTERNAL_VERSION", -1) ?: -1
            val base64CertificateString =
                packageInfo.applicationInfo!!.metaData?.getString("com.yandex.passport.SSO.CERT", null)
            // Stays null when cleanCertificate returns null.
            val certificate =
                CertificateUtils.cleanCertificate(base64CertificateString)?.let { decodeCertificate(it) }
            PackageDescriptor(packageName, info, internalVersion, certificate)
        } catch (e: PackageManager.NameNotFoundException) {
            onError.invoke(e)
            null
        } catch (e: NoSuchAlgorithmException) {
            onError.invoke(e)
            null
        }
    }

    companion object {

        /**
         * Builds a checker without an error reporter and checks the calling app's own package.
         */
        fun isCallerTrusted(context: Context, reporter: IReporterInternal): Boolean {
            return SsoPackageChecker(context, null)
                .isTrustedPackage(context.packageName, reporter)
        }

        fun hasCallerCertificate(context: Context, reporter: IReporterInternal): Boolean {
            return SsoPackageChecker(context, null)
                .hasCertificate(context.packageName, reporter)
        }

        private fun decodeCertificate(certificateString: String): X509Certificate {
            // Flag 0 is Base64.DEFAULT; invalid Base64 throws IllegalArgumentException.
            return parseCertificate(Base64.decode(certificateString, 0))
        }

        private fun parseCertificate(certBytes: ByteArray): X509Certificate {
            val inputStream = ByteArrayInputStream(certBytes)
            val certificateFactory = CertificateFactory.getInstance("X.509")
            // Throws CertificateException if the bytes are not a valid certificate.
            return certificateFactory.generateCertificate(inputStream) as X509Certificate
        }
    }
}
