/*
 * Turns the signatures the package manager reports into lowercase hexadecimal SHA-256 strings,
 * kept in an unmodifiable list beside the package name. create either looks a package up or takes
 * PackageInfo already fetched. Both checks compare digests rather than raw bytes.
 */
package com.yandex.passport.internal.authbyqr;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the package manager tells of an installed application: its package name and the SHA-256
 * digests of the certificates it is signed with.
 */
public final class PackageInfoProvider {
    public static final Companion Companion = new Companion();
    public final String packageName;
    public final List<String> signatureDigests;

    public PackageInfoProvider(String packageName, List<String> signatureDigests) {
        this.packageName = packageName;
        this.signatureDigests = signatureDigests;
    }

    @SuppressWarnings("deprecation")
    public static PackageInfoProvider create(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        // GET_SIGNATURES is deprecated, hence the suppression. PackageManager throws
        // NameNotFoundException for a package that is not installed.
        return create(packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES));
    }

    @SuppressWarnings("deprecation")
    public static PackageInfoProvider create(PackageInfo packageInfo) throws NoSuchAlgorithmException {
        List<String> digests = new ArrayList<>();
        // A null signatures array leaves the list empty, which makes getFingerprint return null.
        if (packageInfo.signatures != null) {
            for (Signature signature : packageInfo.signatures) {
                digests.add(digest(signature.toByteArray()));
            }
        }
        return new PackageInfoProvider(packageInfo.packageName, Collections.unmodifiableList(digests));
    }

    /**
     * True when the application is signed with the certificate of these encoded bytes.
     */
    public boolean isSignedWith(byte[] encodedCertificate) throws NoSuchAlgorithmException {
        // Hashes the given bytes the same way create did, then looks the result up among all the
        // package's digests, not just the first.
        return signatureDigests.contains(digest(encodedCertificate));
    }

    public static String digest(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            // %02x gives two lowercase hex digits per byte and treats a negative byte as unsigned:
            // 10 gives "0a" and -1 gives "ff". 32 bytes give 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * The digest of the certificate the application is signed with, as the sign-in server checks
     * a caller by; null for an unsigned one.
     */
    public String getFingerprint() {
        // Only the first digest counts, in the order the package manager returned them.
        return signatureDigests.isEmpty() ? null : signatureDigests.get(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public PackageInfoProvider getPackageInfo(PackageManager packageManager, String packageName)
                throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
            return create(packageManager, packageName);
        }
    }
}
