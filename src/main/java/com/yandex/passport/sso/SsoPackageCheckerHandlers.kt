/*
 * Small function objects used when scanning for sharing applications. A filter and a mapper turn
 * resolved receivers into package descriptors, and a comparator orders those descriptors. The
 * error handlers either report through the checker with the package's name, report to a reporter
 * under one event name, or drop the error.
 */
package com.yandex.passport.sso

import android.content.pm.ResolveInfo
import com.yandex.metrica.IReporterInternal
import com.yandex.passport.analytics.AnalyticsEvents

/**
 * The steps and error handlers of SsoPackageChecker's scans.
 */

/** Keeps the resolved receivers that belong to an application. */
internal class ApplicationFilter(private val checker: SsoPackageChecker) : (ResolveInfo) -> Boolean {
    /**
     * Drops a receiver without activityInfo or without a package name. The mapper relies on this
     * filter having run, since it reads both without a check.
     */
    override fun invoke(resolveInfo: ResolveInfo): Boolean = resolveInfo.activityInfo?.packageName != null
}

/** The receiver's application as it publishes itself; null when it can't be read. */
internal class ApplicationMapper(private val checker: SsoPackageChecker) : (ResolveInfo) -> PackageDescriptor? {
    override fun invoke(resolveInfo: ResolveInfo): PackageDescriptor? {
        val packageName = resolveInfo.activityInfo.packageName
        return checker.describePackage(packageName, LogErrorHandler(checker, packageName))
    }
}

/** The newest library version first. */
internal class ApplicationComparator : Comparator<PackageDescriptor> {
    /**
     * Sorts in descending order. For versions 3 and 5 the call compares 5 against 3, so the
     * version 5 descriptor comes first.
     */
    override fun compare(first: PackageDescriptor, second: PackageDescriptor): Int =
        second.internalVersion.compareTo(first.internalVersion)
}

/** Reports a failure about one package through the checker. */
internal open class LogErrorHandler(
    private val checker: SsoPackageChecker,
    private val packageName: String
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) = checker.reportError(exception, packageName)
}

internal class PackageCertificateCheck(descriptor: PackageDescriptor, checker: SsoPackageChecker) :
    LogErrorHandler(checker, descriptor.packageName)

/** Reports a failure to the application's reporter. */
internal open class ExceptionReporter(private val reporter: IReporterInternal) : (Exception) -> Unit {
    /**
     * Every reporter subclass logs under this same isTrustedError event name; only the type
     * differs.
     */
    override fun invoke(exception: Exception) =
        reporter.reportError(AnalyticsEvents.SsoEvent.isTrustedError.eventName, exception)
}

internal class VerificationReporter(reporter: IReporterInternal) : ExceptionReporter(reporter)

internal class CertificateReporter(reporter: IReporterInternal) : ExceptionReporter(reporter)

internal object NoOpExceptionHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) = Unit
}
